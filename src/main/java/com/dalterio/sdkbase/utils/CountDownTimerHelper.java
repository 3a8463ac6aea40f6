/*
 * Adapts CountDownTimer to CountDownUtil by passing onTick and onFinish to its feedBack, which is
 * read on each call, so a callback set after start still gets events.
 */
package com.dalterio.sdkbase.utils;

import android.os.CountDownTimer;

 class CountDownTimerHelper extends CountDownTimer {
    final CountDownUtil countDownUtil;

    public CountDownTimerHelper(CountDownUtil countDownUtil, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countDownUtil = countDownUtil;
    }

    @Override
    public void onFinish() {
        if (countDownUtil.feedBack != null)
            countDownUtil.feedBack.onEnd();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time is reported in whole seconds, truncated: 4980 ms reports 4.
        if (countDownUtil.feedBack != null)
            countDownUtil.feedBack.onTick((int) millisUntilFinished / 1000);
    }
}
