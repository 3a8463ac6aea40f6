package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

/**
 * First stage of home login: handles the raw HTTP outcome.
 */
class HomeLoginCallback implements HttpCallBack {

    final LoginHomeView homeView;
    private final String username;

    HomeLoginCallback(LoginHomeView homeView, String username) {
        this.homeView = homeView;
        this.username = username;
    }

    @Override
    public void onSuccess(String data) {
        // A transport success is checked again by dispatchResult before the login is handled.
        homeView.container.getApi().dispatchResult(data, new HomeLoginResultCallback(this, username));
    }

    @Override
    public void onFail(int code, String content) {
        // Failures only show a toast, and the dialog stays open.
        homeView.showToast(content);
    }

}
