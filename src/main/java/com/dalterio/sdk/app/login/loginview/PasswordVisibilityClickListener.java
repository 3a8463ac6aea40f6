/*
 * Toggles an AccountLoginView's password field between masked and plain text and swaps the eye
 * icon to match.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordVisibilityClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    PasswordVisibilityClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View v) {

        // passwordShown holds the state before the click. True masks the text and shows the closed
        // eye; false reveals the text with the open eye. The flag flips only after the change, so
        // the field and the flag must stay in step.
        if (accountLoginView.passwordShown) {
            accountLoginView.passwordInput
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());

            accountLoginView.eyeButton.setImageResource(accountLoginView
                    .getResourcesID("sjoy_login_eye_close", "drawable"));
        } else {
            accountLoginView.passwordInput
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());

            accountLoginView.eyeButton.setImageResource(accountLoginView
                    .getResourcesID("sjoy_login_eye_open", "drawable"));
        }

        accountLoginView.passwordShown = !accountLoginView.passwordShown;

    }
}
