/*
 * Shows the account field's clear button while that field has focus and sets it to GONE, taking no
 * layout space, when focus leaves.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class NormalClearFocusListener implements View.OnFocusChangeListener {

    final RegisterView page;

    NormalClearFocusListener(RegisterView page) {
        this.page = page;
    }


    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            page.normalClearButton.setVisibility(View.VISIBLE);
        } else {
            page.normalClearButton.setVisibility(View.GONE);
        }
    }
}
