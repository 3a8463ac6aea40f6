package com.dalterio.sdkbase.utils;

/**
 * 短时间延时操作处理类
 */
public class CountDownUtil {
    private CountDownTimerHelper timer;
    private int durationSeconds;
    CountDownFeedBack feedBack;

    /**
     * 构造方法
     *
     * @param duration 延迟秒数
     */
    public CountDownUtil(int duration) {
        this.durationSeconds = duration;
    }

    /**
     * 启动延时任务
     */
    public void start() {
        if (feedBack != null) {
            feedBack.onStart();
        }
        // The timer runs for durationSeconds seconds and ticks once per second; for example, 5
        // gives 5000 ms with 1000 ms ticks. A timer still running from an earlier start is stopped.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimerHelper(this,durationSeconds * 1000, 1000);
        timer.start();
    }

    /**
     * 结束任务
     */
    public void cancel() {
        // onEnd is sent here even when no timer was started. A cancelled timer does not reach its
        // own onFinish.
        if (timer != null) {
            timer.cancel();
        }

        if (feedBack != null) {
            feedBack.onEnd();
        }
    }


    public void setFeedBack(CountDownFeedBack callback) {
        this.feedBack = callback;
    }

    /**
     * 倒计时状态回调
     */
    public interface CountDownFeedBack {
        void onStart();

        void onTick(int remainSeconds);

        void onEnd();
    }


}
