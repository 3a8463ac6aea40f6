/*
 * Last stop for the result of a switch started from the switch button, reached after
 * SwitchCallbackWrapper has updated state. It shows a toast on the activity found through
 * clickListener.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class SwitchResultCallback implements SdkActionCallback {
    final SwitchClickListener clickListener;

    SwitchResultCallback(SwitchClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Builds a multi-line summary from the bundle; any missing key shows up as "null".
        String runInfo = "\n uid: "+bundle.getString("uid")+"\n uname: "+bundle.getString("uname")+"\n vname: "+bundle.getString("vname")+"\n token: "+bundle.getString("token");
        Toast.makeText(clickListener.activity, "主动切换帐号成功"+runInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(clickListener.activity, "fail:"+msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(clickListener.activity, "cancel:"+msg, Toast.LENGTH_SHORT).show();
    }
}
