/*
 * Hosts a general web page for callers that launch it with a "url" extra. It builds an
 * SdkWebDialog that closes on back and cannot be cancelled by back-cancel or outside touches, and
 * the dialog's dismissal finishes the activity. Destroying the activity releases the dialog.
 * Activity results are forwarded so the dialog's chrome client receives them.
 */
package com.dalterio.sdk.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SdkWebActivity extends Activity{

    SdkWebDialog dialog;
    private Context context;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null without them. An
        // empty or missing url leaves the activity with no dialog.
        this.url = bundle.getString("url");
        System.out.println("Web页加载url:"+url);
        if (!TextUtils.isEmpty(this.url))
        {
            this.dialog = new SdkWebDialog(context);
            this.dialog.setTransparent(false);
            this.dialog.setCloseOnBack(true);
            this.dialog.setUrl(url);
            this.dialog.show();
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setOnDismissListener(new SdkWebActivityDismissListener(this));
        }
    }

    @Override
    protected void onDestroy() {

        if (dialog != null) {
            dialog.release();
        }
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
