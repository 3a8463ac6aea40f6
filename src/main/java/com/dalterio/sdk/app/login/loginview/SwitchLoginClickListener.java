/*
 * On click, returns from the account-login view to the login home view in the shared container.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class SwitchLoginClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    SwitchLoginClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View v) {
        accountLoginView.container.showHomeView();
    }
}
