/*
 * First stage of the push callback chain. A successful request hands the raw body to
 * PushReceiver.parseResponse, along with a status callback linked back to this one. A failed
 * request is logged and reported as a push error.
 */
package com.dalterio.msdk.receiver;

import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.model.constant.MsdkConstant;

/**
 * 推送请求回调，成功后解析响应状态
 */
class PushRequestCallback implements HttpCallBack {
    private final HttpRequester httpClient;
    final PushReceiver receiver;

    PushRequestCallback(PushReceiver receiver, HttpRequester httpClient) {
        this.receiver = receiver;
        this.httpClient = httpClient;
    }

    @Override
    public void onSuccess(String response,String msg) {
        this.receiver.parseResponse(response, new PushStatusCallback(this, this.httpClient));
    }

    @Override
    public void onFail(String errorMsg) {
        this.receiver.log("推送请求失败:" + errorMsg);
        this.httpClient.requestErrorReport(MsdkConstant.ERROR_ACTION_PUSH, "推送请求失败:" + errorMsg);
    }
}
