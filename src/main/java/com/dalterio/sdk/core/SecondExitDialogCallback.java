/*
 * Reports the choice made in the list-style exit dialog, ExitDialogForSecond, to the game's
 * callback in the same way as ExitDialogCallback: exit gives onSuccess with an empty Bundle, and
 * close gives onCancel with the cancel tip text.
 */
package com.dalterio.sdk.core;

import android.os.Bundle;

import com.dalterio.sdk.app.exit.ExitDialogForSecond;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class SecondExitDialogCallback implements ExitDialogForSecond.ExitDialogCallBack {
    private final SdkActionCallback callback;
    final ExitRunnable parent;
    private final String cancelMessage;

    SecondExitDialogCallback(ExitRunnable exitRunnable, SdkActionCallback callback, String cancelTip) {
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
