/*
 * Shows an AccountLoginView's clear-account button while the watched view has focus. When focus
 * leaves, it hides the button with GONE, so the button takes no layout space.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

class ClearButtonFocusListener implements View.OnFocusChangeListener {

    final AccountLoginView accountLoginView;

    ClearButtonFocusListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            accountLoginView.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            accountLoginView.clearAccountButton.setVisibility(View.GONE);
        }
    }
}
