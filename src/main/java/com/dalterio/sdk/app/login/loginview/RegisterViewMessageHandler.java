/*
 * Completes a registration as a login by handing each message's content and pwd to
 * handleLoginResult, with a visitor flag of false.
 */
package com.dalterio.sdk.app.login.loginview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Built with the no-argument Handler constructor, so messages run on the looper of the thread that
 * created it.
 */
class RegisterViewMessageHandler extends Handler {

    final RegisterView page;

    RegisterViewMessageHandler(RegisterView page) {
        this.page = page;
    }

    /**
     * Assumes msg.obj is a Bundle with "content" and "pwd" keys, as the result callbacks build it.
     * msg.what is never checked.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("验证注册信息");
        Bundle bundle = (Bundle) msg.obj;
        page.presenter.getApi().handleLoginResult(bundle.getString("content"), bundle.getString("pwd"), false, page.presenter.getResultCallback());
    }

}
