/*
 * Starts the customer-service screen with a signed form of the given address.
 */
package com.dalterio.msdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalterio.msdk.activity.SdkCustomerServiceActivity;
import com.dalterio.msdk.http.SignedUrlBuilder;

/**
 * 打开客服页：带签名参数的地址交给 SdkCustomerServiceActivity
 */
public class CustomerServiceOpener {

	public void openCustomerService(Context context, String url) {
		Intent intent = new Intent(context, SdkCustomerServiceActivity.class);
		intent.putExtra("url", new SignedUrlBuilder().buildSignedUrl(context, url));
		// Starting an activity from a non-activity context, such as the application context, needs
		// FLAG_ACTIVITY_NEW_TASK, or Android throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
