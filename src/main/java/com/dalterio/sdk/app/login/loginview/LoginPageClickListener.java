/*
 * On click, switches the login container from the home view to the account-login view.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class LoginPageClickListener implements View.OnClickListener {

    final LoginHomeView loginPage;

    LoginPageClickListener(LoginHomeView loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View v) {
        loginPage.container.showAccountLogin();
    }
}
