/*
 * Passes the url of every download the page starts to CommonUtil.toUri with the dialog's context.
 * The user agent, disposition, content type and length are ignored.
 */
package com.dalterio.sdk.core.web;

import android.webkit.DownloadListener;

import com.dalterio.sdkbase.utils.CommonUtil;

class SdkWebDownloadListener implements DownloadListener {

    final SdkWebDialog dialog;
    SdkWebDownloadListener(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        CommonUtil.toUri(dialog.context, url);
    }
}
