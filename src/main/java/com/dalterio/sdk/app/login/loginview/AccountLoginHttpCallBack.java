/*
 * Handles the server reply for the account form login. The button that AccountLoginClickListener
 * disabled is enabled again in both outcomes; a failure shows its message, and a success goes to
 * dispatchResult with an AccountLoginResultCallBack.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class AccountLoginHttpCallBack implements HttpCallBack {

    final AccountLoginClickListener clickListener;
    /**
     * Held only to pass on to the next callback.
     */
    private final String password;

    AccountLoginHttpCallBack(AccountLoginClickListener clickListener, String password) {
        this.clickListener = clickListener;
        this.password = password;
    }

    @Override
    public void onSuccess(String data) {
        this.clickListener.accountLoginView.loginButton.setEnabled(true);
        this.clickListener.accountLoginView.container.getApi().dispatchResult(data, new AccountLoginResultCallBack(this, this.password));
    }

    @Override
    public void onFail(int code, String msg) {
        this.clickListener.accountLoginView.loginButton.setEnabled(true);
        this.clickListener.accountLoginView.showToast(msg);
    }
}
