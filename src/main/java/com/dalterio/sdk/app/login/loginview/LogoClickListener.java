/*
 * Handles clicks on the home screen's logo, and a tap on it has no effect.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

final class LogoClickListener implements View.OnClickListener {

    final LoginHomeView loginPage;

    LogoClickListener(LoginHomeView loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View v) {
        // 点击logo不做处理
    }
}
