/*
 * Continuation that forwards the saved role map to the platform's roleCreate once the preceding
 * step succeeds; a failure is dropped, so the platform is not told of that role.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

import java.util.HashMap;

class PlatformRoleCreateCallback implements MsdkCallback {
    final MsdkManager controller;
    private final HashMap map;

    PlatformRoleCreateCallback(MsdkManager controller, HashMap map) {
        this.controller = controller;
        this.map = map;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        controller.platform.roleCreate(map);
    }

    @Override
    public void onFail(String msg) {

    }
}
