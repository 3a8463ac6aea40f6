/*
 * Second stage of the activation chain. A successful verify reply is parsed again with
 * handleUserActiveCount and forwarded to ActivationResultCallback. A failed reply shows the
 * failure tip with its cause on the dialog.
 */
package com.dalterio.msdk.views;

import com.dalterio.msdk.interfaces.HttpCallBack;

class ActivationVerifyCallback implements HttpCallBack {

	final ActivationCallback parent;
	ActivationVerifyCallback(ActivationCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(String result, String msg) {
		parent.activation.responseParser.handleUserActiveCount(result, new ActivationResultCallback(this));
	}

	@Override
	public void onFail(String cause) {
		parent.activation.showTips(true, "激活失败:" + cause);
	}
	
}
