/*
 * Performs the actual page load for the activity, both the first load posted from onCreate and the
 * timeout retries sent by WebClient. It shows a toast and closes the activity when there is no url
 * or no network.
 */
package com.dalterio.msdk.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalterio.sdkbase.utils.CommonUtil;

class UrlLoadHandler extends Handler {

    final SdkCustomerServiceActivity activity;

    UrlLoadHandler(SdkCustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (TextUtils.isEmpty(activity.url)) {
            Toast.makeText(activity.context, "网页已消失，即将关闭..", Toast.LENGTH_SHORT).show();
            activity.finishHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            // Network state is checked on every attempt. A retry after the connection drops shows
            // the toast and finishes one second later instead of loading.
            if (CommonUtil.isNetConnected(activity.context)) {
                activity.webView.loadUrl(activity.url);
                if (activity.transparentBackground) {
                    activity.webView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                Toast.makeText(activity.context, "当前无网络连接，即将关闭..", Toast.LENGTH_SHORT).show();
                activity.finishHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }
}
