/*
 * Empties the register panel's phone input when tapped, leaving everything else on the panel,
 * including the countdown, untouched.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

final class ClearPhoneListener implements View.OnClickListener {

    final RegisterView panel;

    ClearPhoneListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.phoneInput.setText("");
    }
}
