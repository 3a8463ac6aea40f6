// Stand-in for the OkGo HTTP client library (not served by any registry): only the members that
// OpenHttpUtils and OpenDownloadUtils call, doing the work with okhttp3.
package com.dalterio.open.http.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalterio.open.http.okgo.cache.CacheMode;
import com.dalterio.open.http.okgo.cookie.store.PersistentCookieStore;
import com.dalterio.open.http.okgo.request.GetRequest;
import com.dalterio.open.http.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private long connectTimeout = 60000L;
    private long readTimeout = 60000L;
    private long writeTimeout = 60000L;
    private int retryCount = 3;
    private boolean debug;
    private String debugTag = "OkGo";
    private OkHttpClient client;

    public static void init(Application application) {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo debug(String tag, Level level, boolean enabled) {
        debugTag = tag;
        debug = enabled;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo setCacheTime(long time) {
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore store) {
        return this;
    }

    /** Uses the platform's trusted certificates. */
    public OkGo setCertificates() {
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    public void log(String message) {
        if (debug) {
            Log.i(debugTag, message);
        }
    }

    /** Every callback reaches its caller on the main looper. */
    public static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
