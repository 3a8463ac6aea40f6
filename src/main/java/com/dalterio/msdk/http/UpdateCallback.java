/*
 * Resumes initialization after the init dialog closes. It keeps the init data and the caller's
 * callback, and calls the parser's handleUpdate with them whether the dialog reports success or
 * failure.
 */
package com.dalterio.msdk.http;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;

import org.json.JSONObject;

/** 初始化弹窗回调后继续处理更新数据 */
class UpdateCallback implements ResultCallback {
    final ApiResponseParser parser;
    private final JSONObject jsonData;
    private final HttpCallBack callback;

    UpdateCallback(ApiResponseParser parser, JSONObject jsonData, HttpCallBack callback) {
        this.parser = parser;
        this.jsonData = jsonData;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        parser.handleUpdate(jsonData, callback);
    }

    @Override
    public void onFail(String message) {
        parser.handleUpdate(jsonData, callback);
    }
}
