/*
 * Handles the update button: it starts the network-checked download of the dialog's URL, then
 * leaves or closes the dialog.
 */
package com.dalterio.msdk.views;

import android.view.View;

class UpdateButtonClickListener implements android.view.View.OnClickListener {

    final UpdateDialog dialog;

    UpdateButtonClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.checkNetworkAndDownload(dialog.downloadUrl);
        // The download is requested before either branch, so forced and optional updates both
        // start it; only a forced update calls goHome instead of dismiss.
        if (dialog.forceUpdate) dialog.goHome();
        else dialog.dismiss();
    }
}
