/*
 * Picks the LayoutParams window type the float ball window is added with.
 */
package com.dalterio.sdk.app.floatwindow;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager.LayoutParams;

/**
 * The float ball's window type: an overlay when the app may draw over others (app-op 24, as
 * FloatPermissionHelper checks it), else a window of the game's own activity.
 */
class WindowTypeUtil {

    static int getLayoutType(Activity activity) {
        if (!FloatPermissionHelper.getInstance(activity).checkOp(24)) {
            // Without the permission the window uses the activity's own type, so it appears only
            // inside the game.
            return LayoutParams.TYPE_APPLICATION;
        }
        // TYPE_PHONE cannot be used for overlays from Android 8 on, where TYPE_APPLICATION_OVERLAY
        // takes its place.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE;
    }
}
