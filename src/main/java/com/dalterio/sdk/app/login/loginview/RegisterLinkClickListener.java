/*
 * Switches the login container to phone registration when the register link is tapped.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class RegisterLinkClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    RegisterLinkClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View view) {
        accountLoginView.container.showPhoneRegister();
    }
}
