/*
 * Shows a web page, given by the "url" extra, in a centred panel sized from the screen. It closes
 * on back, on the close button, on a page script call, or on network trouble. onCreate builds the
 * WebView, wires in WebClient, WebLoadCallback, WebJsInterface and WebDownloadListener, and then
 * posts to urlHandler to start the load. Those helpers share this activity's package-private
 * fields: context, url, webView, timeoutTask and the three handlers. A loading dialog covers each
 * page load, and a timeout runnable either retries the load or ends in a delayed finish.
 */
package com.dalterio.msdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalterio.msdk.utils.Logger;
import com.dalterio.sdk.core.interfaces.SdkWebCallback;
import com.dalterio.sdk.core.web.common.SdkWebChromeClient;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.loading.LoadingDialog;
import com.dalterio.sdkbase.view.webview.WebViewBase;
import com.dalterio.sdkbase.view.webview.WebviewHandler;
import com.dalterio.sdkbase.view.webview.WebviewUtils;

public class SdkCustomerServiceActivity extends Activity {

    /**
     * Set to this activity in onCreate, and null before then. The helper classes use it for
     * toasts, resources and WebviewUtils prefs.
     */
    Context context;
    WebViewBase webView;
    /**
     * Starts as the intent extra. WebClient.onPageStarted overwrites it with each page that begins
     * loading, so a timeout retry reloads the latest started page, not the first one.
     */
    String url;
    /**
     * Per-page load timeout. When it runs out, TimeoutTask sends the same ERROR_TIMEOUT that WebClient
     * handles with retries.
     */
    long timeoutMillis = 5000L;
    private final int maxRetryCount = 3;
    /**
     * When true, UrlLoadHandler sets the WebView background to transparent after each load
     * request.
     */
    boolean transparentBackground = false;
    private LoadingDialog loadingDialog;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout webContainer;
    private SdkWebChromeClient chromeClient;
    /**
     * The handlers are created with the activity, so they run on its main thread. They override
     * dispatchMessage, so they act on any message regardless of its what value.
     */
    Handler urlHandler = new UrlLoadHandler(this);
    Handler finishHandler = new FinishHandler(this);
    Handler errorHandler = new NetworkErrorHandler(this);
    /**
     * The one pending timeout, posted on WebviewHandler. It is null when no timeout is scheduled.
     */
    Runnable timeoutTask;
    SdkWebCallback webCallback = new WebLoadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Stops a touch outside this window from finishing the activity.
        this.setFinishOnTouchOutside(false);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // The page to show comes only from the "url" extra. When it is empty, none of the setup
        // below runs, and the load message only toasts and closes the page.
        url = this.getIntent().getStringExtra("url");
        System.out.println("Web页加载url:" + url);
        if (TextUtils.isEmpty(url)) {
            this.urlHandler.sendEmptyMessageDelayed(0, 100L);
            return;
        }
        this.setContentView(CommonUtil.getResourcesID("sjoy_dialog_customer", "layout", this.context));
        FrameLayout.LayoutParams contentParams;
        // Landscape uses 65% of the width at a 0.6 height ratio, so a 2000 px wide screen gives
        // 1300 x 780. Portrait uses 90% of the width and 65% of the height, so 1080 x 1920 gives
        // 972 x 1248.
        if (CommonUtil.isScreenLandscape(this.context)) {
            contentParams = new FrameLayout.LayoutParams((int) (0.65 * screenWidth), (int) (0.65 * screenWidth * 0.6D));
        } else {
            contentParams = new FrameLayout.LayoutParams((int) (0.9 * this.screenWidth), (int) (0.65 * this.screenHeight));
        }

        contentParams.gravity = Gravity.CENTER;
        ((LinearLayout) this.findViewById(CommonUtil.getResourcesID("sjoy_customer_content", "id", this.context))).setLayoutParams(contentParams);
        ImageView titleImage = this.findViewById(CommonUtil.getResourcesID("sjoy_customer_title", "id", this.context));
        ImageView closeButton = this.findViewById(CommonUtil.getResourcesID("sjoy_customer_close", "id", this.context));
        webContainer = this.findViewById(CommonUtil.getResourcesID("sjoy_customer_rl", "id", this.context));
        this.webView = new WebViewBase(this.context);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.webView.setLayoutParams(webParams);
        this.webContainer.addView(this.webView);
        closeButton.setOnClickListener(new CloseClickListener(this));
        this.webView.setEnableHardwareAccelerated(false);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.chromeClient = new SdkWebChromeClient(this.context, this.webCallback);
        this.webView.setDownloadListener(new WebDownloadListener(this));
        this.webView.setWebViewClient(new WebClient(this, context));
        this.webView.setWebChromeClient(this.chromeClient);
        String origUserAgent = this.webView.getSettings().getUserAgentString();
        // String.replace changes every occurrence of "Android" in the default user agent, not just
        // the first one.
        this.webView.getSettings().setUserAgentString(origUserAgent.replace("Android", "Android RastarWebView"));
        // Page scripts reach WebJsInterface as window.webUtils, for example to close this activity
        // through enClose.
        this.webView.addJavascriptInterface(new WebJsInterface(this, this.context), "webUtils");
        // The load runs 100 ms later on the main thread, after onCreate has returned. The WebView
        // stays invisible until WebClient.onPageFinished shows it.
        this.urlHandler.sendEmptyMessageDelayed(0, 100L);
        this.webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. Calling this again while the
     * dialog is showing does nothing, and WebClient calls it at each page start.
     */
    void showLoading(Context context) {
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * Back finishes the activity and does not step back through WebView history. Other keys, such
     * as volume, keep their usual handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Progress updates that arrive while the dialog is hidden or not yet created are dropped.
     */
    void setLoadingMessage(String msg) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.setLoadingMessage(msg);
            }
        }
    }

    /**
     * Removes the task from WebviewHandler, the same handler WebClient posted it on. The field is
     * then cleared, so a later call finds nothing to remove.
     */
    final void cancelTimeout() {
        if (timeoutTask != null) {
            WebviewHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }


    /**
     * Dismisses the dialog before the window goes away, drops the pending timeout, loads and
     * closes, destroys the WebView, then clears the WebviewUtils prefs for this context.
     */
    @Override
    protected void onDestroy() {
        logDebug("myWeb被销毁，先关闭加载进度框");
        dismissLoading();
        cancelTimeout();
        // These queues must be cleared before webView.destroy. Otherwise a queued retry would call
        // loadUrl on a destroyed WebView.
        urlHandler.removeCallbacksAndMessages(null);
        errorHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
        WebviewUtils.clearWebviewPrefs(context);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // chromeClient is null when onCreate returned early for an empty url, so results are
        // forwarded only when the WebView was set up.
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    final void logDebug(String msg) {
        Logger.log("SdkCustomerServiceActivity", msg);
    }

}
