/*
 * Second button of the visitor tips dialog: opens the visitor settings web page, then dismisses
 * the dialog.
 */
package com.dalterio.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdkbase.view.common.BaseAlertDialog;
import com.dalterio.sdkbase.view.common.NormalDialog;

class VisitorSettingClickListener implements BaseAlertDialog.ButtonClickListener {
    private final Context context;
    private final NormalDialog dialog;
    final SdkSelfImpl sdk;

    VisitorSettingClickListener(SdkSelfImpl sdk, Context context, NormalDialog dialog) {
        this.sdk = sdk;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // With a null or empty WEB_VISITOR_SETTING no page opens, but the dialog still closes;
        // unlike the first button, this does not resume the float window.
        if(!TextUtils.isEmpty(ReqUrls.WEB_VISITOR_SETTING)) {
            PublicUtils.showWebActivity(context, ReqUrls.WEB_VISITOR_SETTING);
        }
        dialog.dismiss();
    }
}
