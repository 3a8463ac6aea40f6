/*
 * Second step of the pay chain, created by PayCheckCallback: a successful response's data goes to
 * responseParser.handlePay with a PayOrderCallback carrying the same params and context, reaching
 * the controller through parent.sdk, and a failure reports onPayFail.
 */
package com.dalterio.msdk.control;

import android.content.Context;

import com.dalterio.msdk.interfaces.HttpCallBack;

import java.util.HashMap;

class PayChannelCallback implements HttpCallBack {
    final PayCheckCallback parent;
    private final HashMap params;
    private final Context context;

    PayChannelCallback(PayCheckCallback parent, HashMap cchParams, Context context) {
        this.parent = parent;
        this.params = cchParams;
        this.context = context;
    }

    @Override
    public void onSuccess(String data, String msg) {
        parent.sdk.responseParser.handlePay(data,
                new PayOrderCallback(this, params, context));
    }

    @Override
    public void onFail(String msg) {
        parent.sdk.sdkCallback.onPayFail(msg);
    }
}
