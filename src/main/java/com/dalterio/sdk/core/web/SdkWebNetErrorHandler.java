/*
 * Ends the dialog after a load error that will not be retried. Any message shows the offline
 * toast, and closeHandler dismisses the dialog one second later.
 */
package com.dalterio.sdk.core.web;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SdkWebNetErrorHandler extends Handler {
    final SdkWebDialog dialog;
    SdkWebNetErrorHandler(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        Toast.makeText(dialog.context, "当前无网络连接，即将关闭..",Toast.LENGTH_SHORT).show();
        dialog.closeHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
