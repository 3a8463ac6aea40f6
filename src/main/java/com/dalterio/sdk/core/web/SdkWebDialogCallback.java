/*
 * Forwards only load progress to the general web dialog, as the localized loading text followed by
 * the number, so 42 appends "42%". The start, finish and error events do nothing here.
 */
package com.dalterio.sdk.core.web;

import com.dalterio.sdk.core.interfaces.SdkWebCallback;
import com.dalterio.sdkbase.utils.CommonUtil;

class SdkWebDialogCallback implements SdkWebCallback {
    final SdkWebDialog dialog;
    SdkWebDialogCallback(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void loadStart(String message) {

    }

    @Override
    public void loading(int progress) {
        String message = CommonUtil.getStringByName("sjoy_loading", dialog.context);
        dialog.setLoadingMessage(message+progress+"%");
    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void loadError(String message) {

    }
}
