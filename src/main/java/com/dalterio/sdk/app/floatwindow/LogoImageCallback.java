/*
 * Sets a downloaded logo bitmap on the one ImageView chosen by loadLogo. A null bitmap or a
 * failure leaves the current image, such as the drawable the handler set. The URL is not used.
 */
package com.dalterio.sdk.app.floatwindow;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalterio.open.main.OpenImageUtils;

class LogoImageCallback implements OpenImageUtils.OpenImageCallback {
    final FloatWindowManager manager;
    private final ImageView imageView;
    LogoImageCallback(FloatWindowManager manager,ImageView imageView){
        this.manager=manager;
        this.imageView=imageView;
    }

    @Override
    public void onSuccess(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFail(String errorMsg) {

    }

}
