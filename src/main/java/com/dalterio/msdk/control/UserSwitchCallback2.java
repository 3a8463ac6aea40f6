package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class UserSwitchCallback2 implements SdkActionCallback {
    final MsdkController sdk;

    UserSwitchCallback2(MsdkController sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        sdk.sdkCallback.onUserSwitchSuccess(bundle);
    }

    @Override
    public void onFailed(String e) {
        sdk.sdkCallback.onUserSwitchFail(e);
    }

    @Override
    public void onCancel(String cancel) {
        sdk.sdkCallback.onUserSwitchFail("switch_cancel");
    }
}
