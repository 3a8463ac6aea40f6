/*
 * Handles the guide dialog's two choices: both dismiss the dialog, and the set choice also opens
 * the app settings screen using the helper's intent.
 */
package com.dalterio.sdk.app.floatwindow;

import android.app.Activity;
import android.content.Context;

class GuideDialogListener implements FWGuideDialog.ConfirmListener {
    final FloatPermissionHelper helper;
    private final FWGuideDialog guideDialog;

    GuideDialogListener(FloatPermissionHelper helper, FWGuideDialog guideDialog, Context context) {
        this.helper = helper;
        this.guideDialog = guideDialog;
        this.context = context;
    }

    private final Context context;

    @Override
    public void onToSet() {
        // The stored context must be an Activity, since it is cast to start the settings screen
        // with request code 0.
        guideDialog.dismiss();
        ((Activity) context).startActivityForResult(helper.getAppSettingsIntent(), 0);
    }

    @Override
    public void onCancel() {
        guideDialog.dismiss();
    }
}
