/*
 * Exposes the base SDK script bridge to the page and extends enClose so that it also closes the
 * activity. Script calls run off the main thread, so the finish is posted to finishHandler.
 */
package com.dalterio.msdk.activity;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dalterio.sdk.core.web.common.SdkWebJsInterface;

class WebJsInterface extends SdkWebJsInterface {
    final SdkCustomerServiceActivity activity;

    public WebJsInterface(SdkCustomerServiceActivity activity, Context context) {
        super((Activity) context, activity.webView);
        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public void enClose() {
        super.enClose();
        this.activity.logDebug("wap 调用enClose");
        this.activity.finishHandler.sendEmptyMessage(0);
    }
}
