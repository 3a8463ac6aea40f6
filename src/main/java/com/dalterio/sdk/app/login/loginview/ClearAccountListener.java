/*
 * Empties the register panel's plain-account input when its clear button is tapped, and changes no
 * other state.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

final class ClearAccountListener implements View.OnClickListener {

    final RegisterView panel;

    ClearAccountListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.normalAccountInput.setText("");
    }
}
