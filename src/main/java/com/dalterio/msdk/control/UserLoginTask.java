/*
 * Runnable that starts a login on the manager's platform with the captured context; platform is
 * read when the task runs, not when it is built.
 */
package com.dalterio.msdk.control;

import android.content.Context;

class UserLoginTask implements Runnable {
    final MsdkManager controller;
    private final Context context;

    UserLoginTask(MsdkManager controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        controller.platform.userLogin(context);
    }
}
