/*
 * Handles a tap on a row of the account popup by closing the popup and filling the picker from the
 * chosen account.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;
import android.widget.AdapterView;

class AccountPickerItemClickListener implements AdapterView.OnItemClickListener {

    final AccountPickerView accountPickerView;

    AccountPickerItemClickListener(AccountPickerView accountPickerView) {
        this.accountPickerView = accountPickerView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (accountPickerView.accountPopup != null) {
            accountPickerView.accountPopup.dismiss();
        }
        // position indexes accounts, which showAccountList also gave to the popup's adapter, so
        // rows and entries match.
        accountPickerView.accountEdit.setText(accountPickerView
                .accounts.get(position).getVname());
        accountPickerView.password = accountPickerView
                .accounts.get(position).getPwd();

    }
}
