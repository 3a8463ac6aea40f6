/*
 * Handles the send-code tap on the phone registration form. It ignores rapid repeat taps, requires
 * a non-empty phone number, hides the keyboard, starts the countdown and then requests a code.
 * Both callback stages stop the countdown again on failure.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 发送验证码
 */

class SendCodeListener implements View.OnClickListener {

    final RegisterView view;

    SendCodeListener(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        // 发送验证码
        if (view.isQuickClick()) {
            return;
        }
        String phoneNumber = view.phoneInput.getText().toString();
        // The number is only checked for being empty; its format is not checked here.
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showToast(CommonUtil.getStringByName("sjoy_common_input_phone", view.getActivity()));
            return;
        }
        // The countdown starts before the request is sent, so it is already running when either
        // callback stage needs to stop it.
        CommonUtil.hideSystemKeyBoard(view.getActivity(), v);
        // 开始倒计时按钮
        view.countDownView.startCountDown();
        // 发送验证码
        view.httpRequester.getVerifyCode(phoneNumber, new SendCodeCallback(this), true);
    }

}
