/*
 * Takes the result of a large-image download and posts the push notification from it. Every other
 * notification field is captured at construction, so the asynchronous result stays tied to its own
 * push.
 */
package com.dalterio.msdk.receiver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 大图下载完成后显示大图通知；下载失败时显示文字通知
 */
class PushImageHandler extends Handler {
    final PushReceiver receiver;
    private final int pushId;
    private final String dstUrl;
    private final String title;
    private final String desc;
    private final Bitmap bitmap;
    private final String packageName;

    PushImageHandler(PushReceiver receiver,
                     int pushId,
                     String title,
                     String desc,
                     Bitmap bitmap,
                     String dstUrl,
                     String packageName) {
        this.receiver = receiver;
        this.pushId = pushId;
        this.title = title;
        this.desc = desc;
        this.bitmap = bitmap;
        this.dstUrl = dstUrl;
        this.packageName = packageName;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                receiver.buildBigTextNotification(pushId, title, desc, bitmap, dstUrl, packageName);
                break;
            case 1:
                Bitmap image = (Bitmap) msg.obj;
                receiver.buildBigPictureNotification(pushId, title, desc, image, bitmap, dstUrl, packageName);
                break;
        }
    }
}
