/*
 * Handles the reply to the logout action posted at exit: success and failure alike end in
 * onExitGameSuccess on the game callback, so a failed logout post does not stop the exit.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.sdk.core.interfaces.HttpCallBack;

class LogoutHttpCallback implements HttpCallBack {
    final SdkCallbackWrapper parent;
    private final SJoyMsdkCallback callback;

    LogoutHttpCallback(SdkCallbackWrapper parent, SJoyMsdkCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        callback.onExitGameSuccess();
    }

    @Override
    public void onFail(int errorCode, String msg) {
        callback.onExitGameSuccess();
    }
}
