/*
 * Finds, checks and installs an update APK. installOrDownload derives a file name from the
 * download URL and looks for it in the external download folder. It offers to install only when
 * the file's length matches the size stored in update_pref under that name and its signatures
 * match the running app's; otherwise it opens UpdateDialog to download. Installing goes through a
 * ConfirmDialog whose InstallConfirmListener starts the system installer.
 */
package com.dalterio.msdk.control;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalterio.msdk.views.UpdateDialog;
import com.dalterio.sdkbase.view.common.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

/**
 * 更新工具类
 */
public class UpdateUtil {

    /**
     * 在 update_pref 中保存一个 long 值.
     */
    public static void putPrefLong(Context context, String key, long value) {
        // commit writes before returning, so a following getPrefLong sees the new value.
        context.getSharedPreferences("update_pref", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * 读取 update_pref 中的 long 值，没有时返回 0.
     */
    public static long getPrefLong(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("update_pref", Context.MODE_PRIVATE);
        // Because 0 is the default, a file whose size was never recorded passes the size check
        // only if its own length is also 0.
        return prefs.getLong(key, 0L);
    }

    // 已下载且大小与记录一致时直接安装，否则弹出下载框
    public static void installOrDownload(Context context, boolean forceUp, String updateTitle, String downloadUrl) {
        String targetFileName = fileNameFromUrl(downloadUrl);
        String filePath = getDownloadDir(context) + targetFileName;
        File existingFile = new File(filePath);
        // All three checks must pass; for example a 1000-byte file with a recorded 1000 goes to
        // the install dialog, while 600 bytes, or no record (read as 0), opens the download
        // dialog.
        if (existingFile.exists() && getPrefLong(context, targetFileName) == existingFile.length()
                && hasAppSignature(context, existingFile)) {
            showInstallDialog(forceUp, context, existingFile);
        } else {
            new UpdateDialog(context, forceUp, updateTitle, downloadUrl).show();
        }
    }

    /**
     * 由下载地址得到安装包文件名.
     *
     * @param fileUrl The URL to download from
     * @return 去掉非单词字符并以 .apk 结尾的文件名；地址为空时返回 null
     */
    public static String fileNameFromUrl(String fileUrl) {
        if (fileUrl != null && !"".equals(fileUrl)) {
            int lastSlashIndex = fileUrl.lastIndexOf("/");
            String fileName = fileUrl.substring(lastSlashIndex + 1);
            String uniqueName;
            if (!TextUtils.isEmpty(fileName)) {
                // Example: a URL ending in /game-v2.apk gives game-v2.apk, stripping every
                // non-word character gives gamev2apk, and appending .apk gives gamev2apk.apk.
                uniqueName = fileName.replaceAll("[^\\w]", "") + ".apk";
            } else {
                // A URL ending in a slash leaves an empty name, so a name built from the current
                // second is used, and the same URL can give different names on different calls.
                uniqueName = UpdateUtil.timestampName() + "_update.apk";
            }
            return uniqueName;
        }
        return null;
    }

    /**
     * 获取存放APK文件的目录
     *
     * @param context 上下文
     * @return 存放APK文件的目录 以'/'结尾
     */
    public static String getDownloadDir(Context context) {
        String path;
        // Only mounted external storage is used; otherwise the method returns null instead of a
        // path.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File downloadFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + "download");
            try {
                if (!downloadFile.exists() || downloadFile.isDirectory()) {
                    downloadFile.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            path = downloadFile.getAbsolutePath() + File.separator;
        } else {
            return null;
        }
        return path;
    }

    /**
     * 安装APK文件.
     *
     * @param context 上下文
     * @param file    文件
     */
    public static void installApk(Context context, File file) {
        // The signature is checked again at install time, apart from the check in
        // showInstallDialog, and a mismatch shows a toast instead of starting the installer.
        if (!hasAppSignature(context, file)) {
            showToast(context, "游戏安装包已破埙，请重新下载");
            return;
        }
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Shows the install confirm dialog, or a toast when the file is null, lacks the .apk suffix or
     * fails the signature check. A forced upgrade makes the dialog non-cancelable, and its
     * listener does not dismiss it on cancel.
     */
    public static void showInstallDialog(boolean forceUpgrade, Context context, File file) {
        if (file != null) {
            if (file.getAbsolutePath().endsWith(".apk") && hasAppSignature(context, file)) {
                final ConfirmDialog dialog = new ConfirmDialog(context, "下载完成，继续安装");
                dialog.setConfirmListener(new InstallConfirmListener(context, file, forceUpgrade, dialog));
                if (forceUpgrade) {
                    dialog.setCancelable(false);
                }
                dialog.show();
            } else {
                showToast(context, "游戏安装包已破埙，请重新下载");
            }
        } else {
            showToast(context, "游戏安装包不存在");
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // 安装包的签名须与当前应用的签名一致
    private static boolean hasAppSignature(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    // 时间戳, 格式 yyyyMMddHHmmss
    public static String timestampName() {
        // SimpleDateFormat is not thread-safe, so one is made per call; it formats in the device's
        // default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        return fmt.format(new Date());
    }
}
