/*
 * Starts the dialog's slide-in as soon as its window is shown, using the dialog's own content
 * layout rather than the DialogInterface argument.
 */
package com.dalterio.sdk.app.login;

import android.content.DialogInterface;

/**
 * auto login show listener
 */
class AutoLoginShowListener implements DialogInterface.OnShowListener {
    final AutoLoginDialog dialog;

    AutoLoginShowListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.slideIn(this.dialog.contentLayout, this.dialog.context);
    }
}
