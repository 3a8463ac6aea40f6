/*
 * Performs the dialog's page loads for any message, whether first load, refresh or retry. With no
 * url it shows a toast and closes after one second. When the network is connected it loads url and
 * applies a transparent background if requested. Otherwise it shows an offline toast and closes
 * after one second through closeHandler.
 */
package com.dalterio.sdk.core.web;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalterio.sdkbase.utils.CommonUtil;

class SdkWebMessageHandler extends Handler {

    final SdkWebDialog dialog;
    SdkWebMessageHandler(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if(TextUtils.isEmpty(dialog.url))
        {
            Toast.makeText(dialog.context,"网页已消失，即将关闭..",Toast.LENGTH_SHORT).show();
            dialog.closeHandler.sendEmptyMessageDelayed(0,1000);
        }
        else
        {
            if(CommonUtil.isNetConnected(dialog.context))
            {
                // url holds the latest started page, so a retry reloads the page that timed out.
                dialog.webView.loadUrl(dialog.url);
                if (dialog.transparent)
                {
                    dialog.webView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            else
            {
                Toast.makeText(dialog.context,"当前无网络连接，即将关闭..",Toast.LENGTH_SHORT).show();
                dialog.closeHandler.sendEmptyMessageDelayed(0,1000);
            }
        }
    }
}
