/*
 * When a saved account is picked from the dropdown list, closes the popup and copies that
 * account's vname and pwd into the account and password inputs.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;
import android.widget.AdapterView;

class AccountLoginItemClickListener implements AdapterView.OnItemClickListener {

    final AccountLoginView accountLoginView;

    AccountLoginItemClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (accountLoginView.accountPopup != null) {
            accountLoginView.accountPopup.dismiss();
        }
        // position indexes accounts directly, so accounts must be in the same order as the list
        // the user saw.
        accountLoginView.accountInput.setText(accountLoginView
                .accounts.get(position).getVname());
        accountLoginView.passwordInput.setText(accountLoginView
                .accounts.get(position).getPwd());

    }
}
