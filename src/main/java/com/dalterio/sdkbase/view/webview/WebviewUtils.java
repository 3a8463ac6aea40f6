/*
 * Keeps per-URL load data in one private preferences file: a start time under "time_" plus the
 * URL, and a count under "count_" plus the URL. Writes use apply, so they are saved in the
 * background.
 */
package com.dalterio.sdkbase.view.webview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 每个网址的加载记录：开始时间与加载次数
 */
public class WebviewUtils {

    private static final String PREF_NAME = "sjoy_webview";
    private static final String TIME = "time_";
    private static final String COUNT = "count_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setUrlLoadTime(Context context, String url, long time) {
        prefs(context).edit().putLong(TIME + url, time).apply();
    }

    /** Whether the page finished within timeout of the load start stored for it. */
    public static boolean isLoadOneTime(Context context, String url, long timeout) {
        // 0 means no time is stored, and that always gives false.
        long start = prefs(context).getLong(TIME + url, 0);
        // For example, a start of 10000 with a timeout of 5000 gives true until
        // System.currentTimeMillis passes 15000.
        return start > 0 && System.currentTimeMillis() - start <= timeout;
    }

    public static void setUrlLoadCount(Context context, String url, int count) {
        prefs(context).edit().putInt(COUNT + url, count).apply();
    }

    public static int getUrlLoadCount(Context context, String url) {
        return prefs(context).getInt(COUNT + url, 0);
    }

    public static void clearWebviewPrefs(Context context) {
        // Drops every key in the file, times and counts for all URLs.
        prefs(context).edit().clear().apply();
    }
}
