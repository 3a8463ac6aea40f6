/*
 * Routes clicks from the guide dialog's three buttons by comparing the clicked view's identity
 * with the dialog's fields.
 */
package com.dalterio.sdk.app.floatwindow;

import android.view.View;

class GuideDialogClickListener implements View.OnClickListener {
    final FWGuideDialog guideDialog;

    GuideDialogClickListener(FWGuideDialog guideDialog) {
        this.guideDialog = guideDialog;
    }

    public void onClick(View v) {
        if (v == guideDialog.contentButton) {
            guideDialog.guideImage.setImageResource(FWGuideDialog.getResourceId(guideDialog.context, "sjoy_float_guide_two",
                    "drawable"));
            // INVISIBLE keeps the button's space in the layout while blocking further taps from
            // swapping the image again.
            guideDialog.contentButton.setVisibility(View.INVISIBLE);
        }

        if (v == guideDialog.cancelButton) {
            // With no ConfirmListener set, the cancel and set buttons do nothing and the dialog
            // stays open.
            if (guideDialog.confirmListener != null) {
                guideDialog.confirmListener.onCancel();
            }
        }

        if (v == guideDialog.setButton) {
            if (guideDialog.confirmListener != null) {
                guideDialog.confirmListener.onToSet();
            }
        }
    }
}
