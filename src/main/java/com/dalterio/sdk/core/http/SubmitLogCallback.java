/*
 * Callback that collectRunning uses; it prints the action name with a success or failure message
 * to standard output and ignores the response data, code and message.
 */
package com.dalterio.sdk.core.http;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class SubmitLogCallback implements HttpCallBack {
    final SdkApiClient apiClient;
    private final String action;

    SubmitLogCallback(SdkApiClient apiClient, String action) {
        this.apiClient = apiClient;
        this.action = action;
    }

    @Override
    public void onSuccess(String data) {
        System.out.println(action + "提交成功");
    }

    @Override
    public void onFail(int code, String msg) {
        System.out.println(action + "提交失败");
    }

}
