/*
 * Routes URL loads in a WebView. App schemes and tel, qq, weixin and mailto links go to other apps
 * through intents, and any other URL loads in the same view. Page start, finish and error events
 * go to the optional SdkWebCallback, and any SSL error cancels the load.
 */
package com.dalterio.sdk.core.web.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkWebCallback;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkBaseWebViewClient extends WebViewClient {
	private SdkWebCallback callback;
	private Context context;

	public SdkBaseWebViewClient(Context c) {
		this.context = c;
	}

	public SdkBaseWebViewClient(Context c, SdkWebCallback callback) {
		this.callback = callback;
		this.context = c;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The superclass result is ignored; this method decides every URL itself.
		super.shouldOverrideUrlLoading(view, url);
		SdkLog.logWarn("shouldOverrideUrlLoading:" + url);
		if (url != null) {
			if (url.startsWith("weixin://")) {
				launchAppUrl(url);
			} else if (url.startsWith("alipay")) {
				launchAppUrl(url);
			} else if (url.startsWith("intent") && url.contains("alipay")) {
				launchIntentUrl(url);
			} else if (url.startsWith("tel:")) {
				Intent telIntent = new Intent();
				telIntent.setAction(Intent.ACTION_DIAL);
				Uri telUri = Uri.parse(url);
				telIntent.setData(telUri);
				try {
					context.startActivity(telIntent);
				} catch (Exception e) {
					e.printStackTrace();
					showToast(context, "没有找到可用的应用.");
				}
			} else if (url.startsWith("qq:")) {
				// Drops the 3-character "qq:" prefix, so "qq:12345" yields "12345".
				String qq = url.substring(3);
				openQqChat(qq);
			} else if (url.startsWith("weixin:")) {
				String wx = url.substring(7);
				String package_name="com.tencent.mm";
				boolean isInstalled=CommonUtil.isInstallApp(context, package_name);
				if(isInstalled){
					CommonUtil.launchApp(context, package_name);
					CommonUtil.copyString2System(context, wx, "微信号已复制到粘贴板");		
				}else{
					showToast(context, "未安装微信，无法打开");
				}
			} else if(url.startsWith("mailto:")){
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				try {
					context.startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
					showToast(context, "没有找到可用的应用.");
				}
			} else {			
				// Everything unmatched, including http and https, stays in this WebView.
				view.loadUrl(url);
			}

		}
		// Returning true tells the WebView not to load the URL itself, and this also happens when
		// url is null.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (callback != null) {
			callback.loadError(description);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The error is neither passed to proceed nor reported to callback; the page just stops
		// loading.
		handler.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (callback != null) {
			callback.loadStart(url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (callback != null) {
			callback.loadFinish();
		}
	}

	// 复制QQ号码到剪贴板并尝试打开手机QQ
	private void openQqChat(String qq) {
		Intent qqIntent = new Intent(Intent.ACTION_SEND);
		// The number is copied before the launch attempt, so it is on the clipboard even when no
		// app opens.
		CommonUtil.copyString2System(context, qq, "已复制QQ号码到剪贴版");
		qqIntent.setAction(Intent.ACTION_SENDTO);
		qqIntent.addCategory(Intent.CATEGORY_DEFAULT);
		qqIntent.setData(Uri.parse("imto://qq"));
		try {
			context.startActivity(qqIntent);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(context, "您的手机未安装手机QQ");
		}
	}
	
	// 从intent链接中取出scheme和package，替换前缀后跳转到对应应用
	private void launchIntentUrl(String url) {
		try {
			Pattern pattern = Pattern.compile("scheme=(.*?);");
			Matcher matcher = pattern.matcher(url);
			String scheme = matcher.find() ? matcher.group(1) : "";

			pattern = Pattern.compile("package=(.*?);");
			matcher = pattern.matcher(url);
			String packageName = matcher.find() ? matcher.group(1) : "";

			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (!TextUtils.isEmpty(scheme)) {
				url = url.replaceFirst("intent", scheme);
			}
			intent.setData(Uri.parse(url));
			if (!TextUtils.isEmpty(packageName)) {
				intent.setPackage(packageName);
			}
			// The intent is started only when PayWebDialog.canHandleIntent accepts it; otherwise a
			// toast is shown.
			if (PayWebDialog.canHandleIntent(context, intent)) {
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "没有找到可用的应用", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void launchAppUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		if (PayWebDialog.canHandleIntent(context, intent)) {
			context.startActivity(intent);
		}else {
			Toast.makeText(context, "没有找到可用的应用.", Toast.LENGTH_SHORT).show();
		}
	}	
	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
