/*
 * On success calls MsdkManager's platform.roleUpdate with the role map given at construction and
 * ignores the Bundle; failure does nothing, so the platform gets no update in that case.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

import java.util.HashMap;

class RoleUpdateNotifier implements MsdkCallback {
    final MsdkManager parent;
    private final HashMap roleData;

    RoleUpdateNotifier(MsdkManager msdkManager, HashMap roleInfoHashMap) {
        parent = msdkManager;
        roleData = roleInfoHashMap;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        parent.platform.roleUpdate(roleData);
    }

    @Override
    public void onFail(String msg) {

    }

}
