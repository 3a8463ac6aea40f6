/*
 * Dialog button listener whose click simply closes the dialog, leaving the payment activity that
 * showed it in place.
 */
package com.dalterio.sdk.core.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final SdkPayActionActivity activity;

	DismissListener(SdkPayActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
