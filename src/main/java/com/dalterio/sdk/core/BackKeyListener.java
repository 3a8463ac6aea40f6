/*
 * Key listener that SdkSelfImpl puts on the visitor tips dialog: the back key brings the float
 * window back and dismisses the dialog.
 */
package com.dalterio.sdk.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    private final Context context;
    final SdkSelfImpl sdk;

    BackKeyListener(SdkSelfImpl sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                sdk.resumeFloatWindow(context);
                dialog.dismiss();
                break;
            default:
                break;
        }
        // Returning false leaves every key event, back included, unconsumed by this listener.
        return false;
    }
}
