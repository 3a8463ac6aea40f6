/*
 * Handles the float-window config request. On success it builds a ResponseHandler on the stored
 * context and has it parse the JSON, passing a BundleResultCallback that carries this callback's
 * manager onward. HTTP failures do nothing.
 */
package com.dalterio.sdk.app.floatwindow;

import android.content.Context;

import com.dalterio.sdk.core.http.ResponseHandler;
import com.dalterio.sdk.core.interfaces.HttpCallBack;

class ConfigHttpCallBack implements HttpCallBack {
    final FloatWindowManager manager;
    private final Context context;
    ConfigHttpCallBack(FloatWindowManager manager, Context context){
        this.manager=manager;
        this.context=context;
    }
    @Override
    public void onSuccess(String json) {
        ResponseHandler handler=new ResponseHandler(context);
        handler.parseFloatDisplay(json, new BundleResultCallback(this,context));
    }

    @Override
    public void onFail(int code, String msg) {

    }
}
