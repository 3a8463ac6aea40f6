/*
 * Makes the start button a toggle driven by dialog.downloading. While a download is running, a
 * click pauses it and relabels the button as start. Otherwise, a click starts the network check
 * that may begin a download.
 */
package com.dalterio.msdk.views;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	final UpdateDialog dialog;

	UpdateClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.downloading) {
			dialog.downloading = false;
			dialog.startButton.setText(dialog.getStringRes("sjoy_update_start"));
			dialog.pauseDownload(dialog.downloadUrl);
		} else {
			dialog.checkNetworkAndDownload(dialog.downloadUrl);
		}
	}
}
