/*
 * Clears the shared loginDialogShowing flag when the login dialog closes, so onResume can show the
 * float window again.
 */
package com.dalterio.sdk.core;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {
    final SdkSelfImpl sdk;

    LoginDismissListener(SdkSelfImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SdkSelfImpl.loginDialogShowing = false;
    }
}
