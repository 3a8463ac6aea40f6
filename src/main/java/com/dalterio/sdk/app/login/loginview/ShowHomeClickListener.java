/*
 * Sends the account picker back to the login home screen through loginMain.showHomeView.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class ShowHomeClickListener implements View.OnClickListener {

    final AccountPickerView accountPickerView;

    ShowHomeClickListener(AccountPickerView accountPickerView) {
        this.accountPickerView = accountPickerView;
    }


    @Override
    public void onClick(View v) {
        accountPickerView.loginMain.showHomeView();
    }
}
