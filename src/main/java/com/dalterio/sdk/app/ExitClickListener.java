/*
 * Exit button handler that runs ExitRunnable on a new background thread, so the click returns at
 * once.
 */
package com.dalterio.sdk.app;

import android.view.View;

// 主动退出操作
class ExitClickListener implements View.OnClickListener {
    final SJoyDemoActivity activity;

    ExitClickListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new ExitRunnable(this)).start();
    }
}
