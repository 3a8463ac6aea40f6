/*
 * Reads the activation details that a successful fetch returns, logs them, and starts the
 * activation check with them.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MResultCallback;
import com.dalterio.msdk.interfaces.MsdkCallback;

class ActivationCodeCallback implements MsdkCallback {
    final MsdkController sdk;
    private final MResultCallback callback;

    ActivationCodeCallback(MsdkController sdk, MResultCallback resultCallback) {
        this.sdk = sdk;
        callback = resultCallback;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // A missing key makes getString return null, and that null is logged and passed on as it
        // is.
        String url = bundle.getString("url");
        String a_qq_group_key = bundle.getString("a_qq_group_key");
        String code_id = bundle.getString("code_id");
        sdk.sendLog("<a_qq_group_key>" + a_qq_group_key + "<url>" + url + "<code_id>" + code_id);

        // ForwardResultCallback wraps the caller's callback, so the check's outcome reaches the
        // caller only through that wrapper.
        sdk.checkActivation(code_id, a_qq_group_key, url, new ForwardResultCallback(this, callback));
    }

    // 获取失败时不阻断流程，直接按成功继续
    @Override
    public void onFail(String msg) {
        callback.onSuccess();
    }
}
