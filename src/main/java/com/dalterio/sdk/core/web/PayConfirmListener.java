package com.dalterio.sdk.core.web;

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
        dialog.sendPayState(2);
    }

    @Override
    public void onCancel() {
        confirmDialog.dismiss();
    }
}
