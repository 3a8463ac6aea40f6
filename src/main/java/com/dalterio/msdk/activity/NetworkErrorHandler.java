/*
 * Handles load failures reported by WebClient. On any message it shows a no-connection toast and
 * asks finishHandler to close the activity one second later.
 */
package com.dalterio.msdk.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NetworkErrorHandler extends Handler  {
    final SdkCustomerServiceActivity activity;

    NetworkErrorHandler(SdkCustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        Toast.makeText(this.activity.context, "当前无网络连接，即将关闭..", Toast.LENGTH_SHORT).show();
        this.activity.finishHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
