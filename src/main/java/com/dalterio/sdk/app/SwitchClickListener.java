/*
 * Switch button handler that calls userSwitch directly on the click thread, with
 * SwitchResultCallback reporting the result; login and pay post a runnable instead.
 */
package com.dalterio.sdk.app;

import android.view.View;

// 主动切换账号操作
class SwitchClickListener implements View.OnClickListener {
    final SJoyDemoActivity activity;

    SwitchClickListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.sdkCore.userSwitch(activity, new SwitchResultCallback(this));
    }


}
