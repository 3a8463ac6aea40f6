package com.dalterio.sdk.app.floatwindow;

import android.content.Context;

import com.dalterio.sdk.core.http.ResponseHandler;
import com.dalterio.sdk.core.interfaces.HttpCallBack;

class ConfigHttpCallBack implements HttpCallBack {
    final FloatWindowManager manager;
    private final Context context;
    ConfigHttpCallBack(FloatWindowManager fwmanage, Context ctx){
        this.manager=fwmanage;
        this.context=ctx;
    }
    @Override
    public void onSuccess(String cont) {
        ResponseHandler handler=new ResponseHandler(context);
        handler.parseFloatDisplay(cont, new BundleResultCallback(this,context));
    }

    @Override
    public void onFail(int code, String msg) {

    }
}
