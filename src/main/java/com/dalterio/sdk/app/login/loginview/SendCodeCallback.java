/*
 * Handles the first stage of a verification-code request. The raw success response is logged and
 * handed to the ResponseHandler obtained through the register view's presenter. A network failure
 * shows its message and stops the countdown that SendCodeListener started.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.utils.SdkLog;

class SendCodeCallback implements HttpCallBack{

    final SendCodeListener listener;

    SendCodeCallback(SendCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        SdkLog.logInfo("content:" + data);
        listener.view.presenter.getApi().dispatchResult(data,
                new SendCodeResultCallback(this));
    }

    @Override
    public void onFail(int code, String content) {
        listener.view.showToast(content);
        listener.view.countDownView.stopCountDown();
    }

}
