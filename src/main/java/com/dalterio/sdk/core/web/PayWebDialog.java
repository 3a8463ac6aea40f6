/*
 * Hosts a payment page in a full-screen web view and turns its outcome into a single call on a
 * caller-supplied callback. PayWebCallback handles page load events, and the page reports results
 * through the JsObj bridge. Every outcome, including a cancel confirmed after the back key, is
 * posted as a state code to PayWebDialogHandler. That handler stops loading, dismisses the dialog
 * and then calls onPaySuccess, onPayFailed or onPayCancel. The callback is static, so constructing
 * a newer dialog replaces the callback an older one would report to.
 */
package com.dalterio.sdk.core.web;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.dalterio.sdk.core.model.constant.PayConstant;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.interfaces.SdkWebCallback;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdk.core.web.common.SdkWebChromeClient;
import com.dalterio.sdk.core.web.common.SdkWebJsInterface;
import com.dalterio.sdk.core.web.common.SdkBaseWebViewClient;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.ConfirmDialog;
import com.dalterio.sdkbase.view.loading.LoadingDialog;
import com.dalterio.sdkbase.view.webview.WebViewBase;

import java.util.List;

public class PayWebDialog extends Dialog {

	Context context;
	private LoadingDialog loadingDialog;
	private String url;//打开的链接
	WebViewBase webView;
	private JsObj jsObj;

	/**
	 * This field is shared by all instances and is also read by PayWebCallback.loadError. When it
	 * is null, each outcome falls back to a toast.
	 */
	public static SdkActionCallback callback;//回调

	private SdkWebChromeClient chromeClient = null;
	private SdkBaseWebViewClient webViewClient = null;
	/**
	 * Outcomes are posted here rather than handled in place. Bridge methods may be called off the
	 * main thread, so the work moves to the looper this handler was bound to when the dialog was
	 * constructed.
	 */
	private Handler handler = new PayWebDialogHandler(this);
	private SdkWebCallback webCallback = new PayWebCallback(this);

	/**
	 * Nothing is built until onCreate, which Android runs when the dialog is first shown or
	 * created, so the url must be known here.
	 */
	public PayWebDialog(Context context, String url,SdkActionCallback callback) {
		super(context);
		this.context = context;
		this.url = url;
		PayWebDialog.callback = callback;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme_main","style", context));
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		layout.setBackgroundDrawable(null);

		webView = new WebViewBase(context);
		LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(webViewParams);
		layout.addView(webView);

		setContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

		chromeClient = new SdkWebChromeClient(context,webCallback);
		webViewClient = new SdkBaseWebViewClient(context,webCallback);

		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		jsObj = new JsObj(context);
		// Pages reach the bridge as the JavaScript object payUtils, and each of its methods posts
		// an outcome code below.
		webView.addJavascriptInterface(jsObj, "payUtils");

		webView.getSettings().setDomStorageEnabled(true);
		String oldUA = webView.getSettings().getUserAgentString();
		// A marker is appended after every occurrence of "Android" in the default user agent so
		// pages can tell where they run. A user agent without that word is left unchanged.
		webView.getSettings().setUserAgentString(oldUA.replace("Android","Android RastarWebView"));

		// The indicator is created before the load starts so the load-start callback finds it.
		// showLoading recreates it if it is missing.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

		webView.loadUrl(url);
		webView.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * The state becomes the message's what. Codes outside the four handled PayConstant cases still
	 * stop loading and dismiss, but report nothing.
	 */
	public void sendPayState(int state) {
		handler.sendEmptyMessage(state);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Back from the WeChat pay app: ask once whether the order was paid.
		if (hasFocus && jsObj != null && jsObj.isJumpWeixinPay) {
			// The flag is cleared before the query, so repeated focus changes trigger only one
			// query per jump.
			jsObj.isJumpWeixinPay = false;
			jsObj.payQuery(jsObj.queryUrl);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, and held-key repeats fall through to the default handling.
		// Returning true keeps the dialog open until the user confirms in the prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			String exitTips = CommonUtil.getStringByName("sjoy_tips_exit_pay",context);
			final ConfirmDialog confirmDialog = new ConfirmDialog(context, exitTips);
			confirmDialog.setConfirmListener(new PayConfirmListener(this, confirmDialog));
			confirmDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void showLoading() {
		if(null == loadingDialog){
			loadingDialog = new LoadingDialog(context);
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void setLoadingMessage(String message) {
		// Progress text is dropped while the indicator is hidden, for example before loadStart or
		// after the page has finished.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setLoadingMessage(message);
		}
	}

	final void onPaySuccess() {
		// Success always reports an empty Bundle, so no order data is passed on.
		if (callback != null) callback.onSuccess(new Bundle());
		else showToast(CommonUtil.getStringByName("sjoy_pay_state_success",context));
	}

	final void onPayFailed(String msg) {
		if (callback != null) callback.onFailed(msg);
		else showToast(msg);
	}

	final void onPayCancel(String msg) {
		if (callback != null) callback.onCancel(msg);
		else showToast(msg);
	}

	final void showToast(String msg) {
		CommonUtil.showToast(context, msg);
	}

	final void logDebug(String msg) {
		SdkLog.logWarn("PayWeb--->" + msg);
	}

	public static boolean canHandleIntent(Context context, Intent intent) {
		PackageManager manager = context.getPackageManager();
		List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
		// Returns true when at least one installed activity matches the intent, which is queried
		// with no flags.
		if (infos.size() > 0) {
			return true;
		}
		return false;
	}

	public class JsObj extends SdkWebJsInterface {
		public JsObj(Context context) {
			// The cast requires the dialog to be built with an Activity context; any other context
			// throws ClassCastException in onCreate.
			super((Activity) context,webView);
		}

		@JavascriptInterface
		public void payClose() {
			super.payClose();
			// Each bridge method runs the base behaviour first and then posts its outcome code.
			// payDismiss passes the page's own code through unchanged.
			sendPayState(PayConstant.CODE_PAY_CANCEL);
		}

		@JavascriptInterface
		public void paySuccess() {
			super.paySuccess();
			sendPayState(PayConstant.CODE_PAY_SUCCESS);
		}

		@JavascriptInterface
		public void payFail() {
			super.payFail();
			sendPayState(PayConstant.CODE_PAY_FAILED);
		}

		@Override
		public void payDismiss(int payState) {
			super.payDismiss(payState);
			sendPayState(payState);
		}
	}

}
