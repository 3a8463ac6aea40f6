/*
 * Finishes the hosting activity whenever its web dialog is dismissed, whether by the back key, the
 * page or release.
 */
package com.dalterio.sdk.core.web;

import android.content.DialogInterface;

class SdkWebActivityDismissListener implements DialogInterface.OnDismissListener {
    final SdkWebActivity activity;
    SdkWebActivityDismissListener(SdkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
