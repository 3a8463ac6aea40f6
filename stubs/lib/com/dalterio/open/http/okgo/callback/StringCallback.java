// Stand-in for the OkGo HTTP client library: the callback of a request whose body is read as text.
package com.dalterio.open.http.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String body, Call call, Response response);

    /** response is null when no reply came (connect, DNS, TLS, bad URL). */
    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            System.out.println("OkGo-->" + e);
        }
    }

    public void upProgress(long currentSize, long totalSize, float progress, long speed) {
    }
}
