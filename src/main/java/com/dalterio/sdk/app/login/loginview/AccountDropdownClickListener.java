/*
 * Toggles the account dropdown of an AccountPickerView. A click shows the popup under the input
 * layout when it is hidden and dismisses it when it is shown. Clicks the view flags as quick are
 * ignored.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class AccountDropdownClickListener implements View.OnClickListener {

    final AccountPickerView accountPickerView;

    AccountDropdownClickListener(AccountPickerView accountPickerView) {
        this.accountPickerView = accountPickerView;
    }

    @Override
    public void onClick(View view) {

        if (accountPickerView.isQuickClick()) {
            return;
        }

        if (accountPickerView.accountPopup != null) {
            if (!accountPickerView.accountPopup.isShowing()) {
                accountPickerView.accountPopup.showAsDropDown(accountPickerView.inputLayout);
            } else {
                accountPickerView.accountPopup.dismiss();
            }
        } else {
            // showAccountList builds accountPopup, so a first click always finds a new, hidden
            // popup and shows it.
            accountPickerView.showAccountList();
            if (!accountPickerView.accountPopup.isShowing()) {
                accountPickerView.accountPopup.showAsDropDown(accountPickerView.inputLayout);
            } else {
                accountPickerView.accountPopup.dismiss();
            }
        }
    }
}
