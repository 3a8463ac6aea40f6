/*
 * Update dialog that downloads a new package, shows its progress and offers installation. The
 * start button toggles the download through UpdateClickListener. On Wi-Fi the download begins at
 * once; on other networks the user is asked first. Progress, completion, failure and the request
 * to show a notification arrive as messages on updateHandler. UpdateHandler updates the size and
 * speed labels, the progress bar and an ongoing status-bar notification. A forced update makes the
 * dialog impossible to cancel.
 */
package com.dalterio.msdk.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalterio.msdk.control.UpdateUtil;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.msdk.utils.MViewUtil;
import com.dalterio.msdk.views.common.LoadingLineWithText;
import com.dalterio.open.main.OpenDownloadUtils;

/**
 * 更新弹框
 */
public class UpdateDialog extends Dialog {
	Context context;
	/** 是否强制更新 **/
	boolean forceUpdate;
	/** 下载链接 **/
	String downloadUrl;
	/** 正在下载 **/
	boolean downloading = false;
	/**
	 * Shown as the update summary only when it is non-empty, so the layout's default text stays
	 * otherwise.
	 */
	private String noticeText;
	/** 通知内容，更新摘要 **/
	private TextView noticeView;
	/** 文件大小和下载文件大小 **/
	TextView sizeView;
	/** 下载速度 **/
	TextView speedView;
	/** 开始按钮 **/
	Button startButton;
	/** 隐藏界面按钮 **/
	private Button hideButton;
	/** 进度条 **/
	LoadingLineWithText progressView;
	/** 界面进度条和按钮布局 **/
	private View loadingView;
	/** 网络类型 **/
	String networkType = "";
	/** 下载进度 **/
	int progress;
	/** 通知管理器 **/
	NotificationManager notificationManager;
	/** 通知 **/
	Notification notification;
	/** 通知视图实体 **/
	RemoteViews notificationView;
	/** UI通知id **/
	public static int notificationId = 1000;
	/**
	 * Runs UpdateHandler on the thread that creates the dialog, so download progress reported
	 * through it can touch the views safely.
	 */
	Handler updateHandler = new UpdateHandler(this);

	public UpdateDialog(Context context, boolean forceUpdate,
			String noticeText, String downloadUrl) {
		super(context);
		this.context = context;
		this.forceUpdate = forceUpdate;
		this.downloadUrl = downloadUrl;
		this.noticeText = noticeText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(
				MCommonUtil.getResourcesID("sjoy_dialog_theme_main", "style",
						context));
		setContentView(MCommonUtil.getResourcesID(
				"sjoy_update_dialog_content", "layout", context));
		noticeView = (TextView) findViewById(MCommonUtil.getResourcesID(
				"update_notice", "id", context));
		sizeView = (TextView) findViewById(MCommonUtil.getResourcesID(
				"update_size", "id", context));
		speedView = (TextView) findViewById(MCommonUtil.getResourcesID(
				"update_speed", "id", context));
		startButton = (Button) findViewById(MCommonUtil.getResourcesID(
				"update_start", "id", context));
		hideButton = (Button) findViewById(MCommonUtil.getResourcesID(
				"update_hide", "id", context));
		progressView = (LoadingLineWithText) findViewById(MCommonUtil
				.getResourcesID("update_progress", "id", context));
		loadingView = (RelativeLayout) findViewById(MCommonUtil
				.getResourcesID("update_loadingview", "id", context));
		if (!TextUtils.isEmpty(noticeText))
			noticeView.setText(noticeText);
		startButton.setOnClickListener(new UpdateClickListener(this));
		hideButton.setOnClickListener(new UpdateButtonClickListener(this));
		setCanceledOnTouchOutside(false);
		// Outside touches never close the dialog. The back key closes it only when the update is
		// not forced.
		if (forceUpdate)
			setCancelable(false);
	}

	/**
	 * 模拟点击HOME按钮,回到桌面
	 */
	final void goHome() {
		// Sends the home intent with FLAG_ACTIVITY_NEW_TASK, which lets it start from a
		// non-Activity context.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(intent);
	}

	/**
	 * 消息打开通知栏
	 */
	@SuppressWarnings("deprecation")
	void showNotification() {
		// Builds an ongoing notification whose custom view shows the app icon and name. Tapping it
		// relaunches the app's launch activity. It stores notificationManager, notification and
		// notificationView, which the pause and progress updates check before refreshing it.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		// 设置通知在状态栏显示的图标
		notification.icon = android.R.drawable.stat_sys_download;
		// 常驻通知
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// 通知在状态栏显示的内容
		notification.tickerText = "游戏更新";
		// 通知的发生时间
		notification.when = System.currentTimeMillis();
		// 通知的默认参数DEFAULT_SOUND, DEFAULT_VIBRATE, DEFAULT_LIGHTS.
		// 如果要全部采用默认值, 用 DEFAULT_ALL.
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// 引用布局
		int apkLayoutId = MCommonUtil.getResourcesID(
				"sjoy_update_notification", "layout", context);
		int iconId = MCommonUtil.getResourcesID("update_icon", "id", context);
		int appNameId = MCommonUtil.getResourcesID("update_name", "id", context);
		notificationView = new RemoteViews(context.getPackageName(), apkLayoutId);
		notificationView.setImageViewBitmap(iconId,
				((BitmapDrawable) MCommonUtil.getAppIcon(context)).getBitmap());
		notificationView.setTextViewText(appNameId,
				MCommonUtil.getAppName(context));
		notification.contentView = notificationView;
		// 指定内容意图
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// 由游戏ID、渠道ID和媒体ID生成通知ID
		String taskId = String.valueOf(SdkSettings.getGameId(context))
				+ SdkSettings.getGameCchId(context)
				+ SdkSettings.getGameMdId(context);
		logInfo("通知栏任务ID：" + taskId);
		// The id keeps only the digits, drops zeros and caps the length at 8 so it fits an int.
		// For example, 12, "a30" and 405 join to "12a30405", then become "1230405", then "12345".
		taskId = taskId.replaceAll("[a-zA-Z]", "");
		taskId = taskId.replaceAll("0", "");
		if (taskId.length() > 8) {
			taskId = taskId.substring(0, 8);
		}
		notificationId = Integer.parseInt(taskId);
		logInfo("启动通知栏进度框:" + notificationId);
		// 用上面的属性发起通知
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 检查网络后再进行下载
	 * 
	 * @param downloadUrl
	 *            完整的下载地址
	 */
	public void checkNetworkAndDownload(final String downloadUrl) {
		networkType = MCommonUtil.getNetWorkTypeName(context);
		// Both NO_NETWORK and UNKNOWN count as offline. Only WIFI downloads without asking; any
		// other type shows a confirm dialog first.
		if ("NO_NETWORK".equals(networkType)
				|| "UNKNOWN".equals(networkType)) {
			MViewUtil.showToast(context, "当前无网络");
			return;
		} else if ("WIFI".equals(networkType)) {
			startDownload(downloadUrl);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("下载提示");
			builder.setMessage("您当前出于移动网络，继续下载游戏吗?");
			builder.setPositiveButton("继续", new UpdateOptionClickListener(this, downloadUrl));
			builder.setNegativeButton("取消", new DismissClickListener(this));
			builder.create().show();
		}
	}

	/**
	 * 开始下载
	 * 
	 * @param downloadUrl
	 */
	public void startDownload(String downloadUrl) {
		// Needs onCreate to have run, since it uses loadingView and startButton. The flag and
		// label are set before the download call so that a click while it starts counts as a
		// pause.
		loadingView.setVisibility(View.VISIBLE);
		downloading = true;
		startButton.setText(getStringRes("sjoy_update_stop"));
		logInfo("准备下载：" + downloadUrl);
		String downloadDir = UpdateUtil.getDownloadDir(context);
		if (!TextUtils.isEmpty(downloadDir)) {
			String fileName = UpdateUtil.fileNameFromUrl(downloadUrl);
			// savePath is only logged; the downloader receives just the file name and the URL.
			String savePath = downloadDir + fileName;
			logInfo("存储位置：" + savePath);
			OpenDownloadUtils.getInstance().download(fileName, downloadUrl, new UpdateDownloadCallback(this, downloadUrl, fileName));
		} else {
			// With no download directory, the UI goes back to its idle state and shows a failure
			// toast, so the next click tries again.
			downloading = false;
			startButton.setText(getStringRes("sjoy_update_start"));
			UpdateUtil.showToast(context, getStringRes("sjoy_update_fail"));
		}
	}

	/**
	 * 暂停下载
	 * 
	 * @param downloadUrl
	 *            完整的下载地址
	 */
	public void pauseDownload(String downloadUrl) {
		logInfo("暂停下载");
		// 显示通知
		if (notificationManager != null) {
			int textId = MCommonUtil.getResourcesID("update_text", "id", context);
			int progressId = MCommonUtil.getResourcesID("update_progress", "id", context);
			notificationView.setTextViewText(textId, "已暂停");
			notificationView.setProgressBar(progressId, 100, progress, false);
			notification.contentView = notificationView;
			notificationManager.notify(notificationId, notification);
		}
		OpenDownloadUtils.getInstance().pause(downloadUrl);
	}

	/**
	 * 格式化文件大小
	 * 
	 * @param fileSize
	 *            文件大小
	 * @return
	 */
	public String formatSize(long fileSize) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;

		// Uses integer division with thresholds of 1024, so the result is rounded down. For
		// example, 1536 gives "1KB" and 5242880 gives "5MB".
		if (fileSize >= gb) {
			return (fileSize / gb) + "GB";
		}
		if (fileSize >= mb) {
			return ((int) fileSize / mb) + "MB";
		}
		if (fileSize >= kb) {
			return ((int) fileSize / kb) + "KB";
		}
		return (int) fileSize + "B";
	}

	final String getStringRes(String resName) {
		// Returns an empty string when context is null, so callers never receive null from here.
		if (context != null)
			return MCommonUtil.getStringByName(resName, context);
		return "";
	}

	final void logInfo(String info) {
		Log.i("sjoys_UpdateDialog->", info);
	}

}
