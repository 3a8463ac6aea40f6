/*
 * Click handler that wipes the configuration that UserInfoStore keeps locally, then confirms with
 * a short toast.
 */
package com.dalterio.sdk.app;

import android.view.View;
import android.widget.Toast;

import com.dalterio.sdk.core.model.UserInfoStore;

// 清除本地保存帐号数据，请谨慎操作
class ClearDataClickListener implements View.OnClickListener {
    final SJoyDemoActivity activity;

    ClearDataClickListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // A new store is built on each click, and the activity serves as its context.
        UserInfoStore infoStore = new UserInfoStore(activity);
        infoStore.clearAllConfigs(activity);
        Toast.makeText(activity, "清除数据成功", Toast.LENGTH_SHORT).show();

    }
}
