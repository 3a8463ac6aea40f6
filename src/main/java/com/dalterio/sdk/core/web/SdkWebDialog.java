/*
 * Shows a general web page in a full-screen dialog with load-timeout and retry handling. onCreate
 * builds the web view and posts to SdkWebMessageHandler, which loads url, or closes the dialog
 * when the url is empty or the device is offline. SdkWebViewClient arms a timeout on each page
 * start and shows a loading indicator. On an error it either reposts the load through loadHandler
 * or ends the dialog through errorHandler and closeHandler. The web view stays invisible until a
 * page finishes. The host must call release when it goes away.
 */
package com.dalterio.sdk.core.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.dalterio.sdk.core.interfaces.SdkWebCallback;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdk.core.web.common.SdkWebChromeClient;
import com.dalterio.sdk.core.web.common.SdkWebJsInterface;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.loading.LoadingDialog;
import com.dalterio.sdkbase.view.webview.WebViewBase;
import com.dalterio.sdkbase.view.webview.WebviewHandler;
import com.dalterio.sdkbase.view.webview.WebviewUtils;

public class SdkWebDialog extends Dialog
{
    /**
     * JsObj casts this to Activity, so it must be an Activity context.
     */
    Context context;
    WebViewBase webView;
    String url;
    /**
     * Only its progress method acts, and only while the loading indicator is showing.
     */
    SdkWebCallback webCallback = new SdkWebDialogCallback(this);
    private LoadingDialog loadingDialog;
    /**
     * The number of milliseconds a page may take from start to finish before WebTimeoutRunnable
     * reports a timeout. It is also the window used to judge a load as on time.
     */
    long timeout = 5000;
    private final int maxRetry = 3;
    /**
     * When true, the message handler makes the web view background transparent each time it loads
     * the page.
     */
    boolean transparent = false;
    private boolean closeOnBack = false;
    private SdkWebChromeClient chromeClient;
    /**
     * These handlers bind to the looper of the thread constructing the dialog.
     */
    Handler loadHandler = new SdkWebMessageHandler(this);
    Handler closeHandler = new SdkWebCloseHandler(this);
    Handler errorHandler = new SdkWebNetErrorHandler(this);
    /**
     * At most one timeout is pending, because each page start cancels the previous runnable before
     * posting a new one.
     */
    Runnable timeoutRunnable;

    public SdkWebDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setTransparent(boolean transparent)
    {
        this.transparent = transparent;
    }

    /**
     * A page shown over the game: the web view's own background is dropped so the game stays
     * visible outside the page's content.
     */
    public void setOutside(boolean outside)
    {
        this.transparent = outside;
    }

    public void setCloseOnBack(boolean closeOnBack)
    {
        this.closeOnBack = closeOnBack;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme_main", "style", context));
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundDrawable(null);

        webView = new WebViewBase(context);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewParams);
        layout.addView(webView);

        setContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        webView.setEnableHardwareAccelerated(false);
        // The window resizes for the keyboard, and the keyboard stays hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        chromeClient = new SdkWebChromeClient(context, webCallback);
        webView.setDownloadListener(new SdkWebDownloadListener(this));

        webView.setWebViewClient(new SdkWebViewClient(this,context));
        webView.setWebChromeClient(chromeClient);

        String oldUA = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(oldUA.replace("Android", "Android RastarWebView"));

        webView.addJavascriptInterface(new JsObj(context), "webUtils");

        // The first load goes through the message handler after a short delay. The web view stays
        // invisible until onPageFinished reveals it, so only the loading indicator shows
        // meanwhile.
        loadHandler.sendEmptyMessageDelayed(0,100);
        webView.setVisibility(View.INVISIBLE);
    }

    void showLoading(Context dContext)
    {
        // A null context is ignored. The indicator is created once, reused, and not shown again
        // while it is already visible.
        if(null == dContext)
            return;

        if(null == loadingDialog){
            loadingDialog = new LoadingDialog(dContext);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if(null!=loadingDialog && !loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    final void hideLoading()
    {
        if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    void setLoadingMessage(String msg)
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.setLoadingMessage(msg);
        }
    }

    public class JsObj extends SdkWebJsInterface
    {
        public JsObj(Context context)
        {
            super((Activity) context,webView);
        }

        @JavascriptInterface
        public void enRefresh()
        {
            SdkLog.logInfo("wap 调用enRefresh");
            // A refresh goes through the same delayed load path, so it reloads the latest url
            // recorded by onPageStarted.
            loadHandler.sendEmptyMessageDelayed(0,200);
        }

        @Override
        @JavascriptInterface
        public void enClose()
        {
            super.enClose();
            SdkLog.logInfo("wap 调用enClose");
            closeHandler.sendEmptyMessage(0);
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the web history first. At the first page it closes the dialog only when
        // closeOnBack is set. Back is always consumed, so the default cancel never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            if (webView.canGoBack()) webView.goBack();
            else if (closeOnBack) dismiss();
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    final void cancelTimeout()
    {
        if (timeoutRunnable != null)
        {
            WebviewHandler.removeCallbacks(timeoutRunnable);
            // Nulling the field makes a repeated call do nothing.
            timeoutRunnable = null;
        }
    }

    public void release()
    {
        SdkLog.logInfo("myWeb被销毁，先关闭加载进度框");
        hideLoading();
        cancelTimeout();
        // Pending loads and error closes are dropped before dismissing, so nothing reloads or
        // shows a toast after release.
        loadHandler.removeCallbacksAndMessages(null);
        errorHandler.removeCallbacksAndMessages(null);
        dismiss();
        if (webView != null) webView.destroy();
        WebviewUtils.clearWebviewPrefs(context);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Results are forwarded only after onCreate has built the chrome client.
        if(null != chromeClient)
            chromeClient.onActivityResult(requestCode,resultCode,intent);
    }

}
