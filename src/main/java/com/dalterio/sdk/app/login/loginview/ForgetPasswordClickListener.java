/*
 * Opens the forgot-password page in a web activity when clicked.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;

class ForgetPasswordClickListener implements View.OnClickListener {

    final AccountLoginView accountLoginView;

    ForgetPasswordClickListener(AccountLoginView accountLoginView) {
        this.accountLoginView = accountLoginView;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats both null and an empty string as no URL, so the click then does
        // nothing.
        if (TextUtils.isEmpty(ReqUrls.WEB_FORGET_PASSWORD)) {
            return;
        }
        PublicUtils.showWebActivity(accountLoginView.getActivity(), ReqUrls.WEB_FORGET_PASSWORD);
    }
}
