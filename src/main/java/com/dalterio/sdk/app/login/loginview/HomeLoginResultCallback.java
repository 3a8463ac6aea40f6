/*
 * Handles the second stage of a home-screen login. An accepted response is given to
 * handleLoginResult together with the password typed earlier and the container's shared result
 * callback, and a rejected one is shown as a toast.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class HomeLoginResultCallback implements HttpCallBack {

    final HomeLoginCallback callback;
    private final String password;

    HomeLoginResultCallback(HomeLoginCallback callback, String password) {
        this.callback = callback;
        this.password = password;
    }

    @Override
    public void onSuccess(String content) {
        callback.homeView.container.getApi().handleLoginResult(content, this.password, true, callback.homeView.container.getResultCallback());
    }

    @Override
    public void onFail(int code, String content) {
        callback.homeView.showToast(content);
    }
}
