/*
 * Reports an outcome: a Bundle on success or an error message.
 */
package com.dalterio.sdk.core.interfaces;

import android.os.Bundle;

public interface ResultCallback  {

    public void onSuccess(Bundle bundle);
    public void onFail(String errorMsg);
}
