/*
 * Registered in onCreate as the SDK's switch-account listener, and SJoySdkCore passes it to the
 * core SDK unwrapped. Each outcome becomes a short toast on the activity; success lists the uid,
 * uname, vname and token read from the bundle.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

// 切换帐号监听，只提示结果
class SwitchAccountListener implements SdkActionCallback {
    final SJoyDemoActivity activity;

    SwitchAccountListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Any key missing from the bundle appears as "null" in the text.
        String runInfo = "\n uid: "+bundle.getString("uid")+"\n uname: "+bundle.getString("uname")+"\n vname: "+bundle.getString("vname")+"\n token: "+bundle.getString("token");
        Toast.makeText(activity, "切换帐号监听：成功"+runInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String errorMsg) {
        Toast.makeText(activity, "fail:"+errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(activity, "cancel:"+msg, Toast.LENGTH_SHORT).show();
    }


}
