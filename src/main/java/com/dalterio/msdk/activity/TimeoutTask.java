package com.dalterio.msdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Posted at each page start. If it is not cancelled, it reports ERROR_TIMEOUT so timeouts take the
 * retry path.
 */
class TimeoutTask implements Runnable {
    final WebClient client;
    private final WebView view;
    private final String url;

    TimeoutTask(WebClient client, WebView view, String url) {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        this.client.activity.logDebug("myWeb timeout..");
        this.client.onReceivedError(this.view, WebViewClient.ERROR_TIMEOUT, "网络超时，请稍后再试.", this.url);
    }
}
