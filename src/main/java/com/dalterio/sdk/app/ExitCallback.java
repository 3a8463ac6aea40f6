/*
 * Handles the result of the exit flow started by the back key in SJoyDemoActivity. Success
 * finishes the activity. Failure or cancellation only shows the message in a toast and leaves the
 * activity open.
 */
package com.dalterio.sdk.app;

import android.os.Bundle;
import android.widget.Toast;

import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class ExitCallback implements SdkActionCallback {
    final SJoyDemoActivity activity;

    ExitCallback(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        activity.finish();
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(activity, "Fail:"+msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(activity, "Cancel:"+msg, Toast.LENGTH_SHORT).show();

    }
}
