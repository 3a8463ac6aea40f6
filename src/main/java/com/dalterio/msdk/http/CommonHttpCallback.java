/*
 * Bridges the core SDK's HttpCallBack to this package's HttpCallBack for sendCommonRequest:
 * success passes the body on with the fixed message "success", and failure drops the numeric code
 * and forwards only the message.
 */
package com.dalterio.msdk.http;

import com.dalterio.msdk.interfaces.HttpCallBack;

class CommonHttpCallback implements com.dalterio.sdk.core.interfaces.HttpCallBack {
    final HttpRequester requester;
    private final HttpCallBack callback;

    CommonHttpCallback(HttpRequester requester, HttpCallBack callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        callback.onSuccess(data, "success");
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(msg);
    }
}
