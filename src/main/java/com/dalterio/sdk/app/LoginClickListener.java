/*
 * Login button handler that posts a LoginRunnable to the main looper. The login call then runs on
 * the main thread after the current click event has returned.
 */
package com.dalterio.sdk.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

// 登录按钮点击
class LoginClickListener implements View.OnClickListener {
    final SJoyDemoActivity activity;

    LoginClickListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        new Handler(Looper.getMainLooper())
                .post(new LoginRunnable(this));
    }
}
