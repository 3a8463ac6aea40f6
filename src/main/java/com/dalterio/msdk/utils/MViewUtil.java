/*
 * Shows toasts and a non-cancelable exit confirmation; the exit prompt is offered both to
 * SJoyMsdkCallback and to plain MsdkCallback users.
 */
package com.dalterio.msdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 渠道层的提示：toast 与系统样式的退出确认框
 */
public class MViewUtil {

	public static void showToast(Context context, String msg) {
		CommonUtil.showToast(context, msg);
	}

	/** Exit prompt: confirm reports exit success, cancel reports exit failure. */
	public static void showAndroidExit(Context context, final SJoyMsdkCallback callback) {
		// Adapts the game's SJoyMsdkCallback to an MsdkCallback so both overloads share one
		// dialog.
		showAndroidExit(context, new MsdkCallback() {
			@Override
			public void onSuccess(Bundle data) {
				callback.onExitGameSuccess();
			}

			@Override
			public void onFail(String msg) {
				callback.onExitGameFail();
			}
		});
	}

	public static void showAndroidExit(Context context, final MsdkCallback callback) {
		// Builder.show needs an activity context, because a dialog cannot attach its window to an
		// application context.
		new AlertDialog.Builder(context)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Success carries an empty bundle; no data is passed.
						callback.onSuccess(new Bundle());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The fixed reason "exit_cancel" marks the user's choice to stay, and the
						// dialog is closed before the callback runs.
						callback.onFail("exit_cancel");
					}
				})
				.show();
	}
}
