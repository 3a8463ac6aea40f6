/*
 * Clears the account input of an AccountLoginView when clicked; the password field is left as it
 * is.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    ClearAccountClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View view) {
        accountLoginView.accountInput.setText("");
    }
}
