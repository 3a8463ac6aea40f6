/*
 * Short-lived activity that runs one payment. onCreate reads the pay type and order data from the
 * launching intent's extras and posts a delayed handler message chosen by pay type; startUnionPay
 * launches the UnionPay plugin or offers to install it. The result comes back through
 * onActivityResult, which maps the returned bundle to success or failure. Each reported outcome
 * finishes the activity and goes to the static callback held by PayWebDialog, if one is set.
 */
package com.dalterio.sdk.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dalterio.sdk.core.model.constant.PayConstant;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.unionpay.UPPayAssistEx;

public class SdkPayActionActivity extends Activity {
	/**
	 * Return codes from UPPayAssistEx.startPay that make startUnionPay show the install prompt.
	 */
	final int failCode = -1;
	final int notFoundCode = 2;

	String payData;

	private String payType;
	private Bundle extras;

	Handler handler = new PayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		if (extras != null) {
			payType = extras.getString(PayConstant.PAY_TYPE);
			payData = extras.getString(PayConstant.PAY_DATA_STRING);
			logPay("payType=" + payType + "\npayDataString=" + payData);
		} else {
			// With no extras, payType stays null, so none of the branches below match and no
			// message is posted.
			notifyPayFailure("支付失败，获取支付信息失败");
		}

		if (PayConstant.PAY_UPOMP.equals(payType)) {
			// Because of the 200 ms delay, the payment step runs after onCreate has returned; an
			// unknown pay type posts nothing.
			handler.sendEmptyMessageDelayed(PayConstant.PAY_CODE_UPOMP, 200);
		} else if (PayConstant.PAY_WX_WFT.equals(payType)) {
			handler.sendEmptyMessageDelayed(PayConstant.PAY_CODE_WX_WFT, 200);
		} else if (PayConstant.PAY_ALIPAY_WFT.equals(payType)) {
			handler.sendEmptyMessageDelayed(PayConstant.PAY_CODE_ALIPAY_WFT, 200);
		}
	}

	final void startUnionPay(String orderInfo) {
		String mode = "00";
		int ret = UPPayAssistEx.startPay(this, null, null,
				orderInfo, mode);
		// Either code means the plugin did not start, so a dialog offers installation through
		// InstallPluginListener or a plain close through DismissListener.
		if (ret == notFoundCode || ret == failCode) {

			SdkLog.logError(" plugin not found or need upgrade!!!");

			// 支付控件未安装，进行安装
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("确定", new InstallPluginListener(this));
			builder.setPositiveButton("取消", new DismissListener(this));
			builder.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult-->requestCode:" + requestCode
				+ "--->resultCode:" + resultCode + "--->data" + data);
		logPay("onActivityResult-->requestCode:" + requestCode
				+ "--->resultCode:" + resultCode + "--->data" + data);

		if (data == null) {
			return;
		}

		Bundle bundle = data.getExtras();
		logPay(String.valueOf(bundle));
		if (bundle != null) {
			// The UnionPay branch compares pay_result case-insensitively with success, fail and
			// cancel, and any other value reports nothing; other pay types succeed only when
			// resultCode equals success, so a missing key counts as failure.
			if (PayConstant.PAY_UPOMP.equals(payType)) {
				final String str = bundle.getString("pay_result");
				if ("success".equalsIgnoreCase(str)) {
					notifyPaySuccess();
				} else if ("fail".equalsIgnoreCase(str)) {
					finish();
					notifyPayFailure("支付失败");
				} else if ("cancel".equalsIgnoreCase(str)) {
					notifyPayFailure("支付取消");
				}
			} else {
				String result = bundle.getString("resultCode");
				if (!TextUtils.isEmpty(result)
						&& result.equalsIgnoreCase("success")) {
					notifyPaySuccess();
				} else {
					notifyPayFailure("支付失败");
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Finishes first, then passes msg to the shared callback; without a callback the failure is
	 * only logged.
	 */
	private void notifyPayFailure(String msg) {
		finish();
		if (PayWebDialog.callback != null) {
			PayWebDialog.callback.onFailed(msg);
		} else {
			logPay("PayWebDialog.payCallBack is null");
		}
	}

	private void notifyPaySuccess() {
		finish();
		if (PayWebDialog.callback != null) {
			PayWebDialog.callback.onSuccess(new Bundle());
		} else {
			logPay("PayWebDialog.payCallBack is null");
		}
	}

	private void logPay(String msg) {
		SdkLog.logWarn("--->PayActivity:\n" + msg);
	}
}
