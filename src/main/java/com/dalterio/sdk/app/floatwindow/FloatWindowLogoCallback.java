/*
 * Receives the result of an asynchronous image load and puts the loaded bitmap into the given
 * ImageView; a failed load or a null bitmap leaves the view showing whatever it already had.
 */
package com.dalterio.sdk.app.floatwindow;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalterio.open.main.OpenImageUtils.OpenImageCallback;

/**
 * 悬浮框logo回调
 */
class FloatWindowLogoCallback implements OpenImageCallback {
    final SdkFloatWindow floatWindow;

    private final ImageView imageView;

    FloatWindowLogoCallback(SdkFloatWindow window, ImageView view) {
        floatWindow = window;
        this.imageView = view;
    }

    @Override
    public void onSuccess(Bitmap bitmap, String url) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFail(String msg) {

    }

}
