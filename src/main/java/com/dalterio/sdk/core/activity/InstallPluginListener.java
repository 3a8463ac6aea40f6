/*
 * Dialog button listener that asks the UnionPay assist library to install its payment plugin from
 * the payment activity, then closes the dialog.
 */
package com.dalterio.sdk.core.activity;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallPluginListener implements DialogInterface.OnClickListener {

	final SdkPayActionActivity activity;

	InstallPluginListener(SdkPayActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(activity);
		dialog.dismiss();
	}

}
