/*
 * Shows a non-cancelable dialog where the player enters an activation code for an activationId set
 * through setActivationInfo. Submitting the code sends a request whose reply passes through three
 * chained callbacks: ActivationCallback, then ActivationVerifyCallback, then
 * ActivationResultCallback. The last one either dismisses the dialog or calls showTips. Two extra
 * buttons lead to the site or group that hands out codes, using siteUrl and qqKey; each does
 * nothing but show a toast when its value is empty.
 */
package com.dalterio.msdk.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterio.msdk.http.ApiResponseParser;
import com.dalterio.msdk.http.HttpRequester;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 功能：激活码弹框
 */
public class ActivationDialog extends Dialog implements android.view.View.OnClickListener  {
	/**
	 * Kept package-private because the callback chain reaches it through the dialog reference to
	 * parse each reply.
	 */
	ApiResponseParser responseParser;
	private Context context;
	private HttpRequester requester;
	private TextView gameNameView;
	private EditText inputView;
	private Button enterButton;
	private TextView tipsView;
	private RelativeLayout qqButton;
	private RelativeLayout webButton;
	/** 内容的布局 **/
	private LinearLayout contentLayout;
	/** 官网地址 **/
	private String siteUrl = "";
	/** QQ群组key **/
	private String qqKey = "";
	/** 激活ID **/
	private String activationId = "";
	/** 屏幕宽度 **/
	private int screenWidth;
	
	/**
	 * The screen width is read once here and later used by resizeLayout to size the content box.
	 */
	public ActivationDialog(Context context) {
		super(context);
		this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		responseParser = new ApiResponseParser(this.context);
		requester = new HttpRequester(this.context);
	}
	
	/**
	 * 设置激活相关信息
	 * @param activationId 激活ID
	 * @param qqKey QQ群key
	 * @param siteUrl 官网地址
	 */
	public void setActivationInfo(String activationId, String qqKey, String siteUrl) {
		this.siteUrl = siteUrl;
		this.qqKey = qqKey;
		this.activationId = activationId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and layout are looked up by resource name at runtime, so the names must exist
		// in the host app's resources.
		getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme_main", "style", context));
		setContentView(CommonUtil.getResourcesID("sjoy_dialog_activation", "layout", context));
		initViews();
		gameNameView.setText(MCommonUtil.getAppName(context));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(MCommonUtil.getResourcesID("activation_content", "id", context));
		// Resizing happens before the other views are found, so the content box already has its
		// final size when the layout is drawn.
		resizeLayout(contentLayout);
		gameNameView = (TextView) findViewById(MCommonUtil.getResourcesID("activation_gamename", "id", context));
		inputView = (EditText) findViewById(MCommonUtil.getResourcesID("activation_edittext_input", "id", context));
		tipsView = (TextView) findViewById(MCommonUtil.getResourcesID("activation_text_tips", "id", context));
		enterButton = (Button) findViewById(MCommonUtil.getResourcesID("sjoy_activation_entergame", "id", context));
		webButton = (RelativeLayout) findViewById(MCommonUtil.getResourcesID("sjoy_activation_getcode_web", "id", context));
		qqButton = (RelativeLayout) findViewById(MCommonUtil.getResourcesID("sjoy_activation_getcode_qq", "id", context));
		enterButton.setOnClickListener(this);
		webButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
	}
	
	/**
	 * 调整布局大小
	 * @param layout
	 */
	@SuppressWarnings("deprecation")
	private void resizeLayout(LinearLayout layout) {
		FrameLayout.LayoutParams params = null;
		if(CommonUtil.isScreenLandscape(context)) {
			// The box width is half the screen in landscape and 90% in portrait, and its height is
			// always 0.76 of that width. For example, a landscape width of 1920 gives 960 by 729,
			// and a portrait width of 1080 gives 972 by 738.
			params = new FrameLayout.LayoutParams((int)(screenWidth * 0.5), (int) (screenWidth * 0.5 * 0.76));
		}else {
			params = new FrameLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 * 0.76));
		}
		params.gravity = Gravity.CENTER;
		layout.setLayoutParams(params);
	}
	
	/**
	 * 显示Tips
	 * @param result 结果
	 * @param tips Tips内容
	 */
	final void showTips(boolean result, String tips) {
		// Passing true shows the message and clears the typed code so the player must re-enter it.
		// Passing false only hides the tip view, and the text is ignored.
		if(result) {
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(tips);
			inputView.setText("");
		} else {
			tipsView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each click matches at most one of the three views, so the independent if-blocks act as
		// separate branches.
		if(v == enterButton) {
			String code = inputView.getText().toString();
			// Both the typed code and activationId must be non-empty before a request is sent. A
			// missing activationId means setActivationInfo was never given one.
			if(TextUtils.isEmpty(code)) {
				showToast("激活码不可以为空");
				return;
			}
			if(TextUtils.isEmpty(activationId)) {
				showToast("激活ID为空，请检查接口数据");
				return;
			}
			//开始激活
			showTips(false,"");
			requester.requestActivateWithCode(activationId, code, true, new ActivationCallback(this));
		}
		if(v == webButton) {
			if(TextUtils.isEmpty(siteUrl)) {
				showToast("暂时还没有激活码官网地址");
				return;
			}
			// The site is opened through the shared media dialog helper instead of an external
			// browser intent.
			PublicUtils.showMediaDialog(context, siteUrl, true, false, null);
		}
		if(v == qqButton) {
			if(TextUtils.isEmpty(qqKey)) {
				showToast("暂时无法从QQ群获取激活码");
				return;
			}
			openQQ(qqKey);
		}
	}
	
	/**
	 * 使用Toast显示
	 * @param info
	 */
	private void showToast(String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 打开手Q加群
	 * @param key
	 * @return 是否成功打开
	 */
	private boolean openQQ(String key) {
		// Builds a group-join deep link by appending qqKey to a URL-encoded query, then launches
		// it.
		Intent intent = new Intent();
		//群跳转协议
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try{
			// If no installed app handles the link, startActivity throws, and the catch block
			// reports that with a toast and returns false.
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			showToast("未安装手Q或安装的版本不支持");
		}
		return false;
	}
	
}
