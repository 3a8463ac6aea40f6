/*
 * First step of the role create-time chain: a successful response goes to
 * responseParser.handleResponse, continued by RoleInfoChannelCallback, and any failure goes
 * straight to the final MsdkCallback.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MsdkCallback;

class RoleInfoFetchCallback implements HttpCallBack {
    final MsdkController sdk;
    private final MsdkCallback callback;

    RoleInfoFetchCallback(MsdkController sdk, MsdkCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data, String msg) {
        sdk.responseParser.handleResponse(data,
                new RoleInfoChannelCallback(this, callback));
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
