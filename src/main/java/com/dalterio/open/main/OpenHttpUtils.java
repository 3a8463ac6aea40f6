/*
 * Holds one lazily created instance that configures the global OkGo client and sends GET and POST
 * requests whose bodies come back as strings. init sets up the client with 60-second timeouts, no
 * cache, three retries, a persistent cookie store and certificates. reset later changes only debug
 * logging, connect timeout and retry count. get and post copy a string map into request
 * parameters, tag each request with this instance, and pass the client's results to OpenCallBack:
 * the body on success, or a status code and message on failure.
 */
package com.dalterio.open.main;

import android.app.Application;
import android.util.Log;

import com.dalterio.open.http.OpenHttpParams;
import com.dalterio.open.http.okgo.OkGo;
import com.dalterio.open.http.okgo.cache.CacheMode;
import com.dalterio.open.http.okgo.callback.StringCallback;
import com.dalterio.open.http.okgo.cookie.store.PersistentCookieStore;
import com.dalterio.open.http.okgo.model.HttpParams;
import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;

/**
 * Description: 网络工具类
 */
public class OpenHttpUtils {

    private OpenHttpUtils() {
        printLog("初始化");
    }

    private static OpenHttpUtils instance;

    public static OpenHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OpenHttpUtils.class) {
                if (instance == null) {
                    instance = new OpenHttpUtils();
                }
            }
        }
        return instance;
    }

    public final int CODE_ERROR_DEFAULT = 0;
    public final String STRING_ERROR_DEFAULT = "Request Fail:Not HttpException!";
    public final String STRING_ERROR_HTTP = "Http Error!";

    public void reset(OpenHttpParams httpParams) {
        // A null argument only logs a warning, and the existing global settings stay as they were.
        if (httpParams != null) {
            // Read and write timeouts, cache mode, cookie store and certificates set in init are
            // left untouched here.
            OkGo.getInstance()
                    .debug("OpenHttpUtils", Level.INFO, httpParams.isDebug())
                    .setConnectTimeout(httpParams.getTimeOut())   //全局的连接超时时间
                    .setRetryCount(httpParams.getRetry());       //全局的失败重试次数
        } else {
            Log.w("OpenHttpUtils", "OpenHttp 重设属性失败");
        }
    }

    public void init(Application application) {
        // Registers the application with OkGo before the shared client instance is configured
        // below.
        OkGo.init(application);
        try {
            // The calls run in order, so if one throws, the settings before it stay applied, those
            // after it are skipped, and the exception is only printed.
            OkGo.getInstance().debug("OpenHttpUtils", Level.INFO, false)
                    .setConnectTimeout(60000L)   //全局的连接超时时间
                    .setReadTimeOut(60000L)      //全局的读取超时时间
                    .setWriteTimeOut(60000L)     //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)    //全局的缓存模式
                    .setCacheTime(-1L)
                    .setRetryCount(3)               //全局的失败重试次数
                    .setCookieStore(new PersistentCookieStore())
                    .setCertificates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void get(String url, Map<String, String> params, final OpenCallBack back) {
        printLog("调用get方法");
        HttpParams httpParams = new HttpParams();
        // A null or empty map sends the request with no parameters.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), entry.getValue());
            }
        }
        // Every request is tagged with this single instance, so all requests from this class share
        // one tag.
        OkGo.get(url).tag(this).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                back.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // With a response the caller gets its status code and Http Error! followed
                // directly by the status message, for example 404 with Http Error!Not Found. With
                // no response, the caller gets code 0 and the default text.
                if (response != null) {
                    back.onFail(response.code(), STRING_ERROR_HTTP + response.message());
                } else {
                    back.onFail(CODE_ERROR_DEFAULT, STRING_ERROR_DEFAULT);
                }
            }
        });
    }

    public void post(String url, Map<String, String> params, final OpenCallBack back) {
        printLog("调用post方法");
        HttpParams httpParams = new HttpParams();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), entry.getValue());
            }
        }
        // Parameter copying and error mapping match get, and upload progress is also written to
        // the log.
        OkGo.post(url).tag(this).params(httpParams).execute(new StringCallback() {
            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long speed) {
                printLog("upload:" + progress);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                back.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (response != null) {
                    back.onFail(response.code(), STRING_ERROR_HTTP + response.message());
                } else {
                    back.onFail(CODE_ERROR_DEFAULT, STRING_ERROR_DEFAULT);
                }
            }
        });
    }

    public interface OpenCallBack {
        void onSuccess(String json);

        void onFail(int code, String error);
    }

    /**
     * This interface is separate from the download callback in OpenDownloadUtils. Here onLoading
     * takes total before current plus a downloading flag, and there is an extra onFinished.
     */
    public interface OpenDownLoadCallBack {
        void onStart();

        void onLoading(long total, long current, boolean isDownloading);

        void onSuccess(File destFile);

        void onFail(String msg);

        void onFinished();
    }

    public void printLog(String message) {
        // Writes to standard output with the openHttp--> prefix, as OpenDownloadUtils does, rather
        // than to the Android log.
        System.out.println("openHttp-->" + message);
    }

}
