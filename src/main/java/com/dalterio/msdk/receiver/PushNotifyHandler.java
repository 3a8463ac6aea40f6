/*
 * Takes the result of a push-icon download and resumes dispatch with either the downloaded icon or
 * the fallback bitmap. It carries the push's other fields, so dispatch continues as it would have
 * without a download.
 */
package com.dalterio.msdk.receiver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 图标下载完成后分发推送；下载失败时使用应用图标
 */
class PushNotifyHandler extends Handler {
    /**
     * Fallback large icon, which is the app icon when built by PushReceiver.showPush; used when
     * the download reports failure.
     */
    private final Bitmap bitmap;
    final PushReceiver receiver;
    private final String dstUrl;
    private final String imgUrl;
    private final int pushId;
    private final String packageName;
    private final int pushType;
    private final String title;
    private final String desc;

    PushNotifyHandler(PushReceiver receiver,
                      int pushId,
                      int pushType,
                      String title,
                      String desc,
                      String dstUrl,
                      String packageName,
                      String imgUrl,
                      Bitmap bitmap) {
        this.receiver = receiver;
        this.pushId = pushId;
        this.pushType = pushType;
        this.title = title;
        this.desc = desc;
        this.dstUrl = dstUrl;
        this.packageName = packageName;
        this.imgUrl = imgUrl;
        this.bitmap = bitmap;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                receiver.dispatchPush(pushId, pushType, bitmap, title, desc, dstUrl, packageName, imgUrl);
                break;
            case 1:
                Bitmap icon = (Bitmap) msg.obj;
                receiver.dispatchPush(pushId, pushType, icon, title, desc, dstUrl, packageName, imgUrl);
                break;
        }
    }
}
