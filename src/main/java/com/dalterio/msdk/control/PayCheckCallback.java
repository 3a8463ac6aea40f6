package com.dalterio.msdk.control;

import android.content.Context;

import com.dalterio.msdk.interfaces.HttpCallBack;

import java.util.HashMap;

/**
 * First step of the pay chain. Each step passes the returned data on, and any failure goes to
 * onPayFail.
 */
class PayCheckCallback implements HttpCallBack {
    final MsdkController sdk;
    private final HashMap params;
    private final Context context;

    PayCheckCallback(MsdkController sdk, HashMap cchParams, Context context) {
        this.sdk = sdk;
        this.params = cchParams;
        this.context = context;
    }

    @Override
    public void onSuccess(String data, String msg) {
        sdk.responseParser.handleResponse(data,
                new PayChannelCallback(this, params, context));
    }

    @Override
    public void onFail(String msg) {
        sdk.sdkCallback.onPayFail(msg);
    }
}
