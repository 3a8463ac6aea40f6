package com.dalterio.sdk.core.web;

import android.os.Handler;
import android.os.Message;

import com.dalterio.sdkbase.utils.CommonUtil;

class PayWebDialogHandler extends Handler {
    final PayWebDialog dialog;
    PayWebDialogHandler(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            if (dialog.webView != null) {
                dialog.webView.stopLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dialog.isShowing())
            dialog.dismiss();

        switch (msg.what) {
            case 0:
                String errorMsg = CommonUtil.getStringByName("sjoy_pay_state_fail", dialog.context);
                dialog.onPayFailed(errorMsg);
                break;
            case 1:
                dialog.onPaySuccess();
                break;
            case 2:
                String cancelMsg = CommonUtil.getStringByName("sjoy_pay_state_cancel", dialog.context);
                dialog.onPayCancel(cancelMsg);
                break;
            case 3:
                dialog.logDebug("支付跳转");
                break;
        }
    }
}
