/*
 * Forwards a page's load progress to the SDK callback and runs the page's file picker through the
 * hosting Activity. onShowFileChooser keeps the WebView's callback in filePathCallback and starts
 * the chooser intent. The hosting Activity must pass its onActivityResult on to this class, which
 * answers that callback and clears it, so at most one request is pending at a time.
 */
package com.dalterio.sdk.core.web.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalterio.sdk.core.interfaces.SdkWebCallback;

/**
 * 网页加载进度回调，以及网页选择文件（由所在 Activity 的 onActivityResult 转回）
 */
public class SdkWebChromeClient extends WebChromeClient {

	/**
	 * Request code that a result must carry for onActivityResult to handle it.
	 */
	public static final int FILE_CHOOSER_REQUEST = 0x5eb;

	private final Context context;
	private final SdkWebCallback callback;
	private ValueCallback<Uri[]> filePathCallback;

	public SdkWebChromeClient(Context context, SdkWebCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (callback != null) {
			callback.loading(newProgress);
		}
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, FileChooserParams params) {
		// Only an Activity can start for a result; returning false tells the WebView that no
		// chooser was shown.
		if (!(context instanceof Activity)) {
			return false;
		}
		// A request still pending is answered with null, so it ends as cancelled before the new
		// one replaces it.
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = filePath;
		try {
			((Activity) context).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
		} catch (ActivityNotFoundException e) {
			// When no app can handle the intent, the callback is dropped, so no later result can
			// reach it.
			filePathCallback = null;
			return false;
		}
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results for other request codes, or a second result after the callback was answered, are
		// ignored.
		if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
			return;
		}
		filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
		filePathCallback = null;
	}
}
