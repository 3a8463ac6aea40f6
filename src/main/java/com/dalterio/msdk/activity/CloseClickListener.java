/*
 * Closes the customer service activity when its close image is tapped, by finishing the activity
 * it was built with.
 */
package com.dalterio.msdk.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SdkCustomerServiceActivity activity;

    CloseClickListener(SdkCustomerServiceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
