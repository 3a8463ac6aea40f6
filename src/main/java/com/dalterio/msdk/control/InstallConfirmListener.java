/*
 * Handles the buttons of the install-confirm dialog built by UpdateUtil.showInstallDialog. Confirm
 * clears the download notification and starts installing the APK; cancel either shows a toast when
 * the upgrade is forced or dismisses the dialog.
 */
package com.dalterio.msdk.control;

import android.app.NotificationManager;
import android.content.Context;

import com.dalterio.msdk.views.UpdateDialog;
import com.dalterio.sdkbase.view.common.ConfirmDialog;

import java.io.File;

class InstallConfirmListener implements ConfirmDialog.ConfirmListener {
    private final Context context;
    private final File apkFile;
    private final boolean forced;
    private final ConfirmDialog dialog;

    InstallConfirmListener(Context context, File examinedFile, boolean upgradeForced, ConfirmDialog confirmDialog) {
        this.context = context;
        this.apkFile = examinedFile;
        this.forced = upgradeForced;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        // 点击安装,不论是否强制更新,都取消通知栏 notification
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(UpdateDialog.notificationId);
        UpdateUtil.installApk(context, apkFile);
    }

    @Override
    public void onCancel() {
        // Only a non-forced upgrade dismisses the dialog here; in the forced case this method
        // leaves it up and only shows a toast asking the user to update first.
        if (forced) {
            UpdateUtil.showToast(context, "为了更好的游戏体验，当前版本需要更新后才能继续游戏.");
        } else {
            dialog.dismiss();
        }
    }
}
