// Stand-in for the OkServer download manager: downloads keyed by URL into
// <external storage>/download/<file name>, with pause and resume (HTTP Range).
package com.dalterio.open.http.okserver.download;

import android.os.Environment;

import com.dalterio.open.http.okgo.OkGo;
import com.dalterio.open.http.okgo.request.GetRequest;
import com.dalterio.open.http.okserver.listener.DownloadListener;
import com.dalterio.open.http.okserver.task.ExecutorWithListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private final ThreadPool threadPool = new ThreadPool();
    private final Map<String, DownloadInfo> tasks = new ConcurrentHashMap<>();

    public ThreadPool getThreadPool() {
        return threadPool;
    }

    public void addTask(String fileName, String url, GetRequest request, DownloadListener listener) {
        DownloadInfo info = tasks.get(url);
        if (info == null) {
            File dir = new File(Environment.getExternalStorageDirectory(), "download");
            dir.mkdirs();
            info = new DownloadInfo(url, new File(dir, fileName).getAbsolutePath());
            tasks.put(url, info);
        }
        info.request = request;
        info.listener = listener;
        boolean resumed;
        synchronized (info) {
            if (info.running && !info.paused) {
                return;
            }
            // A start right after a pause goes on with the worker that has not stopped yet.
            resumed = info.running;
            info.paused = false;
            info.running = true;
        }
        final DownloadInfo added = info;
        OkGo.runOnMain(() -> added.listener.onAdd(added));
        if (!resumed) {
            threadPool.executor.execute(() -> run(added));
        }
    }

    public void pauseTask(String url) {
        DownloadInfo info = tasks.get(url);
        if (info != null) {
            info.paused = true;
        }
    }

    public void removeTask(String url) {
        DownloadInfo info = tasks.remove(url);
        if (info != null) {
            info.paused = true;
            new File(info.targetPath).delete();
        }
    }

    private void run(final DownloadInfo info) {
        File file = new File(info.targetPath);
        long start = file.exists() ? file.length() : 0;
        Request request = info.request.build().newBuilder().header("Range", "bytes=" + start + "-").build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            boolean append = response.code() == 206;
            long done = append ? start : 0;
            long length = response.body().contentLength();
            info.totalLength = length < 0 ? -1 : done + length;
            long lastTime = System.currentTimeMillis();
            long lastDone = done;
            int read = 0;
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                while (stillWanted(info) && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    info.downloadLength = done;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 200) {
                        info.networkSpeed = (done - lastDone) * 1000 / (now - lastTime);
                        lastTime = now;
                        lastDone = done;
                        OkGo.runOnMain(() -> info.listener.onProgress(info));
                    }
                }
            }
            if (read != -1) {
                return; // paused
            }
            info.running = false;
            if (info.totalLength < 0) {
                info.totalLength = done;
            }
            tasks.remove(info.url);
            OkGo.runOnMain(() -> {
                info.listener.onProgress(info);
                info.listener.onFinish(info);
            });
        } catch (final Exception e) {
            info.running = false;
            OkGo.runOnMain(() -> info.listener.onError(info, "下载失败:" + e.getMessage(), e));
        }
    }

    /** False once paused; the worker then counts as stopped, so that the next start runs a new one. */
    private static boolean stillWanted(DownloadInfo info) {
        synchronized (info) {
            if (info.paused) {
                info.running = false;
            }
            return !info.paused;
        }
    }

    public static class ThreadPool {
        final ExecutorWithListener executor = new ExecutorWithListener(3);

        public ExecutorWithListener getExecutor() {
            return executor;
        }
    }
}
