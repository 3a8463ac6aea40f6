/*
 * Completes one GET started by HttpRequestHelper.get. Each outcome first dismisses the helper's
 * shared loading dialog if it is showing, then logs the URL with the response or error, then
 * forwards to the caller's HttpCallBack.
 */
package com.dalterio.sdkbase.utils;

import com.dalterio.open.main.OpenHttpUtils.OpenCallBack;
import com.dalterio.sdk.core.interfaces.HttpCallBack;

class GetCallBack implements OpenCallBack{

    final HttpRequestHelper outer;
    private final String requestUrl;
    private final HttpCallBack callBack;

    GetCallBack (HttpRequestHelper outer, String requestUrl, HttpCallBack callBack){
        this.outer = outer;
        this.requestUrl = requestUrl;
        this.callBack = callBack;

    }

    @Override
    public void onSuccess(String response) {
        if (outer.loadingDialog != null && outer.loadingDialog.isShowing()) {
            outer.loadingDialog.dismiss();
        }
        outer.log("<<<<<<<<<<[GET]{Success}: > " + requestUrl + "\n" + response);
        callBack.onSuccess(response);
    }

    @Override
    public void onFail(int httpStatusCode, String error) {
        if (outer.loadingDialog != null && outer.loadingDialog.isShowing()) {
            outer.loadingDialog.dismiss();
        }
        outer.log("<<<<<<<<<<[GET]{Fail}: > " + requestUrl + "\n" + error);
        // The status code passes through unchanged, while the error text gets a fixed Chinese
        // prefix meaning the network request failed.
        callBack.onFail(httpStatusCode, "网络请求失败:" + error);
    }
}
