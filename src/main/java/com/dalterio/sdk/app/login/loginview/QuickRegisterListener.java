/*
 * Forwards a tap on the home screen's quick-register button to the container, which swaps the
 * frame to the phone registration screen.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

final class QuickRegisterListener implements View.OnClickListener {

    final LoginHomeView loginPage;

    QuickRegisterListener(LoginHomeView loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View v) {

        loginPage.container.showPhoneRegister();
    }
}
