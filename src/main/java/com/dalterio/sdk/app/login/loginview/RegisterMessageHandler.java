/*
 * Receives registration details and logs the user in with them.
 */
package com.dalterio.sdk.app.login.loginview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RegisterMessageHandler extends Handler {

    final AccountLoginView accountLoginView;

    RegisterMessageHandler(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("验证注册信息");

        // msg.obj must be a Bundle holding the name under content and the password under pwd. They
        // go to the container API's login-result handler, with false and the container's callback.
        Bundle bundle = (Bundle) msg.obj;
        String name = bundle.getString("content");
        String password = bundle.getString("pwd");
        accountLoginView.container.getApi().handleLoginResult(name, password, false,
                accountLoginView.container.getResultCallback());

    }
}
