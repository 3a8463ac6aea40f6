/*
 * Relays the result of an exit-game action to the owning controller's sdkCallback. Success reports
 * exit success; failure and cancel both report exit failure, and the message is dropped.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class ExitGameCallback implements SdkActionCallback {

    final MsdkController owner;

    ExitGameCallback(MsdkController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        owner.sdkCallback.onExitGameSuccess();
    }

    @Override
    public void onFailed(String msg) {
        owner.sdkCallback.onExitGameFail();
    }

    @Override
    public void onCancel(String msg) {
        owner.sdkCallback.onExitGameFail();
    }
}
