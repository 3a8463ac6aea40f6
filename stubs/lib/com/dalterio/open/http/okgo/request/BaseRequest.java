// Stand-in for the OkGo HTTP client library: a request that runs on okhttp3 and answers its
// StringCallback on the main looper, retrying a request that got no reply.
package com.dalterio.open.http.okgo.request;

import com.dalterio.open.http.okgo.OkGo;
import com.dalterio.open.http.okgo.callback.StringCallback;
import com.dalterio.open.http.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    /** Builds the okhttp3 request; throws IllegalArgumentException for a bad URL. */
    public abstract Request build();

    public void execute(final StringCallback callback) {
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build());
        } catch (final RuntimeException e) {
            OkGo.runOnMain(() -> callback.onError(null, null, e));
            return;
        }
        OkGo.getInstance().log(call.request().method() + " " + call.request().url());
        call.enqueue(new Callback() {
            int retried;

            @Override
            public void onFailure(Call failed, final IOException e) {
                if (retried++ < OkGo.getInstance().getRetryCount() && !failed.isCanceled()) {
                    failed.clone().enqueue(this);
                    return;
                }
                OkGo.runOnMain(() -> callback.onError(failed, null, e));
            }

            @Override
            public void onResponse(final Call done, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    OkGo.runOnMain(() -> callback.onError(done, response, e));
                    return;
                }
                OkGo.runOnMain(() -> {
                    if (response.isSuccessful()) {
                        callback.onSuccess(body, done, response);
                    } else {
                        callback.onError(done, response, new IOException("HTTP " + response.code()));
                    }
                });
            }
        });
    }
}
