/*
 * Downloads and decodes images on a shared thread pool and delivers each result to its listener on
 * the main thread.
 */
package com.dalterio.open.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片：在后台线程下载解码，在主线程回调；失败时回调 null
 */
public class AsyncImageLoader {

    /**
     * Static, so all loaders share the same three threads; a fourth download waits until one of
     * them is free.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper at construction, so a loader can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AsyncImageLoader(Context context) {
    }

    public void downloadImage(final String url, final OnImageLoaderListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                // Posting keeps listener code on the main thread, where views may be touched.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // bitmap is null after any failure; the url lets one listener tell several
                        // downloads apart.
                        listener.onImageLoader(bitmap, url);
                    }
                });
            }
        });
    }

    private static Bitmap load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting, and each wait for data, times out after 15 seconds and then ends in the
            // null result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The connection is disconnected after the stream closes, on every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface OnImageLoaderListener {
        void onImageLoader(Bitmap bitmap, String url);
    }
}
