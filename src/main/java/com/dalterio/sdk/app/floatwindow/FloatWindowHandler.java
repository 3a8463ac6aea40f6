/*
 * Runs the manager's delayed UI steps as numbered messages, which callers queue with
 * sendEmptyMessageDelayed. Codes 0 and 1 show the message popup on the right or the left. Codes 2
 * and 3 show the expanded menu with the matching slide animation. Code 4 shrinks the ball to a
 * dimmed half image at its edge, and code 5 restores the full ball. The popups are anchored to
 * floatView with its width as the x offset.
 */
package com.dalterio.sdk.app.floatwindow;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.dalterio.sdkbase.utils.CommonUtil;

class FloatWindowHandler extends Handler {//显示 和处理 SDK主窗口和悬浮球
    final FloatWindowManager manager;
    FloatWindowHandler(FloatWindowManager manager){
        this.manager=manager;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                manager.messagePopup.showAtLocation(manager.floatView, Gravity.RIGHT| Gravity.CENTER, manager.floatView.getWidth(), 0);
                manager.messagePopup.update();
            }
            break;
            case 1: {
                manager.messagePopup.showAtLocation(manager.floatView, Gravity.LEFT
                        | Gravity.CENTER, manager.floatView.getWidth(), 0);
                manager.messagePopup.update();
            }
            break;
            case 2: {
                // A PopupWindow applies its animation style on the next show, so the style is set
                // before showAtLocation to match the side.
                manager.expandedPopup.setAnimationStyle(CommonUtil.getResourcesID("right_popwin_anim_style","style",manager.activity)); // 更换动画
                manager.expandedPopup.showAtLocation(manager.floatView, Gravity.RIGHT
                        | Gravity.CENTER, manager.floatView.getWidth(), 0);
            }
            break;
            case 3: {
                manager.expandedPopup.setAnimationStyle(CommonUtil.getResourcesID("left_popwin_anim_style","style",manager.activity)); // 更换动画
                manager.expandedPopup.showAtLocation(manager.floatView, Gravity.LEFT
                        | Gravity.CENTER, manager.floatView.getWidth(), 0);
            }
            break;
            case 4: {
                // Skips the shrink if anything needed for a layout update is missing.
                if (manager.activity == null ||manager.floatView == null
                        || FloatWindowManager.windowManager == null || manager.layoutParams == null){
                    return;
                }
                manager.logoImage.setVisibility(View.INVISIBLE);
                manager.logoRedImage.setVisibility(View.INVISIBLE);
                // The right side gets the left-half image (logo state 3) and the left side the
                // right half (state 2). loadLogo may replace either with a downloaded bitmap.
                if (manager.isOnRightSide()) {// 的确是在右面，但是不知道是否缩进了
                    manager.outerImage.setImageResource(CommonUtil.getResourcesID("sjoy_icon_float_ball_left","drawable",manager.activity));
                    manager.loadLogo(manager.outerImage, 3);
                } else {
                    manager.outerImage.setImageResource(CommonUtil.getResourcesID("sjoy_icon_float_ball_right","drawable",manager.activity));
                    manager.loadLogo(manager.outerImage, 2);
                }
                // setAlpha(int) takes 0 to 255, so 100 dims the half ball to about 40%.
                manager.outerImage.setAlpha(100);
                FloatWindowManager.windowManager.updateViewLayout(manager.floatView, manager.layoutParams);
                // While isShrunk is true, setVisible ignores red-dot updates, and only message 5
                // clears the flag.
                manager.isShrunk = true;// 修改缩进标记
            }
            break;
            case 5:
                if (FloatWindowManager.windowManager == null || manager.floatView == null
                        || manager.layoutParams == null ||manager.logoImage == null
                        || manager.logoRedImage == null || manager.outerImage == null){
                    return;
                }
                // Restore acts only on a shrunk ball, so the 100 ms restore queued by every touch
                // down and move does nothing otherwise.
                if (manager.isShrunk) {
                    manager.logoImage.setVisibility(View.VISIBLE);
                    // The red dot returns only if the menu still reports one.
                    if (manager.sdkWindow.hasRedDot()){
                        manager.logoRedImage.setVisibility(View.VISIBLE);
                    }
                    manager.outerImage.setImageResource(CommonUtil.getResourcesID("sjoy_floatbutton_logo_out","drawable",manager.activity));
                    manager.outerImage.setAlpha(255);
                    FloatWindowManager.windowManager.updateViewLayout(manager.floatView,manager.layoutParams);
                    manager.isShrunk = false;
                }
                break;
            default:
                break;
        }
    }
}
