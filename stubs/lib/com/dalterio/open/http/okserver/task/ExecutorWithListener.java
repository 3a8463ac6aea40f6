// Stand-in for the OkServer download manager: the download thread pool, which tells its listener
// when no task is left.
package com.dalterio.open.http.okserver.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {
    private volatile OnAllTaskEndListener listener;

    public ExecutorWithListener(int threads) {
        super(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        this.listener = listener;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (listener != null && getActiveCount() <= 1 && getQueue().isEmpty()) {
            listener.onAllTaskEnd();
        }
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
