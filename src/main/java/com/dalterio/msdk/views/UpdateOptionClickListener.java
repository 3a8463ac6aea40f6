/*
 * Dialog option handler that starts downloading the URL fixed at construction.
 */
package com.dalterio.msdk.views;

import android.content.DialogInterface;

class UpdateOptionClickListener implements android.content.DialogInterface.OnClickListener {

    final UpdateDialog dialog;
    private final String url;

    UpdateOptionClickListener(UpdateDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The DialogInterface parameter shadows the field, so this.dialog is needed to reach the
        // UpdateDialog.
        this.dialog.startDownload(url);
    }
}
