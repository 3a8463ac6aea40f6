/*
 * Applies download events to the UpdateDialog on the handler's thread. Message what selects the
 * event: 0 carries the finished File, 1 a progress string, 2 a failure cause, and 3 a request to
 * show the notification. The dialog's fields hold the state shared by all events: views, progress,
 * networkType and the notification objects.
 */
package com.dalterio.msdk.views;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalterio.msdk.control.UpdateUtil;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.MCommonUtil;

import java.io.File;

class UpdateHandler extends Handler {
	final UpdateDialog dialog;

	UpdateHandler(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 下载完成
		case 0:
			File file = (File) msg.obj;
			// A missing or empty file counts as failure, and the dialog stays open. A non-empty
			// file opens the install prompt and then dismisses the dialog.
			if (file == null || file.length() <= 0) {
				UpdateUtil.showToast(dialog.context,
						dialog.getStringRes("sjoy_update_fail"));
			} else {
				// 下载成功
				UpdateUtil.showToast(dialog.context,
						dialog.getStringRes("sjoy_update_complete") + file.getAbsoluteFile().toString());
				UpdateUtil.showInstallDialog(dialog.forceUpdate, dialog.context, file);
				dialog.dismiss();
			}
			break;
		// 下载进度更新
		case 1:
			String response = (String) msg.obj;
			if (!TextUtils.isEmpty(response)) {
				// 格式化结果集
				// 当前长度_总长度_当前下载速度_进度
				String[] result = response.split("_");
				// The progress string must have exactly four parts: current bytes, total bytes,
				// bytes per second and percent. For example, "524288_1048576_65536_50.0" shows
				// "512KB/1MB" and "64KB/s", with progress 50.
				if (result != null && result.length == 4) {
					String currentSize = dialog.formatSize(Long
							.parseLong(result[0]));
					String totalSize = dialog.formatSize(Long
							.parseLong(result[1]));
					String speed = dialog.formatSize(Long
							.parseLong(result[2]))
							+ "/s";
					// The percent is truncated to an int, so 99.9 shows as 99. Only exactly 100
					// marks the notification as finished.
					dialog.progress = (int) Float.parseFloat(result[3]);
					dialog.sizeView.setText(currentSize + "/" + totalSize);
					dialog.speedView.setText(speed);
					// 刷新进度
					dialog.progressView.setValue(dialog.progress);
					// 刷新通知
					if (dialog.notificationManager != null) {
						int textId = MCommonUtil.getResourcesID("update_text",
								"id", dialog.context);
						int progressId = MCommonUtil.getResourcesID(
								"update_progress", "id", dialog.context);
						// 获取状态文本
						String statusText = "";
						// The status text is chosen in order: finished at 100, paused when the
						// speed check matches, otherwise the network type, sizes and speed.
						if (dialog.progress == 100)
							statusText = "已完成";
						else if ("0B/s".endsWith(speed)) {
							statusText = "已暂停";
						} else
							statusText = dialog.networkType + "   " + currentSize
									+ "/" + totalSize + "   " + speed;
						// 设置状态文本(显示当前网络状况, 下载进度)
						dialog.notificationView.setTextViewText(textId,
								statusText);
						// 设置进度(0-100)
						dialog.notificationView.setProgressBar(progressId, 100,
								dialog.progress, false);
						dialog.notification.contentView = dialog.notificationView;
						dialog.notificationManager.notify(
								UpdateDialog.notificationId,
								dialog.notification);
					}
				}
			}
			break;
		// 下载失败消息
		case 2:
			String cause = (String) msg.obj;
			UpdateUtil.showToast(dialog.context,
					dialog.getStringRes("sjoy_update_fail") + ":" + cause);
			// The notification is cancelled on failure only if it was shown before.
			if (dialog.notificationManager != null)
				dialog.notificationManager.cancel(UpdateDialog.notificationId);
			break;
		// 显示UI进度框
		case 3:
			dialog.showNotification();
			// Shows the notification, then saves a true flag keyed by the id just computed in
			// showNotification, so the key matches that notification.
			SdkSettings.setBooleanSetting(dialog.context,
					UpdateDialog.notificationId + "", true);
			break;
		}
	}
}
