/*
 * Outcome of a pre-payment step: success passes the original context and pay map to the manager's
 * payDirect; any failure is reported to the game as onPayFail with the "pay_cancel" code.
 */
package com.dalterio.msdk.control;

import android.content.Context;
import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;

import java.util.HashMap;

class PayResultCallback implements MsdkCallback {
    final MsdkManager controller;
    private final Context context;
    private final HashMap map;

    PayResultCallback(MsdkManager controller, Context context, HashMap map) {
        this.controller = controller;
        this.context = context;
        this.map = map;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        controller.payDirect(context, map);
    }

    @Override
    public void onFail(String msg) {
        controller.initCallback.onPayFail("pay_cancel");
    }
}
