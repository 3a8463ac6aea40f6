/*
 * Dialog click listener for the confirm choice: any click reports success to the wrapped
 * MsdkCallback with a new, empty Bundle, whatever the button index.
 */
package com.dalterio.msdk.control;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MsdkManager controller;
    private final MsdkCallback callback;

    ConfirmDialogListener(MsdkManager controller, MsdkCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        callback.onSuccess(new Bundle());
    }
}
