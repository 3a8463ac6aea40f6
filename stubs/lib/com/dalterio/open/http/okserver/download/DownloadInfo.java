// Stand-in for the OkServer download manager (not served by any registry): the state of one
// download, keyed by its URL.
package com.dalterio.open.http.okserver.download;

import com.dalterio.open.http.okgo.request.GetRequest;
import com.dalterio.open.http.okserver.listener.DownloadListener;

public class DownloadInfo {
    final String url;
    final String targetPath;
    GetRequest request;
    volatile DownloadListener listener;
    volatile boolean paused;
    volatile boolean running;
    volatile long downloadLength;
    volatile long totalLength;
    volatile long networkSpeed;

    DownloadInfo(String url, String targetPath) {
        this.url = url;
        this.targetPath = targetPath;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    /** Fraction done, 0..1. */
    public float getProgress() {
        return totalLength <= 0 ? 0f : (float) downloadLength / totalLength;
    }
}
