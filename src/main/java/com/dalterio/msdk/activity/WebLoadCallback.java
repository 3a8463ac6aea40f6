/*
 * Receives progress from the chrome client and turns it into the loading dialog's text. Start,
 * finish and error events are ignored.
 */
package com.dalterio.msdk.activity;

import com.dalterio.sdk.core.interfaces.SdkWebCallback;
import com.dalterio.sdkbase.utils.CommonUtil;

class WebLoadCallback implements SdkWebCallback {
    final SdkCustomerServiceActivity activity;

    WebLoadCallback(SdkCustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadStart(String pageTitle) {
    }

    @Override
    public void loading(int newProgress) {
        // Appends the percent to the sjoy_loading string, so a progress of 45 gives that string
        // followed by "45%".
        String baseMessage = CommonUtil.getStringByName("sjoy_loading", this.activity.context);
        this.activity.setLoadingMessage(baseMessage + newProgress + "%");
    }

    @Override
    public void loadFinish() {
    }

    @Override
    public void loadError(String failingUrl) {
    }
}
