/*
 * Drives the general web dialog's load lifecycle. Each page start records the url and start time,
 * replaces the pending timeout and shows the loading indicator. Each finish cancels the timeout,
 * records an on-time load, hides the indicator and reveals the web view. Errors, including the
 * timeout that WebTimeoutRunnable raises, are either retried through loadHandler or end the dialog
 * through errorHandler.
 */
package com.dalterio.sdk.core.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdk.core.web.common.SdkBaseWebViewClient;
import com.dalterio.sdkbase.view.webview.WebviewHandler;
import com.dalterio.sdkbase.view.webview.WebviewUtils;

public class SdkWebViewClient extends SdkBaseWebViewClient
{
    final SdkWebDialog dialog;
    public SdkWebViewClient(SdkWebDialog dialog, Context context)
    {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView webView, final String loadUrl, Bitmap bitmap)
    {
        SdkLog.logWarn("myWeb onPageStarted");
        super.onPageStarted(webView, loadUrl, bitmap);
        // Retries and refreshes load this url, so later page starts such as redirects change what
        // is reloaded.
        dialog.url = loadUrl;
        dialog.cancelTimeout();
        dialog.timeoutRunnable = new WebTimeoutRunnable(this,webView,loadUrl);
        WebviewHandler.postDelayed(dialog.timeoutRunnable, dialog.timeout);
        WebviewUtils.setUrlLoadTime(dialog.context, loadUrl, System.currentTimeMillis());
        dialog.showLoading(dialog.context);
    }

    @Override
    public void onPageFinished(WebView webView, String loadUrl)
    {
        SdkLog.logWarn("myWeb onPageFinished");
        super.onPageFinished(webView, loadUrl);
        dialog.cancelTimeout();
        // A finish within timeout of the recorded start sets the url's stored load count to 1. A
        // late finish leaves the count unchanged.
        if (WebviewUtils.isLoadOneTime(dialog.context, loadUrl, dialog.timeout))
        {
            SdkLog.logInfo("当前页面:超时前加载完成");
            WebviewUtils.setUrlLoadCount(dialog.context, loadUrl, 1);
        }
        else
        {
            SdkLog.logInfo("当前页面:超时后加载完成");
        }
        dialog.hideLoading();
        dialog.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String errorUrl)
    {
        SdkLog.logWarn("myWeb onReceivedError");
        dialog.cancelTimeout();
        // Retry trace for a timeout: a count below 3 is incremented and the page reloaded after
        // 500 ms. A url starting at count 0 is reloaded at counts 1, 2 and 3, and the next timeout
        // closes the dialog. Any other error code closes after 200 ms without retrying.
        if (ERROR_TIMEOUT == errorCode)
        {
            int loadCount = WebviewUtils.getUrlLoadCount(dialog.context, errorUrl);
            if (loadCount < 3)
            {
                SdkLog.logWarn("超时处理，准备加载第" + (loadCount + 1) + "次");
                WebviewUtils.setUrlLoadCount(dialog.context, errorUrl, loadCount + 1);
                dialog.loadHandler.sendEmptyMessageDelayed(1, 500);
            }
            else
            {
                dialog.errorHandler.sendEmptyMessageDelayed(1, 200);
            }
        }
        else
        {
            dialog.errorHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    @TargetApi(8)
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error)
    {
        SdkLog.logWarn("myWeb onReceivedSslError");
        // The load is cancelled on any certificate error; this method schedules no retry or close.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        return super.shouldOverrideUrlLoading(webView, url);
    }

}
