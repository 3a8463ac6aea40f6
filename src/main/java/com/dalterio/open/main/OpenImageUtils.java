/*
 * Loads bitmaps by URL through an asynchronous image loader and reports each result as success
 * with the bitmap or failure with the URL.
 */
package com.dalterio.open.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalterio.open.image.AsyncImageLoader;

public class OpenImageUtils {

    public OpenImageUtils(Context context) {
        printLog("初始化");
        // Each instance builds its own loader from the given context.
        imageLoader = new AsyncImageLoader(context);
    }

    private AsyncImageLoader imageLoader;

    public void loadBitmap(String url, final OpenImageCallback callback) {
        printLog("加载图片");
        imageLoader.downloadImage(url, new AsyncImageLoader.OnImageLoaderListener() {
            @Override
            public void onImageLoader(Bitmap bitmap, String url) {
                // A null bitmap from the loader is reported as failure with the same URL.
                if (bitmap != null) {
                    callback.onSuccess(bitmap, url);
                } else {
                    callback.onFail(url);
                }
            }
        });
    }

    public interface OpenImageCallback {
        void onSuccess(Bitmap bitmap, String url);

        void onFail(String url);
    }

    public void printLog(String message) {
        System.out.println("openImage-->" + message);
    }
}
