/*
 * Starts the activation reply chain. A successful HTTP reply is passed to the dialog's parser
 * together with the next-stage callback. A failed request shows the activation-failed tip with its
 * cause appended.
 */
package com.dalterio.msdk.views;

import com.dalterio.msdk.interfaces.HttpCallBack;

class ActivationCallback implements HttpCallBack {
	final ActivationDialog activation;
	ActivationCallback(ActivationDialog activation) {
		this.activation = activation;
	}

	@Override
	public void onSuccess(String result, String msg) {
		// Parsing is delegated to the dialog's shared responseParser, so a successful reply here
		// leads to ActivationVerifyCallback rather than finishing activation directly.
		activation.responseParser.handleResponse(result, new ActivationVerifyCallback(this));
	}

	@Override
	public void onFail(String cause) {
		activation.showTips(true, "激活失败:" + cause);
	}
}
