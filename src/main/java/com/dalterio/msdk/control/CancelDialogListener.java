/*
 * Dialog click listener for the cancel choice: any click reports failure to the wrapped
 * MsdkCallback with a fixed message, without looking at the dialog or the button index.
 */
package com.dalterio.msdk.control;

import android.content.DialogInterface;

import com.dalterio.msdk.interfaces.MsdkCallback;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MsdkManager controller;
    private final MsdkCallback callback;

    CancelDialogListener(MsdkManager controller, MsdkCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        callback.onFail("取消");
    }
}
