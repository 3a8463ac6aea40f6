/*
 * Activity that only stores the tag string passed in its launching intent's extras.
 */
package com.dalterio.sdk.core.activity;

import android.app.Activity;
import android.os.Bundle;

public class SdkProxyActivity extends Activity {
	private String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getIntent().getExtras().getString("tag");
	}
}
