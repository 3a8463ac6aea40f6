/*
 * Last stop for the result of a login started from the login button, reached after
 * LoginCallbackWrapper has updated state. It shows a toast on the activity found through
 * runnable.clickListener.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class LoginResultCallback implements SdkActionCallback {
    final LoginRunnable runnable;

    LoginResultCallback(LoginRunnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Builds a multi-line summary from the bundle; any missing key shows up as "null".
        String runInfo = "\n uid: "+bundle.getString("uid")+"\n uname: "+bundle.getString("uname")+"\n vname: "+bundle.getString("vname")+"\n token: "+bundle.getString("token");
        Toast.makeText(runnable.clickListener.activity, "登录或者注册成功"+runInfo, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(runnable.clickListener.activity, "fail:"+msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(runnable.clickListener.activity, "cancel:"+msg, Toast.LENGTH_SHORT).show();

    }



}
