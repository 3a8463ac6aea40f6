/*
 * Reports an init_success action over HTTP, then hands the Boolean in message.obj to
 * MsdkManager.initAction as the show-loading flag; obj must be a non-null Boolean, or the cast or
 * unboxing throws.
 */
package com.dalterio.msdk.control;

import android.os.Handler;
import android.os.Message;

import com.dalterio.sdk.core.utils.PublicUtils;

class InitHandler extends Handler {
    final MsdkManager owner;

    InitHandler(MsdkManager msdkManager) {
        owner = msdkManager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        PublicUtils.httpPostSdkAction(owner.context, "init_success");
        boolean showLoading = (Boolean) message.obj;
        owner.initAction(showLoading);
    }
}
