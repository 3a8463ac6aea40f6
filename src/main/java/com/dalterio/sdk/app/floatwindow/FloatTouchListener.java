/*
 * Drives the floating ball by touch, reading and writing position state kept on the manager. Down
 * cancels the shrink timer, records the touch point inside the view and the start position, and
 * queues a restore. Move makes the ball follow the finger. Up either treats the gesture as a tap
 * or snaps the ball to the nearer edge and restarts the timer. It always returns true, so the ball
 * receives the whole gesture.
 */
package com.dalterio.sdk.app.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener,移动view，并判断贴边和点击
 */
class FloatTouchListener implements View.OnTouchListener {
    final FloatWindowManager manager;

    FloatTouchListener(FloatWindowManager manager){
        this.manager=manager;
    }
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指落下
                if (manager.hideTimer != null) {
                    manager.hideTimer.cancel();
                }
                manager.touchOffsetX = event.getX();//获取x
                manager.touchOffsetY = event.getY();
                manager.downRawX = event.getRawX();
                // Y values drop the status bar height so that the down position and later move
                // positions compare in the same frame for the tap test.
                manager.downRawY = event.getRawY() - manager.getStatusBarHeight();
                manager.posX = event.getRawX();
                manager.posY = event.getRawY() - manager.getStatusBarHeight();

                manager.scheduleRestore();
                break;
            case MotionEvent.ACTION_UP:    //手指抬起
                manager.updateScreenSize();
                // A tap means the finger moved less than 12 px on each axis. performClick then
                // reaches FloatWindowClickListener.
                if (manager.isTapGesture(v)) {    //判断为点击按钮
                    manager.floatView.performClick();
                } else {
                    if (manager.hideTimer != null) {
                        manager.hideTimer.start();
                    }

                    // 抬起的时候进行判断，当用户触碰位置>屏幕一半的时候判断为靠右，然后将自动靠边
                    if (manager.isOnRightSide()) {
                        // Right edge: with a 1080 px screen, a 120 px ball and a 60 px touch
                        // offset, updatePosition sets x to 1140. isOnRightSide stays true.
                        manager.posX = manager.screenWidth + manager.floatView.getWidth();
                    } else {
                        // Left edge: posX 0 gives layoutParams.x equal to minus the touch offset,
                        // and the cached x is 0.
                        manager.posX = 0;
                    }
                    manager.updatePosition();
                }
                break;
            case MotionEvent.ACTION_MOVE://手指移动
                manager.scheduleRestore();
                manager.posX = event.getRawX();
                manager.posY = event.getRawY() - manager.getStatusBarHeight();
                manager.updatePosition();
                break;
        }
        return true;
    }
}
