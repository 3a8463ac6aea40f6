/*
 * First step of the payment chain that userPay starts with createPayOrder. A successful order
 * request passes its json to dispatchResult with a PayOrderCallback, which carries the context,
 * game callback and pay data onward. A failed request sends its message to onFailed.
 */
package com.dalterio.sdk.core;

import android.content.Context;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.bean.PayInfoBean;

class PayHttpCallback implements HttpCallBack {
    private final Context context;
    private final SdkActionCallback callback;
    final SdkSelfImpl sdk;
    private final PayInfoBean payBean;

    PayHttpCallback(SdkSelfImpl sdk, SdkActionCallback callback, Context context, PayInfoBean payInfo) {
        this.sdk = sdk;
        this.callback = callback;
        this.context = context;
        payBean = payInfo;
    }

    @Override
    public void onSuccess(String json) {
        sdk.httpApi.dispatchResult(json, new PayOrderCallback(this, context, callback, payBean));
    }

    @Override
    public void onFail(int code, String message) {
        callback.onFailed(message);
    }
}
