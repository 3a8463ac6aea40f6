/*
 * Bound to the main looper, so startUnionPay runs on the main thread with the activity's payData
 * whenever msg.what equals PayConstant.PAY_CODE_UPOMP; other messages are ignored.
 */
package com.dalterio.sdk.core.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalterio.sdk.core.model.constant.PayConstant;

/**
 * Starts the pay of SdkPayActionActivity: message 1 is UnionPay with the activity's pay data.
 */
class PayHandler extends Handler {

	final SdkPayActionActivity activity;

	PayHandler(SdkPayActionActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PayConstant.PAY_CODE_UPOMP) {
			activity.startUnionPay(activity.payData);
		}
	}
}
