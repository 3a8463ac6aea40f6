/*
 * Last HTTP step of the role create-time chain: it wraps the response data string in a Bundle
 * under create_time, the key that RoleCreateCallback and RoleLevelUpCallback read, and relays
 * failures unchanged.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MsdkCallback;

class RoleCreateTimeCallback implements HttpCallBack {
    final RoleInfoChannelCallback parent;
    private final MsdkCallback callback;

    RoleCreateTimeCallback(RoleInfoChannelCallback roleInfoChannelCallback, MsdkCallback roleCallback) {
        parent = roleInfoChannelCallback;
        callback = roleCallback;
    }

    @Override
    public void onSuccess(String data, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("create_time", data);
        callback.onSuccess(bundle);
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }

}
