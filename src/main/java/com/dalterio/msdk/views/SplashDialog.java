/*
 * Full-screen splash dialog. It shows a bundled image, chosen by screen orientation, as its
 * background. After durationSeconds a delayed message reaches SplashHandler, which dismisses the
 * dialog and calls SplashCallback.onEnd. Callers must call show() before showSplash(), because the
 * root layout is only created in onCreate.
 */
package com.dalterio.msdk.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.dalterio.msdk.utils.Logger;
import com.dalterio.msdk.utils.MCommonUtil;

import java.io.File;

/**
 * 功能：显示闪屏弹框,渠道闪屏 播放完毕通过设置的 SplashCallback 的onEnd 加以回调
 */
public class SplashDialog extends Dialog {
	// 弹框内的最外层容器,该容器的背景将显示闪屏的图片
	private LinearLayout rootLayout;
	// 显示闪屏图片时长,单位:秒
	private int durationSeconds = 2;
	private Context context;
	// 闪屏结束的回调
	SplashCallback callback;
	/** 渠道闪屏目录 **/
	private final String splashDirName = "sjoy_splash";
	/**
	 * SplashHandler reads the callback field when its message arrives, so a callback set after
	 * showSplash still gets onEnd.
	 */
	Handler handler = new SplashHandler(this);

	public SplashDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The layout is built in code rather than inflated, so it needs no resources from the host
		// app; its background carries the image.
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(rootLayout);
	}

	@Override
	public void show() {
		super.show();
		log("闪屏开始：默认");
	}

	@Override
	public void dismiss() {
		super.dismiss();
		log("闪屏结束");
	}

	/**
	 * 显示渠道闪屏
	 */
	public void showSplash() {
		log("闪屏开始：渠道闪屏");
		Bitmap image = null;
		// The image comes from the splash folder in the assets: the portrait file when the screen
		// is portrait, otherwise the landscape file.
		if (MCommonUtil.isScreenOrientationPortrait(context))
			image = MCommonUtil.getImageFromAssetsFile(context, splashDirName
					+ File.separator + "sjoy_splash_port.jpg");
		else
			image = MCommonUtil.getImageFromAssetsFile(context, splashDirName
					+ File.separator + "sjoy_splash_land.jpg");
		BitmapDrawable bitmapDrawable = new BitmapDrawable(
				context.getResources(), image);
		rootLayout.setBackgroundDrawable(bitmapDrawable);
		// The delay is durationSeconds times 1000 ms, which is 2000 ms by default. Message what 0
		// carries no data; the handler acts on any message it receives.
		handler.sendEmptyMessageDelayed(0, durationSeconds * 1000);
	}

	/**
	 * @param callback
	 *            the callback to set
	 */
	public void setCallback(SplashCallback callback) {
		this.callback = callback;
	}

	public SplashCallback getCallback() {
		return this.callback;
	}

	public interface SplashCallback {
		void onEnd();
	}

	/**
	 * 输出日志
	 * 
	 * @param msg
	 */
	private void log(String msg) {
		Logger.log("SplashDialog", msg);
	}

}
