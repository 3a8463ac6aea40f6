/*
 * Auto-dismiss timer for the message popup, started by showMessage. When it finishes and the popup
 * is still showing, it restores the ball's touch and click listeners, dismisses the popup and
 * restarts the hide timer so the ball can shrink again. It returns early without the activity or
 * the ball view.
 */
package com.dalterio.sdk.app.floatwindow;

import android.os.CountDownTimer;

class PopupCountDownTimer extends CountDownTimer {//自动 隐藏 Message的一个CountDownTimer
    final FloatWindowManager manager;
    public PopupCountDownTimer(FloatWindowManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager=manager;
    }
    public void onTick(long millisUntilFinished) {
    }
    public void onFinish() {
        if (manager.activity == null || manager.floatView == null){
            return;
        }
        // Dismissing only a popup that is still showing lets a manual dismiss in showMessage win
        // over the timer.
        if (manager.activity != null && manager.messagePopup != null){
            if( manager.messagePopup.isShowing()){
                manager.floatView.setOnTouchListener(new FloatTouchListener(manager));// 设置触摸监听
                manager.messagePopup.dismiss();// 取消显示
                manager.floatView.setOnClickListener(manager.clickListener);
                manager.hideTimer.start();
            }
        }
    }
}
