/*
 * Receives the result of the exit flow that ExitRunnable starts, and finds the activity through
 * the runnable's click listener. Success finishes that activity; failure or cancel shows the
 * message in a toast.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class ExitResultCallback implements SdkActionCallback {
    /**
     * Kept only to reach the activity through runnable.clickListener.activity.
     */
    final ExitRunnable runnable;

    ExitResultCallback(ExitRunnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        runnable.clickListener.activity.finish();
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(runnable.clickListener.activity, "fail:"+msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(runnable.clickListener.activity, "cancel:"+msg, Toast.LENGTH_SHORT).show();
    }
}
