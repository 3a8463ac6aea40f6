/*
 * Runs the two timed steps of closing AutoLoginSuccessDialog. Message 0 starts the slide-out and
 * schedules message 1, which dismisses the dialog.
 */
package com.dalterio.sdk.app.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 自动登录成功
 */
@SuppressLint("HandlerLeak")
class AutoLoginSuccessHandler extends Handler {
    final AutoLoginSuccessDialog dialog;

    AutoLoginSuccessHandler(AutoLoginSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                dialog.slideOut(dialog.contentLayout, dialog.context);
                // The 300 ms matches slideOut's duration, so with a delayUnit of 1 the dialog
                // closes just as the banner finishes leaving the screen.
                sendEmptyMessageDelayed(1, 300 * dialog.delayUnit);
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
