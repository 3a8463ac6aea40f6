/*
 * Reports a user action as succeeded with a Bundle, cancelled, or failed with a message.
 */
package com.dalterio.sdk.core.interfaces;

import android.os.Bundle;

public interface SdkActionCallback {

    public void onSuccess(Bundle bundle);

    public void onCancel(String errorMsg);

    public void onFailed(String errorMsg);
}
