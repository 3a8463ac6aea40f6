/*
 * When an item in the expanded menu is clicked, calls manager.hide(), which detaches the ball and
 * dismisses open popups. show() can attach it again.
 */
package com.dalterio.sdk.app.floatwindow;

class FloatWindowItemClickListener implements SdkFloatWindow.FWClickListener {
    final FloatWindowManager manager;
    //点击悬浮窗中的条目后隐藏悬浮窗
    FloatWindowItemClickListener(FloatWindowManager manager){
        this.manager=manager;
    }
    @Override
    public void onItemClick() {
        manager.hide();
    }
}
