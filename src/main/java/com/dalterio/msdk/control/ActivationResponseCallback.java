/*
 * Middle link of the activation chain. On success it passes the body to the parser's game-active
 * check together with the final link. On failure it ends the chain immediately.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MResultCallback;

class ActivationResponseCallback implements HttpCallBack {
    final ActivationCheckCallback parent;
    private final MResultCallback callback;
    private final String codeId;
    private final String qqGroupKey;
    private final String siteUrl;

    ActivationResponseCallback(ActivationCheckCallback parent, MResultCallback callback, String codeId, String qqGroupKey, String siteUrl) {
        this.parent = parent;
        this.callback = callback;
        this.codeId = codeId;
        this.qqGroupKey = qqGroupKey;
        this.siteUrl = siteUrl;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // Reaches the controller through the previous link, parent.sdk, because this class keeps
        // no controller of its own.
        parent.sdk.responseParser.handleGameActive(data,
                new ActivationStateCallback(this, codeId, qqGroupKey, siteUrl, callback));
    }

    @Override
    public void onFail(String msg) {
        // No later link is built on failure, so this onFail is the last thing the chain reports.
        callback.onFail(msg);
    }
}
