/*
 * Finishes a payment flow for each message it receives. It stops the page load, dismisses the
 * dialog if it is showing, and then maps the message's state code to the dialog's success, failure
 * or cancel report, each with a localized message.
 */
package com.dalterio.sdk.core.web;

import android.os.Handler;
import android.os.Message;

import com.dalterio.sdk.core.model.constant.PayConstant;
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

        // The dialog is dismissed before reporting, so the callback always sees it closed.
        if (dialog.isShowing())
            dialog.dismiss();

        switch (msg.what) {
            case PayConstant.CODE_PAY_FAILED:
                String errorMsg = CommonUtil.getStringByName("sjoy_pay_state_fail", dialog.context);
                dialog.onPayFailed(errorMsg);
                break;
            case PayConstant.CODE_PAY_SUCCESS:
                dialog.onPaySuccess();
                break;
            case PayConstant.CODE_PAY_CANCEL:
                String cancelMsg = CommonUtil.getStringByName("sjoy_pay_state_cancel", dialog.context);
                dialog.onPayCancel(cancelMsg);
                break;
            // The jump code closes the dialog but only logs; the callback is not told.
            case PayConstant.CODE_PAY_JUMP:
                dialog.logDebug("支付跳转");
                break;
        }
    }
}
