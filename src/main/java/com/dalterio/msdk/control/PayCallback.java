/*
 * Reports a payment result to the controller's sdkCallback, adding the game's order number under
 * "moid" to the success bundle. A cancel is reported as a failure with the fixed message
 * "pay_cancel" instead of the platform's text.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class PayCallback implements SdkActionCallback {
    final MsdkController owner;
    // 第三方游戏 订单号
    private final String moid;

    PayCallback(MsdkController owner, String moid) {
        this.owner = owner;
        this.moid = moid;
    }

    // 支付成功
    @Override
    public void onSuccess(Bundle bundle) {
        bundle.putString("moid", moid);
        owner.sdkCallback.onPaySuccess(bundle);
    }

    @Override
    public void onFailed(String msg) {
        owner.sdkCallback.onPayFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        owner.sdkCallback.onPayFail("pay_cancel");
    }
}
