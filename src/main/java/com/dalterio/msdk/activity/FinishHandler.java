/*
 * Closes the activity on any message it receives, whatever its what value. The no-url, no-network
 * and error paths post to it after one second, and the page's enClose call posts to it at once.
 */
package com.dalterio.msdk.activity;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {

    final SdkCustomerServiceActivity activity;

    FinishHandler(SdkCustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        this.activity.finish();
    }
}
