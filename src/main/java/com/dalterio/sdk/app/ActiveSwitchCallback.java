/*
 * Shows a short toast for the account switch that LogoutCallback starts right after a logout
 * succeeds. The toast goes on the activity held by that LogoutCallback. On success it lists the
 * uid, uname, vname and token strings read from the result bundle.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class ActiveSwitchCallback implements SdkActionCallback {
    final LogoutCallback outerCallback;
    ActiveSwitchCallback(LogoutCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Bundle.getString gives null for a missing key, and string concatenation turns that null
        // into the text "null".
        String runInfo = "\n uid: "+bundle.getString("uid")+"\n uname: "+bundle.getString("uname")+"\n vname: "+bundle.getString("vname")+"\n token: "+bundle.getString("token");
        Toast.makeText(outerCallback.activity, "主动切换帐号成功"+runInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(outerCallback.activity, "fail:"+msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(outerCallback.activity, "cancel:"+msg, Toast.LENGTH_SHORT).show();


    }
}
