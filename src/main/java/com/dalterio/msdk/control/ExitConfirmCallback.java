/*
 * Result of the exit confirmation dialog from MsdkController.doExitGame: on confirm it lets the
 * old platform layer exit and then tells the game exit succeeded; a declined dialog produces no
 * callback.
 */
package com.dalterio.msdk.control;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

class ExitConfirmCallback implements MsdkCallback {
    final MsdkController controller;
    private final Context context;

    ExitConfirmCallback(MsdkController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        controller.platformCore.mExitGame(context);
        controller.sdkCallback.onExitGameSuccess();
    }

    @Override
    public void onFail(String msg) {
    }
}
