/*
 * Clears the shared payDialogShowing flag when the pay web dialog closes, so onResume can show the
 * float window again.
 */
package com.dalterio.sdk.core;

import android.content.DialogInterface;

class PayDismissListener implements DialogInterface.OnDismissListener {
    final SdkSelfImpl sdk;

    PayDismissListener(SdkSelfImpl sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SdkSelfImpl.payDialogShowing = false;
    }
}
