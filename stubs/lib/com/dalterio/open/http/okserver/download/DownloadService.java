// Stand-in for the OkServer download manager: hands out the one shared DownloadManager.
package com.dalterio.open.http.okserver.download;

public class DownloadService {
    private static final DownloadManager MANAGER = new DownloadManager();

    public static DownloadManager getDownloadManager() {
        return MANAGER;
    }
}
