/*
 * Reports a page that did not finish in time. When run on the shared WebviewHandler, it feeds a
 * timeout error for the captured view and url into the client's error path, which retries or
 * closes.
 */
package com.dalterio.sdk.core.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalterio.sdk.core.utils.SdkLog;

class WebTimeoutRunnable implements Runnable{

    final SdkWebViewClient webClient;
    private final WebView view;
    private final String url;
    WebTimeoutRunnable(SdkWebViewClient webClient, WebView view, String url) {
        this.webClient = webClient;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        SdkLog.logWarn("myWeb timeout..");
        webClient.onReceivedError(view, WebViewClient.ERROR_TIMEOUT, "网络超时，请稍后再试.", url);
    }
}
