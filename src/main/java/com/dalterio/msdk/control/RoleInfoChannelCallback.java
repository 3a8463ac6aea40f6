/*
 * Middle step of the role create-time chain: success passes the data to
 * responseParser.handleRoleCreateTime with a RoleCreateTimeCallback wrapping the same final
 * callback, and failure calls that callback's onFail directly.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MsdkCallback;

class RoleInfoChannelCallback implements HttpCallBack {
    final RoleInfoFetchCallback parent;
    private final MsdkCallback callback;

    RoleInfoChannelCallback(RoleInfoFetchCallback roleInfoFetchCallback, MsdkCallback roleCallback) {
        parent = roleInfoFetchCallback;
        callback = roleCallback;
    }

    @Override
    public void onSuccess(String data, String msg) {
        parent.sdk.responseParser.handleRoleCreateTime(data,
                new RoleCreateTimeCallback(this, callback));
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
