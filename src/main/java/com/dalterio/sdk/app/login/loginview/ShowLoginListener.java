/*
 * Returns from the register panel to the home screen by calling showHomeView on the panel's
 * presenter.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

final class ShowLoginListener implements View.OnClickListener {

    final RegisterView panel;

    ShowLoginListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.presenter.showHomeView();
    }
}
