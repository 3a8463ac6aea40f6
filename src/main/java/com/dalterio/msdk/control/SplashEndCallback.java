/*
 * When the splash dialog finishes, asks the manager to initialize its platform.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.views.SplashDialog;

class SplashEndCallback implements SplashDialog.SplashCallback {
    final MsdkManager controller;

    SplashEndCallback(MsdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onEnd() {
        controller.initPlatform();
    }
}
