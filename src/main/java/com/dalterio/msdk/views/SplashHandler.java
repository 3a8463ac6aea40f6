/*
 * Finishes the splash. When the delayed message arrives, it dismisses the dialog first and then
 * calls onEnd if a callback is set.
 */
package com.dalterio.msdk.views;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashDialog dialog;

	SplashHandler(SplashDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		dialog.dismiss();
		if (dialog.callback != null)
			dialog.callback.onEnd();
	}
}
