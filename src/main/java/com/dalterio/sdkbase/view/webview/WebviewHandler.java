/*
 * Schedules and cancels Runnables on the main thread through one shared Handler, whatever thread
 * makes the call.
 */
package com.dalterio.sdkbase.view.webview;

import android.os.Handler;
import android.os.Looper;

/**
 * 网页加载超时等任务在主线程上的定时
 */
public class WebviewHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Only the same Runnable instance that was posted is removed; a new lambda with the same
        // body is not.
        HANDLER.removeCallbacks(runnable);
    }
}
