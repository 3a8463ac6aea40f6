/*
 * Dismisses the web dialog for any message, whatever its what. Senders use delayed messages to
 * close it after a pause.
 */
package com.dalterio.sdk.core.web;

import android.os.Handler;
import android.os.Message;

class SdkWebCloseHandler extends Handler {
    final SdkWebDialog dialog;
    SdkWebCloseHandler(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.dialog.dismiss();
    }
}
