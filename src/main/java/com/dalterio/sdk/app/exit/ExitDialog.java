package com.dalterio.sdk.app.exit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * Exit prompt with an optional banner, forum and gift buttons and an exit button. The exit button
 * reports exit(); any other dismissal reports close().
 */
public class ExitDialog extends Dialog
{
  ExitCallBack callback;
  Context context;
  // Set when the exit button was pressed, so dismissing does not report close()
  boolean exitClicked;
  ImageView bgImage;
  private Button exitButton;
  private ImageButton giftButton;
  private ImageButton bbsButton;
  private RelativeLayout contentLayout;
  private ImageView starLogo;
  private int screenWidth = 0;
  private int screenHeight = 0;

  public ExitDialog(Context paramContext, ExitCallBack paramExitCallBack)
  {
    super(paramContext);
    this.context = paramContext;
    this.callback = paramExitCallBack;
    // Screen size is read once here, so the layout uses the width at construction, not at
    // onCreate.
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
    this.screenWidth = localDisplayMetrics.widthPixels;
    this.screenHeight = localDisplayMetrics.heightPixels;
  }

  private void initViews()
  {
    this.contentLayout = ((RelativeLayout)findViewById(CommonUtil.getResourcesID("mContent", "id", this.context)));
    FrameLayout.LayoutParams localLayoutParams;
    // The box is 60% of screen width in landscape and 90% in portrait, and its height is 0.7 of
    // that width. For example, 1920 wide in landscape gives 1152 x 806.
    if (CommonUtil.isScreenLandscape(this.context))
      localLayoutParams = new FrameLayout.LayoutParams((int)(0.6D * this.screenWidth), (int)(0.6D * this.screenWidth * 0.7D));
    else
      localLayoutParams = new FrameLayout.LayoutParams((int)(0.9D * this.screenWidth), (int)(0.9D * this.screenWidth * 0.7D));
    // 17 is Gravity.CENTER.
    localLayoutParams.gravity = 17;
    this.contentLayout.setLayoutParams(localLayoutParams);
    this.starLogo = ((ImageView)findViewById(CommonUtil.getResourcesID("exitdialog_starlogo", "id", context)));
    this.bgImage = ((ImageView)findViewById(CommonUtil.getResourcesID("exitdialog_bg", "id", context)));
    this.bbsButton = ((ImageButton)findViewById(CommonUtil.getResourcesID("exitdialog_bbsbtn", "id", context)));
    this.giftButton = ((ImageButton)findViewById(CommonUtil.getResourcesID("exitdialog_giftbtn", "id", context)));
    this.exitButton = ((Button)findViewById(CommonUtil.getResourcesID("exitdialog_exitbtn", "id", context)));
    // With no banner URL the image is hidden. Otherwise it stays visible unless the load fails.
    if (TextUtils.isEmpty(ReqUrls.URL_EXIT_IMAGE))
      this.bgImage.setVisibility(View.GONE);
    else
      new OpenImageUtils(this.context).loadBitmap(ReqUrls.URL_EXIT_IMAGE, new ExitImageCallback(this));
    this.bgImage.setOnClickListener(new ExitUrlClickListener(this));
    this.bbsButton.setOnClickListener(new ExitBbsClickListener(this));
    this.giftButton.setOnClickListener(new ExitGiftClickListener(this));
    this.exitButton.setOnClickListener(new ExitConfirmClickListener(this));
  }

  final void showToast(String paramString)
  {
    CommonUtil.showToast(this.context, paramString);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme", "style", this.context));
    // The content view must be set before initViews, which finds its views in it.
    setContentView(CommonUtil.getResourcesID("sjoy_dialog_exitgame", "layout", this.context));
    initViews();
    // This listener calls close() unless exitClicked was set first.
    setOnDismissListener(new ExitDialogDismissListener(this));
  }

  public static abstract interface ExitCallBack
  {
    public abstract void exit();

    public abstract void close();
  }
}
