/*
 * Checks the amount typed in the money dialog before passing it on. An empty amount, or one above
 * the limit, only shows a localized toast and leaves the dialog open.
 */
package com.dalterio.msdk.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalterio.msdk.utils.MCommonUtil;

class MoneyConfirmListener implements View.OnClickListener {
	final MoneySelectDialog dialog;

	MoneyConfirmListener(MoneySelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 请输入金额
		String money = dialog.moneyInput.getText().toString();
		if (TextUtils.isEmpty(money)) {
			String tips = MCommonUtil.getStringByName(
					"sjoy_tips_pay_input_money", dialog.context);
			Toast.makeText(dialog.context, tips, Toast.LENGTH_SHORT).show();
			return;
		}
		// The text is parsed as an int, so input that does not parse as an int throws
		// NumberFormatException here instead of showing a toast.
		int input = Integer.parseInt(money);
		// The limit is inclusive: 100000 is accepted and 100001 is rejected.
		if (input > 100000) {
			String msg = MCommonUtil.getStringByName(
					"sjoy_tips_pay_money_limit", dialog.context);
			Toast.makeText(dialog.context, msg, Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog closes only when a callback is set; with no callback, a valid amount leaves
		// the dialog open.
		if (dialog.callback != null) {
			dialog.callback.onConfirm(money);
			dialog.dismiss();
		}
	}
}
