/*
 * Shows the phone field's clear button while that field has focus and sets it to GONE once focus
 * moves elsewhere.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class PhoneClearFocusListener implements View.OnFocusChangeListener {

    final RegisterView page;

    PhoneClearFocusListener(RegisterView page) {
        this.page = page;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            page.phoneClearButton.setVisibility(View.VISIBLE);
        } else {
            page.phoneClearButton.setVisibility(View.GONE);
        }
    }
}
