/*
 * Performs the deferred back-key cancel of MainLoginDialog. Any arriving message is dispatched
 * normally, then the dialog is dismissed and a non-null callback receives onCancel with an empty
 * string.
 */
package com.dalterio.sdk.app.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 主登陆窗口
 */
@SuppressLint("HandlerLeak")
class MainLoginHandler extends Handler {
    final MainLoginDialog dialog;

    MainLoginHandler(MainLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onCancel("");
        }
    }
}
