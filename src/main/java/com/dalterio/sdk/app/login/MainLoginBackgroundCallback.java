/*
 * Applies the result of an image load to a login ImageView: on success the bitmap becomes that
 * view's background, and on failure nothing changes.
 */
package com.dalterio.sdk.app.login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalterio.open.main.OpenImageUtils.OpenImageCallback;

/**
 * 登录图display
 */
class MainLoginBackgroundCallback implements OpenImageCallback {
    final MainLoginDialog dialog;

    /**
     * The only view this callback writes to, fixed at construction.
     */
    private final ImageView view;

    MainLoginBackgroundCallback(MainLoginDialog dialog, ImageView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onFail(String msg) {
    }

    /**
     * setBackground needs API 16, hence the NewApi suppression. A null bitmap or a failed load
     * leaves the view's background unchanged.
     */
    @SuppressLint("NewApi")
    @Override
    public void onSuccess(Bitmap bitmap, String url) {
        // The url argument is ignored; only the bitmap decides whether the background changes.
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(bitmap));
        }
    }
}
