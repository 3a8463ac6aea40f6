/*
 * Runnable that exits through the manager's platform when one is set, and otherwise falls back to
 * a generic exit dialog that reports to the manager's init callback.
 */
package com.dalterio.msdk.control;

import android.content.Context;

import com.dalterio.msdk.utils.MViewUtil;

class ExitGameTask implements Runnable {
    final MsdkManager controller;
    private final Context context;

    ExitGameTask(MsdkManager controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        if (controller.platform != null) {
            controller.platform.doExitGame(context);
        } else {
            MViewUtil.showAndroidExit(context, controller.initCallback);
        }
    }
}
