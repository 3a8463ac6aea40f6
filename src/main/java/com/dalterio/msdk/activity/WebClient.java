/*
 * Drives the load lifecycle of the activity's WebView. Each page start schedules a TimeoutTask and
 * shows the loading dialog, and each page finish cancels the timeout, hides the dialog and reveals
 * the WebView. Errors either retry through urlHandler or close through errorHandler. Per-url start
 * times and load counts live in WebviewUtils prefs, which the activity clears on destroy.
 */
package com.dalterio.msdk.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dalterio.sdk.core.web.common.SdkBaseWebViewClient;
import com.dalterio.sdkbase.view.webview.WebviewHandler;
import com.dalterio.sdkbase.view.webview.WebviewUtils;

public class WebClient extends SdkBaseWebViewClient {

    final SdkCustomerServiceActivity activity;

    public WebClient(SdkCustomerServiceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.logDebug("myWeb onPageStarted");
        super.onPageStarted(view, url, favicon);
        // Storing the started url, including each redirect, makes a retry in UrlLoadHandler reload
        // this page.
        activity.url = url;
        // Cancelling first keeps at most one timeout pending, even when pages start back to back.
        activity.cancelTimeout();
        activity.timeoutTask = new TimeoutTask(this, view, url);
        WebviewHandler.postDelayed(activity.timeoutTask, activity.timeoutMillis);
        WebviewUtils.setUrlLoadTime(activity.context, url, System.currentTimeMillis());
        activity.showLoading(activity.context);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.logDebug("myWeb onPageFinished");
        super.onPageFinished(view, url);
        activity.cancelTimeout();
        // If WebviewUtils.isLoadOneTime reports that the page finished within timeoutMillis of its
        // recorded start, the url's load count is set back to 1.
        if (WebviewUtils.isLoadOneTime(activity.context, url, activity.timeoutMillis)) {
            activity.logDebug("当前页面:超时前加载完成");
            WebviewUtils.setUrlLoadCount(activity.context, url, 1);
        } else {
            activity.logDebug("当前页面:超时后加载完成");
        }

        activity.dismissLoading();
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.logDebug("myWeb onReceivedError");
        // TimeoutTask also arrives here. Cancelling clears the field, and it stops a real error
        // from also firing a timeout later.
        activity.cancelTimeout();
        // A timeout reloads the page up to three times before giving up
        if (ERROR_TIMEOUT == errorCode) {
            int loadCount = WebviewUtils.getUrlLoadCount(activity.context, failingUrl);
            // Example: a stored count of 2 becomes 3, and the page reloads 500 ms later. The next
            // timeout sees 3 and goes to errorHandler instead.
            if (loadCount < 3) {
                activity.logDebug("超时处理，准备加载第" + (loadCount + 1) + "次");
                WebviewUtils.setUrlLoadCount(activity.context, failingUrl, loadCount + 1);
                activity.urlHandler.sendEmptyMessageDelayed(1, 500L);
            } else {
                activity.errorHandler.sendEmptyMessageDelayed(1, 200L);
            }
        } else {
            activity.errorHandler.sendEmptyMessageDelayed(1, 200L);
        }

    }

    @Override
    @TargetApi(8)
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        activity.logDebug("myWeb onReceivedSslError");
        // Any certificate error cancels the request, so the page is never loaded past it.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
