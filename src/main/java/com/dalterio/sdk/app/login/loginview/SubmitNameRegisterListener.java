/*
 * Reads the account and password inputs of the normal registration form and calls registerByName
 * on the RegisterView with them.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

/**
 * Submits the normal registration form.
 */
final class SubmitNameRegisterListener implements View.OnClickListener {

    /**
     * Source of both inputs and the target of registerByName; held for the listener's lifetime.
     */
    final RegisterView panel;

    SubmitNameRegisterListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The name and password are trimmed, then passed to registerByName unchecked.
        final String normalAccountString = panel.normalAccountInput.getText().toString().trim();
        final String normalPasswordString = panel.normalPasswordInput.getText().toString().trim();
        panel.registerByName(normalAccountString, normalPasswordString);
    }
}
