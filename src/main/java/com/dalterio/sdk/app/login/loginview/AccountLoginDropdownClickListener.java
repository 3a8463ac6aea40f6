/*
 * Toggles the saved-account popup below inputLayout, building it through showAccountPopup the
 * first time; taps that isQuickClick rejects do nothing.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class AccountLoginDropdownClickListener implements View.OnClickListener {
    final AccountLoginView accountLoginView;

    AccountLoginDropdownClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View view) {
        if (accountLoginView.isQuickClick()) {
            return;
        }
        if (accountLoginView.accountPopup != null) {
            // Each tap flips visibility: a hidden popup is shown as a dropdown and a showing one
            // is dismissed.
            if (!accountLoginView.accountPopup.isShowing()) {
                accountLoginView.accountPopup.showAsDropDown(accountLoginView.inputLayout);
            } else {
                accountLoginView.accountPopup.dismiss();
            }
        } else {
            // The toggle below dereferences accountPopup, so showAccountPopup has to leave that
            // field set.
            accountLoginView.showAccountPopup();
            if (!accountLoginView.accountPopup.isShowing()) {
                accountLoginView.accountPopup.showAsDropDown(accountLoginView.inputLayout);
            } else {
                accountLoginView.accountPopup.dismiss();
            }
        }
    }
}
