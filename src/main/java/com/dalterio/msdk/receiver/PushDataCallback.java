/*
 * Last stage of the push callback chain. A failure while parsing push items is logged through the
 * receiver, which is reached via statusCallback and its parent, and is reported as a push error.
 */
package com.dalterio.msdk.receiver;

import android.os.Bundle;

import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.model.constant.MsdkConstant;

/**
 * 推送数据解析回调，失败时上报错误
 */
class PushDataCallback implements MsdkCallback {
    private final HttpRequester httpClient;
    final PushStatusCallback statusCallback;

    PushDataCallback(PushStatusCallback statusCallback, HttpRequester httpClient) {
        this.statusCallback = statusCallback;
        this.httpClient = httpClient;
    }

    @Override
    public void onSuccess(Bundle data) {

    }

    @Override
    public void onFail(String errorMsg) {
        // The receiver is reached through two back-references because this callback holds no
        // direct link to it.
        this.statusCallback.parentCallback.receiver.log("推送数据失败:" + errorMsg);
        this.httpClient.requestErrorReport(MsdkConstant.ERROR_ACTION_PUSH, "推送数据失败:" + errorMsg);
    }
}
