package com.dalterio.sdk.app.login.loginview;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class PhoneRegisterResultCallBack implements HttpCallBack {

    final PhoneRegisterCallBack parent;

    private final String password;

    PhoneRegisterResultCallBack(PhoneRegisterCallBack parent, String password) {
        this.parent = parent;
        this.password = password;
    }

    public void onSuccess(String responseStr) {
        Bundle bundle = new Bundle();
        bundle.putString("content", responseStr);
        bundle.putString("pwd", password);
        // Posts message 1 after 500 ms with the "content" and "pwd" keys RegisterViewMessageHandler
        // reads. The password rides along because the response lacks it.
        parent.page.handler.sendMessageDelayed(parent.page.handler.obtainMessage(1, bundle), 500);
    }

    public void onFail(int code, String msg) {
        parent.page.showToast(msg);
    }

}
