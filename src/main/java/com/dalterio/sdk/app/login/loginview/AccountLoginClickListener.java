/*
 * Handles the account login button. Both fields are read and trimmed, and an empty one shows a
 * tip; otherwise the button is disabled and apiClient.login runs with an AccountLoginHttpCallBack
 * that turns the button back on.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdkbase.utils.CommonUtil;

class AccountLoginClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    AccountLoginClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View view) {
        String name = accountLoginView.accountInput.getText().toString().trim();
        String password = accountLoginView.passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            accountLoginView.showToast(CommonUtil.getStringByName(
                    "sjoy_tips_login_no_name_or_pwd", accountLoginView.getActivity()));
        } else {
            // The button stays disabled until the reply arrives, so repeated taps cannot send
            // duplicate logins.
            accountLoginView.loginButton.setEnabled(false);
            // The trimmed password is carried through the callback chain, so handleLoginResult
            // receives the same value that was sent.
            accountLoginView.apiClient.login(name, password, new AccountLoginHttpCallBack(this, password), true, "");
        }
    }
}
