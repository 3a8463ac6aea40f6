/*
 * Shows or hides the phone form's password. phonePasswordShown chooses the transformation method
 * for passwordInput and the icon for phoneEyeButton, then is flipped to match.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Switches the phone form's password field between hidden and plain text.
 */
final class TogglePhonePasswordListener implements View.OnClickListener {

    final RegisterView panel;

    TogglePhonePasswordListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(final View v) {
        // While the flag is true the password is shown, so this click hides it and sets the closed
        // eye icon.
        if (panel.phonePasswordShown) {
            // 变为关闭
            panel.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Sets the closed eye to match the dots now shown; the icon is resolved by name
            // through the panel's getResourcesID.
            panel.phoneEyeButton.setImageResource(panel.getResourcesID("sjoy_login_eye_close", "drawable"));
        } else {
            // 变为打开
            panel.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // HideReturnsTransformationMethod displays the characters as typed, paired here with
            // the open eye icon.
            panel.phoneEyeButton.setImageResource(panel.getResourcesID("sjoy_login_eye_open", "drawable"));
        }
        // The flag is flipped after the field changes, so it always describes the current display.
        panel.phonePasswordShown = !panel.phonePasswordShown;
    }
}
