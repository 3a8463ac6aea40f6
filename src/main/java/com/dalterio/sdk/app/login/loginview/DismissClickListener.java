package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AccountPickerView accountPickerView;

    DismissClickListener(AccountPickerView accountPickerView) {
        this.accountPickerView = accountPickerView;
    }


    @Override
    public void onClick(View v) {
        accountPickerView.loginMain.showHomeView();
    }
}
