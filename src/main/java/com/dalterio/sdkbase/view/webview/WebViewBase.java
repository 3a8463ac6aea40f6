/*
 * A WebView with JavaScript and DOM storage turned on when it is built, plus a switch between
 * hardware and software layer drawing.
 */
package com.dalterio.sdkbase.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * SDK 页面共用的 WebView：页面通过 JS 桥与 SDK 交互，所以打开 JavaScript
 */
public class WebViewBase extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewBase(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setEnableHardwareAccelerated(boolean enable) {
        // The null paint means the layer is drawn with no extra paint effects.
        setLayerType(enable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }
}
