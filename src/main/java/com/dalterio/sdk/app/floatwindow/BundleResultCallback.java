/*
 * Receives the parsed float-window configuration Bundle and passes it, with the stored context, to
 * the manager reached through the HTTP callback, which builds the expanded menu. Failures are
 * ignored.
 */
package com.dalterio.sdk.app.floatwindow;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;

class BundleResultCallback implements ResultCallback {
    final ConfigHttpCallBack callback;
    private final Context context;
    BundleResultCallback(ConfigHttpCallBack callback, Context context){
        this.callback=callback;
        this.context=context;
    }
    @Override
    public void onSuccess(Bundle content) { //这一个才是配置的接口
        callback.manager.initSdkWindow(context,content);
    }
    @Override
    public void onFail(String msg) {

    }
}
