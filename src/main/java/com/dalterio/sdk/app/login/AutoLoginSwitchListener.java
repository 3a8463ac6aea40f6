/*
 * Handles the switch-account button: it closes the auto-login dialog, drops the dialog's pending
 * timer messages so autoEnd never follows, then reports clickSwitch.
 */
package com.dalterio.sdk.app.login;

import android.view.View;

/**
 * 自动登陆 按钮事件
 */
class AutoLoginSwitchListener implements View.OnClickListener {
    final AutoLoginDialog dialog;

    AutoLoginSwitchListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.handler.removeCallbacksAndMessages(null);
        dialog.listener.clickSwitch();
    }
}
