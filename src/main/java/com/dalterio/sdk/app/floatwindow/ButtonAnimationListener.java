/*
 * When the shrink animation started as the menu opens ends, hides the manager's outer ball image.
 * showBallAnimation makes the image visible again before it grows.
 */
package com.dalterio.sdk.app.floatwindow;

import android.view.View;
import android.view.animation.Animation;

class ButtonAnimationListener implements Animation.AnimationListener {
    final FloatWindowManager manager;
    ButtonAnimationListener(FloatWindowManager manager){
        this.manager=manager;
    }
    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        manager.outerImage.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
