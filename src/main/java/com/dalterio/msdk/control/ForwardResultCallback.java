/*
 * Relays onSuccess and onFail, with the same message, to the MResultCallback given at
 * construction, and also keeps the ActivationCodeCallback passed in as its parent field.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.MResultCallback;

class ForwardResultCallback implements MResultCallback {
    final ActivationCodeCallback parent;
    private final MResultCallback callback;

    ForwardResultCallback(ActivationCodeCallback parent, MResultCallback resultCallback) {
        super();
        this.parent = parent;
        callback = resultCallback;
    }


    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
