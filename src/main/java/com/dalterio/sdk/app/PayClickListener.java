/*
 * Pay button handler that posts a PayRunnable to a Handler on the calling thread's looper. A click
 * runs on the main thread, so payment starts there after the click returns.
 */
package com.dalterio.sdk.app;

import android.os.Handler;
import android.view.View;

class PayClickListener implements View.OnClickListener {
    final SJoyDemoActivity activity;

    PayClickListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        new Handler().post(new PayRunnable(this));

    }

}
