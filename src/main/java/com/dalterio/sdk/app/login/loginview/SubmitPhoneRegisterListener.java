/*
 * Reads the phone, password and code inputs of the phone registration form and passes them to
 * registerByPhone.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

/**
 * Trims all three fields before registering, so stray spaces never reach the request.
 */
final class SubmitPhoneRegisterListener implements View.OnClickListener {

    final RegisterView panel;

    SubmitPhoneRegisterListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // These values are passed on to registerByPhone unchecked, even when empty.
        final String phoneNumber = panel.phoneInput.getText().toString().trim();
        final String passwordString = panel.passwordInput.getText().toString().trim();
        String code = panel.codeInput.getText().toString().trim();
        // The argument order is phone, password, code; swapping the locals would send one value in
        // another's place.
        panel.registerByPhone(phoneNumber, passwordString, code);
    }
}
