/*
 * On success calls MsdkManager's platform.roleUpgrade with the role map given at construction and
 * ignores the Bundle; failure does nothing, so the platform gets no upgrade in that case.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

import java.util.HashMap;

class RoleUpgradeNotifier implements MsdkCallback {
    final MsdkManager parent;
    private final HashMap roleData;

    RoleUpgradeNotifier(MsdkManager msdkManager, HashMap roleDataHashMap) {
        parent = msdkManager;
        roleData = roleDataHashMap;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        parent.platform.roleUpgrade(roleData);
    }

    @Override
    public void onFail(String msg) {

    }
}
