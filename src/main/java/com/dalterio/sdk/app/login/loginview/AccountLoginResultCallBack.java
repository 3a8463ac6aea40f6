/*
 * Final step of the account form login. Once dispatchResult accepts the reply, handleLoginResult
 * gets the data, the typed password, a visitor flag of false and the container's result callback;
 * a rejection shows its message.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class AccountLoginResultCallBack implements HttpCallBack {

    final AccountLoginHttpCallBack httpCallBack;
    private final String password;

    AccountLoginResultCallBack(AccountLoginHttpCallBack httpCallBack, String password) {
        this.httpCallBack = httpCallBack;
        this.password = password;
    }

    @Override
    public void onSuccess(String data) {
        this.httpCallBack.clickListener.accountLoginView.container.getApi().handleLoginResult(data, this.password, false,
                this.httpCallBack.clickListener.accountLoginView.container.getResultCallback());
    }

    @Override
    public void onFail(int code, String msg) {
        this.httpCallBack.clickListener.accountLoginView.showToast(msg);
    }
}
