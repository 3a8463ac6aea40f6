/*
 * Relays a change-account result to the game callback, reached through the owning
 * SwitchUserCallback's controller. Success passes the bundle on, and failure passes the message
 * on.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

class UserSwitchCallback implements MsdkCallback {
    final SwitchUserCallback owner;

    UserSwitchCallback(SwitchUserCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Bundle obj) {
        owner.controller.sdkCallback.onUserSwitchSuccess(obj);
    }

    @Override
    public void onFail(String msg) {
        owner.controller.sdkCallback.onUserSwitchFail(msg);
    }
}
