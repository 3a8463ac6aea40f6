/*
 * Opens the registration agreement address in a media dialog when the phone form's agreement tips
 * are tapped, or shows a toast when no address is set.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdkbase.utils.CommonUtil;

class AgreementClickListener implements View.OnClickListener {

    final RegisterView page;

    AgreementClickListener(RegisterView page) {
        this.page = page;
    }

    public void onClick(View v) {
        // The address is read on each tap, so a value set after the page is built still applies;
        // null or empty stops here with the tip.
        if (TextUtils.isEmpty(ReqUrls.WEB_REG_AGREEMENT)) {
            page.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", page.getActivity()));
            return;
        }
        PublicUtils.showMediaDialog(page.getActivity(), ReqUrls.WEB_REG_AGREEMENT);
    }
}
