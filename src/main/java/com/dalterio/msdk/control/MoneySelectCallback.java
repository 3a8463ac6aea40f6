/*
 * Receives the amount chosen in MoneySelectDialog: confirming writes it into the pay parameters
 * under the money key and passes them to sdk.userPay, while cancelling reports pay_cancel as a pay
 * failure.
 */
package com.dalterio.msdk.control;

import android.content.Context;

import com.dalterio.msdk.views.MoneySelectDialog;

import java.util.HashMap;

class MoneySelectCallback implements MoneySelectDialog.MoneyCallback {
    final MsdkController sdk;
    private final HashMap params;
    private final Context context;

    MoneySelectCallback(MsdkController sdk, HashMap cchParams, Context context) {
        this.sdk = sdk;
        this.params = cchParams;
        this.context = context;
    }

    @Override
    public void onConfirm(String money) {
        params.remove("money");
        params.put("money", money);
        sdk.userPay(context, params);
    }

    @Override
    public void onCancel() {
        sdk.sdkCallback.onPayFail("pay_cancel");
    }
}
