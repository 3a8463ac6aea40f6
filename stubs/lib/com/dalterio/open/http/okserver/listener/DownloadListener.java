// Stand-in for the OkServer download manager: the events of one download, on the main looper.
package com.dalterio.open.http.okserver.listener;

import com.dalterio.open.http.okserver.download.DownloadInfo;

public abstract class DownloadListener {
    public void onAdd(DownloadInfo info) {
    }

    public abstract void onProgress(DownloadInfo info);

    public abstract void onFinish(DownloadInfo info);

    public abstract void onError(DownloadInfo info, String errorMsg, Exception e);
}
