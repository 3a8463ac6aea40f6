/*
 * Forwards download events to the update dialog's handler as message codes: 3 on start, 1 for
 * progress, 0 on success with the file, and 2 on failure with the message.
 */
package com.dalterio.msdk.views;

import com.dalterio.msdk.control.UpdateUtil;
import com.dalterio.open.main.OpenDownloadUtils;

import java.io.File;

class UpdateDownloadCallback implements OpenDownloadUtils.OpenDownLoadCallBack {

    final UpdateDialog dialog;
    private final String downloadUrl;
    private final String fileKey;

    UpdateDownloadCallback(UpdateDialog dialog, String downloadUrl, String fileKey) {
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
        this.fileKey = fileKey;
    }

    @Override
    public void onStart() {
        dialog.logInfo("下载开始:" + downloadUrl);
        dialog.updateHandler.obtainMessage(3).sendToTarget();
    }

    @Override
    public void onSuccess(File file) {
        dialog.logInfo("下载成功:" + file.getAbsolutePath().toString());
        // The downloaded file's byte length is stored in preferences under the per-download key
        // passed to the constructor.
        UpdateUtil.putPrefLong(dialog.context, fileKey, file.length());
        dialog.updateHandler.obtainMessage(0, file).sendToTarget();
    }

    @Override
    public void onLoading(long current, long total, long speed, float percent) {
        dialog.logInfo("下载中:" + current + "/" + total + "  百分比：" + percent + "速度：" + speed);
        // Progress is forwarded only while current does not exceed total; for example 1200 of 1000
        // bytes is logged but not sent.
        if (current <= total) {
            // progress sent as "current_total_speed_percent"
            String info = current + "_" + total + "_" + speed + "_" + percent;
            dialog.updateHandler.obtainMessage(1, info).sendToTarget();
        }
    }

    @Override
    public void onFail(String msg) {
        dialog.logInfo("下载失败：" + msg);
        dialog.updateHandler.obtainMessage(2, msg).sendToTarget();
        // After a failure the downloading flag is cleared and the start button gets its start
        // label back.
        dialog.downloading = false;
        dialog.startButton.setText(dialog.getStringRes("sjoy_update_start"));
    }
}
