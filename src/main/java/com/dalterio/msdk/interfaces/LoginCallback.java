/*
 * Login result callback: success with a Bundle, failure with a message, or account switch.
 */
package com.dalterio.msdk.interfaces;

import android.os.Bundle;

public interface LoginCallback {

    void onSuccess(Bundle data);

    void onFail(String msg);

    void onSwitch();

}
