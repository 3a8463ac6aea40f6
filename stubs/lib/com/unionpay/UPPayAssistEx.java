// Stand-in for the UnionPay payment plug-in (an outside billing SDK that can't be had here).
// A billing stand-in: the plug-in is never installed, so no payment is ever made or reported.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {
    /** The plug-in's answer when it is not installed. */
    public static final int PLUGIN_NOT_FOUND = 2;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
