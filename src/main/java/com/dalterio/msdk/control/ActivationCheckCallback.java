/*
 * Takes the HTTP result of the first activation request. On success it passes the raw body to the
 * controller's response parser and chains ActivationResponseCallback, carrying the code id, group
 * key, site address and the caller's callback forward unchanged. On failure the message goes
 * straight to the caller.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MResultCallback;

/**
 * First step of the three-request activation chain: send, then query, then the activation-state
 * check. Any failure along the way ends the chain with onFail.
 */
class ActivationCheckCallback implements HttpCallBack {
    /**
     * Package-visible so the next link can reach the controller as parent.sdk without keeping its
     * own reference.
     */
    final MsdkController sdk;

    private final MResultCallback callback;
    private final String codeId;
    private final String qqGroupKey;
    private final String siteUrl;

    ActivationCheckCallback(MsdkController sdk, MResultCallback callback, String codeId, String qqGroupKey, String siteUrl) {
        this.sdk = sdk;
        this.callback = callback;
        this.codeId = codeId;
        this.qqGroupKey = qqGroupKey;
        this.siteUrl = siteUrl;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // The three activation values are not used here; they are passed along so the last link
        // can fill the dialog.
        sdk.responseParser.handleResponse(data,
                new ActivationResponseCallback(this, callback, codeId, qqGroupKey, siteUrl));
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
