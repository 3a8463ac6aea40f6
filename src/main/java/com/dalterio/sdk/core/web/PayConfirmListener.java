/*
 * Handles the exit prompt that the pay dialog's back key raises. Confirming closes the prompt and
 * reports a cancelled payment through the dialog's handler. Declining only closes the prompt.
 */
package com.dalterio.sdk.core.web;

import com.dalterio.sdk.core.model.constant.PayConstant;
import com.dalterio.sdkbase.view.common.ConfirmDialog;

class PayConfirmListener implements ConfirmDialog.ConfirmListener {
    final PayWebDialog dialog;
    private final ConfirmDialog confirmDialog;
    PayConfirmListener(PayWebDialog dialog, ConfirmDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        confirmDialog.dismiss();
        dialog.sendPayState(PayConstant.CODE_PAY_CANCEL);
    }

    @Override
    public void onCancel() {
        confirmDialog.dismiss();
    }
}
