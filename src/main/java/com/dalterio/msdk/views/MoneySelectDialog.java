/*
 * Dialog that asks for a money amount and reports the result through MoneyCallback. The click
 * logic lives in MoneyCancelListener and MoneyConfirmListener, which read the callback, context
 * and moneyInput fields directly. For that reason those fields are package-private. The dialog
 * cannot be dismissed by touching outside it or with the back key.
 */
package com.dalterio.msdk.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * 功能：选择金额数量
 */
public class MoneySelectDialog extends Dialog {
	/**
	 * May stay null; both listeners check for null before using it, and the confirm listener then
	 * keeps the dialog open.
	 */
	MoneyCallback callback;
	Context context;
	/** 输入框 **/
	EditText moneyInput;
	/** 取消按钮 **/
	private Button cancelButton;
	/** 确认按钮 **/
	private Button confirmButton;

	public MoneySelectDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme, layout and view ids are resolved by name from the host app package, so the
		// matching resources must exist there.
		getContext().setTheme(
				getResourceId(context, "sjoy_dialog_theme_main", "style"));
		setContentView(getResourceId(context, "sjoy_dialog_money", "layout"));
		moneyInput = (EditText) findViewById(getResourceId(context, "money",
				"id"));
		cancelButton = (Button) findViewById(getResourceId(context, "cancel",
				"id"));
		confirmButton = (Button) findViewById(getResourceId(context, "confirm",
				"id"));

		cancelButton.setOnClickListener(new MoneyCancelListener(this));
		confirmButton.setOnClickListener(new MoneyConfirmListener(this));

		setCanceledOnTouchOutside(false);
		setCancelable(false);

	}

	public void setCallback(MoneyCallback callback) {
		this.callback = callback;
	}

	public interface MoneyCallback {
		void onConfirm(String money);

		void onCancel();
	}

	/**
	 * Returns 0 when no resource matches the name, type and package. In that case setContentView
	 * or findViewById will not find the intended resource or view.
	 */
	public int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

}
