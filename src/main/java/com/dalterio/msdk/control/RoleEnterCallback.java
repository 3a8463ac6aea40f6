/*
 * Continuation that passes the saved role map to the platform's roleEnterGame after the preceding
 * step succeeds; on failure nothing happens and the platform is not told.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

import java.util.HashMap;

class RoleEnterCallback implements MsdkCallback {
    final MsdkManager controller;
    private final HashMap map;

    RoleEnterCallback(MsdkManager controller, HashMap map) {
        this.controller = controller;
        this.map = map;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        controller.platform.roleEnterGame(map);
    }

    @Override
    public void onFail(String msg) {

    }
}
