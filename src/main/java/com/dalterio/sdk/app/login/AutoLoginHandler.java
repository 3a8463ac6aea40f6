/*
 * Drives the timed close of AutoLoginDialog. Message 0 starts the slide-out and schedules message
 * 1, and message 1 reports autoEnd to the listener and dismisses the dialog.
 */
package com.dalterio.sdk.app.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 自动登陆
 */
@SuppressLint("HandlerLeak")
class AutoLoginHandler extends Handler {
    final AutoLoginDialog dialog;

    AutoLoginHandler(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                dialog.slideOut(dialog.contentLayout, dialog.context);
                // Waits out the 200 ms slide-out, scaled by delayUnit, before closing.
                sendEmptyMessageDelayed(1, 200 * dialog.delayUnit);
                break;
            case 1:
                dialog.listener.autoEnd();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
