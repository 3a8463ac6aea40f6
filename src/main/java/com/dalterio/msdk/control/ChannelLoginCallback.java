package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MResultCallback;

class ChannelLoginCallback implements HttpCallBack {
    final ChannelCheckCallback parent;
    private final MResultCallback callback;
    private final String appId;
    private final String token;
    private final String extra;

    ChannelLoginCallback(ChannelCheckCallback parent, MResultCallback callback, String appId, String token, String extra) {
        this.parent = parent;
        this.callback = callback;
        this.appId = appId;
        this.token = token;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String url, String callbackData) {
        parent.sdk.appActiveClient.handleGameActive(url,
                new ShowNoticeCallback(this, appId, token, extra, callback));
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
