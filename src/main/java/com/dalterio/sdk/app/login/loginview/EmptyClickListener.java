/*
 * A click listener that does nothing; set on the picker's logo, it takes taps without any action.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final AccountPickerView accountPickerView;

    EmptyClickListener(AccountPickerView accountPickerView) {
        this.accountPickerView = accountPickerView;
    }

    @Override
    public void onClick(View v) {

    }
}
