/*
 * Lets code that reports through the argument-less MResultCallback feed an MsdkCallback: onSuccess
 * supplies the Bundle fixed at construction in place of result data, and onFail forwards its
 * message unchanged.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MResultCallback;
import com.dalterio.msdk.interfaces.MsdkCallback;

/**
 * 结果回调封装器，成功时把保存的参数交给 {@link MsdkCallback}
 */
class MsdkResultAdapter implements MResultCallback {
    final MsdkController sdk;
    private final MsdkCallback callback;
    private final Bundle extras;

    MsdkResultAdapter(MsdkController sdk, MsdkCallback callback, Bundle extras) {
        this.sdk = sdk;
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess(extras);
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }

}
