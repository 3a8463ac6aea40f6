/*
 * First button of the visitor tips dialog. It brings the float window back through
 * resumeFloatWindow, which may also show the float permission guide, then dismisses the dialog.
 */
package com.dalterio.sdk.core;

import android.content.Context;

import com.dalterio.sdkbase.view.common.BaseAlertDialog;
import com.dalterio.sdkbase.view.common.NormalDialog;

class VisitorLoginClickListener implements BaseAlertDialog.ButtonClickListener {
    private final Context context;
    private final NormalDialog dialog;
    final SdkSelfImpl sdk;

    VisitorLoginClickListener(SdkSelfImpl sdk, Context context, NormalDialog dialog) {
        this.sdk = sdk;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        //登录悬浮框的显示和隐藏也在此处控制
        sdk.resumeFloatWindow(context);
        dialog.dismiss();
    }
}
