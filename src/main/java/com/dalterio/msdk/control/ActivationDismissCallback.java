/*
 * Releases the waiting activation flow once the activation notice is closed.
 */
package com.dalterio.msdk.control;

import android.content.DialogInterface;

import com.dalterio.msdk.interfaces.MResultCallback;

class ActivationDismissCallback implements DialogInterface.OnDismissListener {
    final ActivationStateCallback parent;
    private final MResultCallback callback;

    ActivationDismissCallback(ActivationStateCallback parent, MResultCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The dialog argument is ignored, so a button, the back key or a dismiss call from code
        // all count as success.
        callback.onSuccess();
    }
}
