/*
 * Triggers the success banner's 300 ms slide-in when its window is shown, reading the layout and
 * context from the dialog it was built with.
 */
package com.dalterio.sdk.app.login;

import android.content.DialogInterface;

/**
 * auto login success show listener
 */
class AutoLoginSuccessShowListener implements DialogInterface.OnShowListener {
    final AutoLoginSuccessDialog dialog;

    AutoLoginSuccessShowListener(AutoLoginSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.slideIn(this.dialog.contentLayout, this.dialog.context);
    }
}
