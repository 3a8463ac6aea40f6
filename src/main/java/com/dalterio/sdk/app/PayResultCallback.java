/*
 * Last stop for the result of a payment started from the pay button, after PayCallbackWrapper
 * forwards it. Every outcome shows a toast through the application context of the activity found
 * via runnable.clickListener. Failure and cancel append the SDK's message.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class PayResultCallback implements SdkActionCallback {
    final PayRunnable runnable;

    PayResultCallback(PayRunnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // The result bundle is not read on success.
        Toast.makeText(runnable.clickListener.activity.getApplicationContext(), "支付成功，请CP发货", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(runnable.clickListener.activity.getApplicationContext(), "fail:"+msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(runnable.clickListener.activity.getApplicationContext(), "cancel:"+msg, Toast.LENGTH_SHORT).show();
    }
}
