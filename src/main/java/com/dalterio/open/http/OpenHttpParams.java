/*
 * Holds the debug, timeout and retry settings; only debug can be changed.
 */
package com.dalterio.open.http;

/**
 * OpenHttpUtils.reset 的设置；默认值与 OpenHttpUtils.init 相同
 */
public class OpenHttpParams {

    private boolean debug;
    private long timeOut = 60000L;
    /**
     * Timeout and retry have no setters, so every instance keeps 60000 and 3.
     */
    private int retry = 3;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public int getRetry() {
        return retry;
    }
}
