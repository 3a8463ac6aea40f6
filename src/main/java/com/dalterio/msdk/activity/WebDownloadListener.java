/*
 * Hands any download the page starts to CommonUtil.toUri with the activity context. Only the url
 * is passed on; the user agent, type, size and disposition are ignored.
 */
package com.dalterio.msdk.activity;

import android.webkit.DownloadListener;

import com.dalterio.sdkbase.utils.CommonUtil;

class WebDownloadListener implements DownloadListener {

    final SdkCustomerServiceActivity activity;

    WebDownloadListener(SdkCustomerServiceActivity activity) {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        CommonUtil.toUri(this.activity.context, url);
    }
}
