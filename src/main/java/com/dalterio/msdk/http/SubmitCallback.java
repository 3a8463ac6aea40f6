/*
 * Callback for error reports that only prints the action followed by a success or failure text;
 * reply data and messages are discarded.
 */
package com.dalterio.msdk.http;

import com.dalterio.msdk.interfaces.HttpCallBack;

class SubmitCallback implements HttpCallBack {
    final HttpRequester requester;
    private final String action;

    SubmitCallback(HttpRequester requester, String action) {
        this.requester = requester;
        this.action = action;
    }

    @Override
    public void onFail(String msg) {
        System.out.println(action + "提交失败");
    }

    @Override
    public void onSuccess(String data, String msg) {
        System.out.println(action + "提交成功");
    }
}
