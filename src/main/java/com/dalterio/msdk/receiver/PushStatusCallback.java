/*
 * Second stage of the push callback chain. Once the code is 200, the same full response body goes
 * to PushReceiver.parsePushData, and a non-200 or unparsable response is logged and reported as a
 * push error.
 */
package com.dalterio.msdk.receiver;

import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.model.constant.MsdkConstant;

/**
 * 推送状态回调，成功后解析推送数据
 */
class PushStatusCallback implements HttpCallBack
{
    private final HttpRequester httpClient;
    final PushRequestCallback parentCallback;

    PushStatusCallback(PushRequestCallback parentCallback, HttpRequester httpClient)
    {
        this.parentCallback = parentCallback;
        this.httpClient = httpClient;
    }

    @Override
    public void onSuccess(String response,String msg) {
        this.parentCallback.receiver.parsePushData(response, new PushDataCallback(this, this.httpClient));
    }

    @Override
    public void onFail(String errorMsg) {
        this.parentCallback.receiver.log("推送状态失败:" + errorMsg);
        this.httpClient.requestErrorReport(MsdkConstant.ERROR_ACTION_PUSH, "推送状态失败:" + errorMsg);
    }
}
