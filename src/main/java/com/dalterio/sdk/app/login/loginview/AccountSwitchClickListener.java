package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class AccountSwitchClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    AccountSwitchClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View view) {
        accountLoginView.container.showPhoneRegister();
    }
}
