package com.dalterio.sdk.core.http;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class SubmitLogCallback implements HttpCallBack {
    final SdkApiClient apiClient;
    private final String action;

    SubmitLogCallback(SdkApiClient sdkapiclient, String action) {
        super();
        apiClient = sdkapiclient;
        this.action = action;
    }

    @Override
    public void onSuccess(String data) {
        System.out.println((new StringBuilder(String.valueOf(action))).append("提交成功").toString());
    }

    @Override
    public void onFail(int code, String msg) {
        System.out.println((new StringBuilder(String.valueOf(action))).append("提交失败").toString());
    }

}
