/*
 * Decides from the state string the game-active check delivers whether to show ActivationDialog
 * before finishing, and passes failures on unchanged.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MResultCallback;
import com.dalterio.msdk.views.ActivationDialog;

/**
 * Last step of the activation chain. The caller hears success either right away or only after the
 * notice is closed.
 */
class ActivationStateCallback implements HttpCallBack {
    final ActivationResponseCallback parent;
    private final String codeId;
    private final String qqGroupKey;
    private final String siteUrl;
    private final MResultCallback callback;

    ActivationStateCallback(ActivationResponseCallback parent, String codeId, String qqGroupKey, String siteUrl, MResultCallback callback) {
        this.parent = parent;
        this.codeId = codeId;
        this.qqGroupKey = qqGroupKey;
        this.siteUrl = siteUrl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // 返回 "0" 时先弹窗，关闭后再继续；否则直接继续
        if ("0".equals(data)) {
            // A dialog needs a context that can show windows, normally an activity; this one is
            // the controller's context, reached two links up the chain.
            ActivationDialog dialog = new ActivationDialog(parent.parent.sdk.context);
            // The dialog gets the same code id, group key and site address that
            // ActivationCodeCallback read from its bundle.
            dialog.setActivationInfo(codeId,
                    qqGroupKey, siteUrl);
            // Success is reported only on dismiss, so the flow waits until the dialog goes away,
            // however the user closes it.
            dialog.setOnDismissListener(new ActivationDismissCallback(this, callback));
            dialog.show();
        } else {
            // Any data other than exactly "0", including null or "1", skips the dialog and reports
            // success at once.
            callback.onSuccess();
        }
    }

    @Override
    public void onFail(String msg) {
        // The failure message passes through unchanged, and no dialog is shown.
        callback.onFail(msg);
    }
}
