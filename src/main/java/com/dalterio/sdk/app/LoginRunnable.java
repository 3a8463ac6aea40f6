/*
 * Posted to the main thread by LoginClickListener, it starts SDK login with a LoginResultCallback
 * that points back here to find the activity.
 */
package com.dalterio.sdk.app;

class LoginRunnable implements Runnable {
    final LoginClickListener clickListener;

    LoginRunnable(LoginClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.sdkCore.userLogin(clickListener.activity, new LoginResultCallback(this));
    }
}
