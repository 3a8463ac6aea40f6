/*
 * Second step of the payment chain. When dispatchResult succeeds, the json goes to parsePayResult,
 * and the parsed order reaches PayResultCallback, which opens the pay page through SdkSelfImpl.
 */
package com.dalterio.sdk.core;

import android.content.Context;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdkbase.utils.CommonUtil;

class PayOrderCallback implements HttpCallBack {
    private final Context context;
    private final SdkActionCallback callback;
    final PayHttpCallback parent;
    private final PayInfoBean payBean;

    PayOrderCallback(PayHttpCallback payHttpCallback, Context context, SdkActionCallback callback, PayInfoBean payInfo) {
        parent = payHttpCallback;
        this.context = context;
        this.callback = callback;
        payBean = payInfo;
    }

    @Override
    public void onSuccess(String json) {
        parent.sdk.httpApi.parsePayResult(json, new PayResultCallback(this, payBean, context, callback));
    }

    @Override
    public void onFail(int code, String message) {
        // Code 5014 also shows the message as a toast before failing; every other code only
        // reports onFailed with the message.
        if (5014 == code) {
            CommonUtil.showToast(context, message);
            callback.onFailed(message);
        } else {
            callback.onFailed(message);
        }
    }
}
