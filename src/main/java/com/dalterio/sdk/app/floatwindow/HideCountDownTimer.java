/*
 * A timer that, when it finishes, posts handler message 4 after a further 100 ms to shrink the
 * ball; ticks do nothing. With addFloatView's 3000 ms, the shrink comes about 3.1 s after start.
 */
package com.dalterio.sdk.app.floatwindow;

import android.os.CountDownTimer;

class HideCountDownTimer extends CountDownTimer {//隐藏Ball的一个CountDownTimer
    public HideCountDownTimer(FloatWindowManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager=manager;
    }
    final FloatWindowManager manager;
    public void onTick(long millisUntilFinished) {
    }
    public void onFinish() {
        manager.handler.sendEmptyMessageDelayed(4, 100);// 延迟一会儿，缩进去
    }
}
