/*
 * Task body for the exit button: asks the shared SDK core to run its exit flow, passing an
 * ExitResultCallback bound to this runnable.
 */
package com.dalterio.sdk.app;

class ExitRunnable implements Runnable {
    final ExitClickListener clickListener;

    ExitRunnable(ExitClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.sdkCore.userExit(clickListener.activity, new ExitResultCallback(this));
    }
}
