/*
 * Static helpers that check, install and launch other apps by package name or file path and read
 * this app's version name. Bad input makes them return false, do nothing or give an empty string
 * rather than throw.
 */
package com.dalterio.open.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 应用的安装、启动与版本
 */
public class AppUtils {

    public static boolean isInstallApp(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // From Android 11, a package not declared visible to this app also throws here, so it
            // reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installApp(Context context, String path) {
        // Only a path that is an existing regular file is passed on to the installer.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // versionName can itself be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
