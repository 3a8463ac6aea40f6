/*
 * Final step of visitor registration. The accepted reply goes to handleLoginResult with the
 * visitor flag true and the container's result callback; a rejection shows its message.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class VisitorRegisterResultCallBack implements HttpCallBack {

    final VisitorRegisterCallBack httpCallBack;

    VisitorRegisterResultCallBack(VisitorRegisterCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

    @Override
    public void onSuccess(String data) {
        // An empty password is passed, unlike the login chains.
        this.httpCallBack.clickListener.loginPage.container.getApi().handleLoginResult(data, "", true,
                this.httpCallBack.clickListener.loginPage.container.getResultCallback());
    }

    @Override
    public void onFail(int code, String msg) {
        this.httpCallBack.clickListener.loginPage.showToast(msg);
    }
}
