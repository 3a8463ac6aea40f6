/*
 * Handles the cancel button of the money dialog. It tells the callback, if one is set, and then
 * always dismisses the dialog.
 */
package com.dalterio.msdk.views;

import android.view.View;

class MoneyCancelListener implements View.OnClickListener {
	final MoneySelectDialog dialog;

	MoneyCancelListener(MoneySelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.callback != null)
			dialog.callback.onCancel();
		dialog.dismiss();
	}
}
