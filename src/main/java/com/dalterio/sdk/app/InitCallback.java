/*
 * Reports the outcome of SDK initialization as a short toast. SJoyDemoActivity.onCreate passes it
 * to SJoySdkCore.init, and on failure the SDK's error message is appended.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.ResultCallback;

// 初始化回调
class InitCallback implements ResultCallback {
    final SJoyDemoActivity activity;

    InitCallback(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        Toast.makeText(activity, "初始化成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String errorMsg) {
        Toast.makeText(activity, "初始化失败:"+errorMsg, Toast.LENGTH_SHORT).show();
    }
}
