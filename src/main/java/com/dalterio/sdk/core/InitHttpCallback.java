/*
 * Passes the outcome of handleInitResult to the init caller's ResultCallback. Success always gives
 * an empty Bundle and ignores the json; failure passes on only the message and drops the numeric
 * code.
 */
package com.dalterio.sdk.core;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;

class InitHttpCallback implements HttpCallBack {
    private final ResultCallback resultCallback;
    final SdkSelfImpl sdk;

    InitHttpCallback(SdkSelfImpl sdk, ResultCallback resultCallback) {
        this.sdk = sdk;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(String json) {
        resultCallback.onSuccess(new Bundle());
    }

    @Override
    public void onFail(int what, String msg) {
        resultCallback.onFail(msg);
    }
}
