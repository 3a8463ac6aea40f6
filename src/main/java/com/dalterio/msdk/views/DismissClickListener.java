/*
 * Button handler that only closes the dialog it is attached to; it starts no download and changes
 * no download state.
 */
package com.dalterio.msdk.views;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    final UpdateDialog dialog;

    DismissClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismisses the clicked dialog, not the update dialog
        dialog.dismiss();
    }
}
