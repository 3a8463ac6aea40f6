/*
 * Sends GET and POST requests through OpenHttpUtils, optionally showing a single loading dialog
 * per helper while a request is pending. Each request gets a GetCallBack or PostCallBack that
 * dismisses that dialog, logs the reply when logging is on and passes the result to the caller.
 * The dialog is created on first need and then reused, so overlapping requests share it and the
 * first reply to arrive closes it.
 */
package com.dalterio.sdkbase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalterio.open.main.OpenHttpUtils;
import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.model.bean.HttpBean;
import com.dalterio.sdkbase.view.loading.LoadingDialog;

import java.util.HashMap;

/**
 * HTTP 网络请求类
 *
 */

public class HttpRequestHelper {

    /**
     * Used only to create the loading dialog.
     */
    private Context context ;
    /**
     * Package-private so that GetCallBack and PostCallBack can check and dismiss it.
     */
    LoadingDialog loadingDialog;
    private boolean logEnabled = false;
    public final String paramEmptyMessage = "请求参数不能为空";

    public HttpRequestHelper(Context c){
        this.context = c;
    }


    /**
     * @param b http 请求参数实体，包括 url 和参数 map
     * @param callBack 请求结果回调
     */
    public void post(final HttpBean b, final HttpCallBack callBack) {


        // A null bean fails at once with status 0 and paramEmptyMessage, and no request is sent.
        if (b == null) {
            callBack.onFail(0, paramEmptyMessage);
            return;
        }

        String url = b.getReqUrl();
        HashMap map = b.getParams();
        boolean isLoading = b.isLoading();
        String loadingMsg = b.getLoadingText();


        if (isLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setCancelable(false);

            }
            // The message is set only when the dialog is newly shown, so a second request made
            // while it is visible keeps the first request's message.
            if ((loadingDialog != null && !loadingDialog.isShowing())) {
                loadingDialog.show();
                if (!TextUtils.isEmpty(loadingMsg))
                    loadingDialog.setLoadingMessage(loadingMsg);
            }
        }

        log(">>>>>>>>>>[POST]{Request}: > " + url + "\n" + map.toString());

        OpenHttpUtils.getInstance().post(url, map, new PostCallBack(this, url, callBack));
    }

    /**
     * @param b http 请求参数实体，包括 url 和参数 map
     * @param callBack 请求结果回调
     */
    public void get(final HttpBean b, final HttpCallBack callBack) {

        // This follows the same null handling and dialog rules as post.
        if (b == null) {
            callBack.onFail(0, paramEmptyMessage);
            return;
        }

        String url = b.getReqUrl();
        HashMap map = b.getParams();
        boolean isLoading = b.isLoading();
        String loadingMsg = b.getLoadingText();


        if (isLoading) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setCancelable(false);
            }
            if ((loadingDialog != null && !loadingDialog.isShowing())) {
                loadingDialog.show();
                if (!TextUtils.isEmpty(loadingMsg))
                    loadingDialog.setLoadingMessage(loadingMsg);
            }
        }

        log(">>>>>>>>>>[GET]{Request}: > " + url + "\n" + map.toString());

        OpenHttpUtils.getInstance().get(url, map, new GetCallBack(this, url, callBack));
    }


    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }


    /**
     * Messages go to Logcat under the tag sjoys_http only after setLogEnabled(true); logging is
     * off by default.
     */
    void log(String msg) {

        if (logEnabled) {
            Log.i("sjoys_http", msg);
        }
    }


}
