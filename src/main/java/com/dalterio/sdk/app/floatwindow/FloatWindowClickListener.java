/*
 * Handles clicks on the ball. Only the manager's floatView counts. It records in preferences that
 * the ball was touched, which showMessage requires, and then toggles the expanded menu.
 */
package com.dalterio.sdk.app.floatwindow;

import android.view.View;

class FloatWindowClickListener implements View.OnClickListener {
    final FloatWindowManager manager;
    FloatWindowClickListener(FloatWindowManager manager){
        this.manager=manager;
    }
    public void onClick(View v) {
        if (v == manager.floatView) {
            manager.preferences.markTouchFW();
            manager.toggleMessage();
        }
    }
}
