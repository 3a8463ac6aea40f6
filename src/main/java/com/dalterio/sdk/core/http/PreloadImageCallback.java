/*
 * Receives the result of the login background preload started by ResponseHandler.applySkin;
 * success only prints a console line, and a failure is ignored.
 */
package com.dalterio.sdk.core.http;

import android.graphics.Bitmap;

import com.dalterio.open.main.OpenImageUtils;

/**
 * 说明：预加载背景图的回调接口
 */
class PreloadImageCallback implements OpenImageUtils.OpenImageCallback {
	final ResponseHandler responseHandler;
	PreloadImageCallback(ResponseHandler helper){
		responseHandler = helper;		
	}

	@Override
	public void onSuccess(Bitmap bitmap, String absolutePath) {
		System.out.println("图片预下载完成");
		
	}

	@Override
	public void onFail(String error) {

	}

}
