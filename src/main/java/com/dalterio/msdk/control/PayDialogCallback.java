/*
 * Reports the SDK pay page's result: success and failure pass through, and a cancel becomes a
 * pay_cancel failure, discarding its own message.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class PayDialogCallback implements SdkActionCallback {
    final PayOrderCallback parent;

    PayDialogCallback(PayOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // parent.parent.parent walks from PayOrderCallback to PayChannelCallback to
        // PayCheckCallback, whose sdk field is the controller.
        parent.parent.parent.sdk.sdkCallback.onPaySuccess(bundle);
    }

    @Override
    public void onFailed(String msg) {
        parent.parent.parent.sdk.sdkCallback.onPayFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        parent.parent.parent.sdk.sdkCallback.onPayFail("pay_cancel");
    }
}
