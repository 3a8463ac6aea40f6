/*
 * Adapts the core SDK's account-switch result to the game's SJoy callback, folding cancel into
 * failure.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class UserSwitchListener implements SdkActionCallback {
    final MsdkController sdk;

    UserSwitchListener(MsdkController sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        sdk.sdkCallback.onUserSwitchSuccess(bundle);
    }

    @Override
    public void onFailed(String msg) {
        sdk.sdkCallback.onUserSwitchFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        // The cancel message is dropped; the game gets the fixed reason "switch_cancel" through
        // the same failure method.
        sdk.sdkCallback.onUserSwitchFail("switch_cancel");
    }
}
