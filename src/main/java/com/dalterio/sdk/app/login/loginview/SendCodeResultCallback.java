/*
 * Handles the second stage of a verification-code request. An accepted result shows a success
 * message, and a rejected one shows the returned message and stops the countdown.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdkbase.utils.CommonUtil;

class SendCodeResultCallback implements HttpCallBack {
    final SendCodeCallback parent;

    SendCodeResultCallback(SendCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String content) {
        parent.listener.view.showToast(CommonUtil.getStringByName("sjoy_reg_tips_success", parent.listener.view.getActivity()));
    }

    @Override
    public void onFail(int code, String content) {
        parent.listener.view.showToast(content);
        parent.listener.view.countDownView.stopCountDown();
    }
}
