/*
 * Wraps the shared download manager behind one lazily created instance and turns its task events
 * into four plain callbacks. A download builds a GET request for the URL and hands it to the
 * manager as a task with a listener. The listener reports the start when the task is added and
 * progress with a rounded percentage. It reports success only when the target file is actually on
 * disk, and otherwise failure with a message.
 */
package com.dalterio.open.main;

import com.dalterio.open.http.okgo.OkGo;
import com.dalterio.open.http.okgo.request.GetRequest;
import com.dalterio.open.http.okserver.download.DownloadInfo;
import com.dalterio.open.http.okserver.download.DownloadManager;
import com.dalterio.open.http.okserver.download.DownloadService;
import com.dalterio.open.http.okserver.listener.DownloadListener;
import com.dalterio.open.http.okserver.task.ExecutorWithListener;

import java.io.File;

/**
 * Description: 下载工具类
 */
public class OpenDownloadUtils {

    private OpenDownloadUtils() {
        printLog("初始化");
        // The manager comes from the download service, and every task this instance adds, pauses
        // or removes goes through it.
        downloadManager = DownloadService.getDownloadManager();
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(new ExecutorWithListener
                .OnAllTaskEndListener() {
            @Override
            public void onAllTaskEnd() {
            }
        });
    }

    public final String DOWNLOAD_FAIL_NOT_EXIST = "下载已完成，但下载文件丢失，请重新下载";

    private static OpenDownloadUtils instance;

    public static OpenDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (OpenDownloadUtils.class) {
                if (instance == null) {
                    instance = new OpenDownloadUtils();
                }
            }
        }
        return instance;
    }

    DownloadManager downloadManager;

    public void download(String url, final OpenDownLoadCallBack callback) {
        // Delegates with an empty tag.
        download("", url, callback);
    }

    public void download(String tag, String url, final OpenDownLoadCallBack callback) {
        GetRequest request = OkGo.get(url);
        downloadManager.addTask(tag, url, request, new DownloadListener() {

            @Override
            public void onFinish(DownloadInfo info) {
                String path = info.getTargetPath();
                File file = new File(path);
                // A finished task whose target file no longer exists is treated as a failure, and
                // its task entry is removed by URL before the failure is reported.
                if (file.exists()) {
                    callback.onSuccess(file);
                } else {
                    downloadManager.removeTask(info.getUrl());
                    callback.onFail(DOWNLOAD_FAIL_NOT_EXIST);
                }
            }

            @Override
            public void onError(DownloadInfo info, String s, Exception e) {
                // Only the listener's message string reaches the caller; the exception is not
                // passed on.
                callback.onFail(s);
            }

            @Override
            public void onAdd(DownloadInfo info) {
                super.onAdd(info);
                callback.onStart();
            }

            @Override
            public void onProgress(DownloadInfo info) {
                long doneLength = info.getDownloadLength();
                long totalLength = info.getTotalLength();
                long speed = info.getNetworkSpeed();
                //取百分比，保留到二位小数
                float percent = Math.round(info.getProgress() * 10000) * 1f / 100;
                // The progress is multiplied by 10000, rounded, then divided by 100, so a progress
                // of 0.12345 becomes 1235 and then 12.35.
                callback.onLoading(doneLength, totalLength, speed, percent);
            }

        });
    }

    public void pause(String url) {
        // Pauses the task registered under that URL.
        downloadManager.pauseTask(url);
    }

    public interface OpenDownLoadCallBack {
        void onStart();

        void onLoading(long downloaded, long total, long netSpeed, float percent);

        void onSuccess(File file);

        void onFail(String error);
    }

    public void printLog(String message) {
        System.out.println("openHttp-->" + message);
    }

}
