/*
 * Handles the core SDK's switch-user result: success runs the controller's shared login handling
 * with a UserSwitchCallback, while failure or cancel reports onUserSwitchFail.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

/** 切换用户回调 */
class SwitchUserCallback implements SdkActionCallback {
    final MsdkController controller;

    SwitchUserCallback(MsdkController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        controller.handleLoginResult(bundle, new UserSwitchCallback(this));
    }

    @Override
    public void onFailed(String message) {
        controller.sdkCallback.onUserSwitchFail(message);
    }

    @Override
    public void onCancel(String message) {
        // The cancel message is ignored and replaced by the fixed "switch_cancel" text.
        controller.sdkCallback.onUserSwitchFail("switch_cancel");
    }
}
