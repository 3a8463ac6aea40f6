package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MResultCallback;

/**
 * First step of a three-request chain: send, then query, then the notice check. Any failure along
 * the way ends the chain with onFail.
 */
class ChannelCheckCallback implements HttpCallBack {
    final MsdkController sdk;

    private final MResultCallback callback;
    private final String appId;
    private final String token;
    private final String extra;

    ChannelCheckCallback(MsdkController sdk, MResultCallback callback, String appId, String token, String extra) {
        this.sdk = sdk;
        this.callback = callback;
        this.appId = appId;
        this.token = token;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String url, String callbackData) {
        sdk.appActiveClient.handleResponse(url,
                new ChannelLoginCallback(this, callback, appId, token, extra));
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
