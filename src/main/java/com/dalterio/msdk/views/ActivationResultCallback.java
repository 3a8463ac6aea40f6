/*
 * Final stage of the activation chain. It receives the parsed active-count result and reaches back
 * to the dialog through two parent links.
 */
package com.dalterio.msdk.views;

import com.dalterio.msdk.interfaces.HttpCallBack;

class ActivationResultCallback implements HttpCallBack {

	final ActivationVerifyCallback parent;
	ActivationResultCallback(ActivationVerifyCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(String result, String msg) {
		// A result of exactly 1 counts as activated and closes the dialog; any other number shows
		// a generic failure tip. A non-numeric result makes parseInt throw.
		if(Integer.parseInt(result) == 1) {
			parent.parent.activation.dismiss();
		} else {
			parent.parent.activation.showTips(true, "激活失败");
		}
	}

	@Override
	public void onFail(String cause) {
		parent.parent.activation.showTips(true, cause);
	}

}
