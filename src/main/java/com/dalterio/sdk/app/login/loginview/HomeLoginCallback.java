/*
 * Handles the first stage of a login started from LoginHomeView. A successful HTTP response is
 * passed to the container's ResponseHandler for interpretation, and the password travels on to the
 * next stage. A network failure only shows its message as a toast.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class HomeLoginCallback implements HttpCallBack {

    final LoginHomeView homeView;
    private final String password;

    HomeLoginCallback(LoginHomeView homeView, String password) {
        this.homeView = homeView;
        this.password = password;
    }

    @Override
    public void onSuccess(String data) {
        homeView.container.getApi().dispatchResult(data, new HomeLoginResultCallback(this, password));
    }

    @Override
    public void onFail(int code, String content) {
        homeView.showToast(content);
    }

}
