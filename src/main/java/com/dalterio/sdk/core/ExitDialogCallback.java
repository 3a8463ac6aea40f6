/*
 * Reports the choice made in the plain ExitDialog to the game's callback. Confirming exit gives
 * onSuccess with an empty Bundle. Closing gives onCancel with the cancel tip text that userExit
 * read beforehand.
 */
package com.dalterio.sdk.core;

import android.os.Bundle;

import com.dalterio.sdk.app.exit.ExitDialog;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class ExitDialogCallback implements ExitDialog.ExitCallBack {
    private final SdkActionCallback callback;
    final ExitRunnable parent;
    private final String cancelMessage;

    ExitDialogCallback(ExitRunnable exitRunnable, SdkActionCallback callback, String cancelTip) {
        parent = exitRunnable;
        this.callback = callback;
        cancelMessage = cancelTip;
    }

    @Override
    public void exit() {
        callback.onSuccess(new Bundle());
    }

    @Override
    public void close() {
        callback.onCancel(cancelMessage);
    }
}
