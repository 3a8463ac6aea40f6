/*
 * Message dialog with cancel and confirm buttons, whose theme, layout and view ids are all looked
 * up by resource name when the dialog is created. Taps go to an optional ConfirmListener. The
 * dialog never dismisses itself on a tap and does not close on an outside touch, so the caller
 * must dismiss it.
 */
package com.dalterio.sdkbase.view.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {

	private String text;
	private Context context;
	private String cancelText = "取消";
	private String confirmText = "确认";
	private Button cancel;
	private Button confirm;
	private TextView content;
	ConfirmListener listener;
	public ConfirmDialog(Context context, String text) {
		super(context);
		this.context = context;
		this.text = text;
	}
	
	public ConfirmDialog(Context context, String text, String cancelText, String confirmText) {
		super(context);
		this.context = context;
		this.text = text;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(getIdByName(context, "sjoy_dialog_theme_main", "style"));
		setContentView(getIdByName(context, "sjoy_dialog_confirm", "layout"));
		// The layout must contain ids named content, cancel and confirm, or the setText calls
		// below throw NullPointerException.
		content = (TextView) findViewById(getIdByName(context, "content", "id"));
		cancel = (Button) findViewById(getIdByName(context, "cancel", "id"));
		confirm = (Button) findViewById(getIdByName(context, "confirm", "id"));
		content.setText(text);
		cancel.setText(cancelText);
		confirm.setText(confirmText);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, a tap does nothing and the dialog stays open.
				if(listener!=null)listener.onCancel();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null)listener.onConfirm();
			}
		});
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * The handlers read this field when tapped, so it can be set before or after the dialog is
	 * shown.
	 */
	public void setConfirmListener(ConfirmListener listener){
		this.listener=listener;
	}
	
	/**
	 * Returns 0 when no resource has that name and type.
	 */
	public static int getIdByName(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
	
	public static interface ConfirmListener{
		public void onConfirm();
		public void onCancel();
	}
}
