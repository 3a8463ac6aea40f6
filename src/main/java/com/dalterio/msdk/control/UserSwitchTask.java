/*
 * Runnable that starts a user switch on the manager's platform with the captured context; platform
 * is read when the task runs, not when built.
 */
package com.dalterio.msdk.control;

import android.content.Context;

class UserSwitchTask implements Runnable {
    final MsdkManager controller;
    private final Context context;

    UserSwitchTask(MsdkManager controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        controller.platform.userSwitch(context);
    }
}
