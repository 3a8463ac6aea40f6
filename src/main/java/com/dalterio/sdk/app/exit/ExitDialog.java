/*
 * Shows an exit dialog whose content box is sized from the screen width, with a background image
 * loaded from a URL and with forum, gift and exit buttons. The constructor caches the screen size.
 * onCreate inflates the layout by resource name and calls initViews, which binds the views and
 * attaches a separate listener object to each control. Each listener works through this dialog's
 * package-private fields. Pressing exit sets exitClicked and reports exit(); any other dismissal
 * is reported as close() by the dismiss listener.
 */
package com.dalterio.sdk.app.exit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

  /**
   * The screen size is read once here from the default display, so initViews uses these cached
   * values even if the display changes later.
   */
  public ExitDialog(Context context, ExitCallBack callback)
  {
    super(context);
    this.context = context;
    this.callback = callback;
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
  }

  private void initViews()
  {
    this.contentLayout = ((RelativeLayout)findViewById(CommonUtil.getResourcesID("mContent", "id", this.context)));
    FrameLayout.LayoutParams layoutParams;
    // The box is 60% of the screen width in landscape and 90% otherwise, and its height is 70% of
    // that width. For example, a landscape width of 1920 gives 1152 by 806 pixels, with 806.4
    // truncated.
    if (CommonUtil.isScreenLandscape(this.context))
      layoutParams = new FrameLayout.LayoutParams((int)(0.6D * this.screenWidth), (int)(0.6D * this.screenWidth * 0.7D));
    else
      layoutParams = new FrameLayout.LayoutParams((int)(0.9D * this.screenWidth), (int)(0.9D * this.screenWidth * 0.7D));
    layoutParams.gravity = Gravity.CENTER;
    this.contentLayout.setLayoutParams(layoutParams);
    this.starLogo = ((ImageView)findViewById(CommonUtil.getResourcesID("exitdialog_starlogo", "id", context)));
    this.bgImage = ((ImageView)findViewById(CommonUtil.getResourcesID("exitdialog_bg", "id", context)));
    this.bbsButton = ((ImageButton)findViewById(CommonUtil.getResourcesID("exitdialog_bbsbtn", "id", context)));
    this.giftButton = ((ImageButton)findViewById(CommonUtil.getResourcesID("exitdialog_giftbtn", "id", context)));
    this.exitButton = ((Button)findViewById(CommonUtil.getResourcesID("exitdialog_exitbtn", "id", context)));
    // With no image URL, the background is hidden at once; otherwise ExitImageCallback either
    // shows the bitmap or hides the view on failure.
    if (TextUtils.isEmpty(ReqUrls.URL_EXIT_IMAGE))
      this.bgImage.setVisibility(View.GONE);
    else
      new OpenImageUtils(this.context).loadBitmap(ReqUrls.URL_EXIT_IMAGE, new ExitImageCallback(this));
    this.bgImage.setOnClickListener(new ExitUrlClickListener(this));
    this.bbsButton.setOnClickListener(new ExitBbsClickListener(this));
    this.giftButton.setOnClickListener(new ExitGiftClickListener(this));
    this.exitButton.setOnClickListener(new ExitConfirmClickListener(this));
  }

  final void showToast(String msg)
  {
    CommonUtil.showToast(this.context, msg);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Resources are looked up by name through CommonUtil, so the theme, the layout and every view
    // id must exist under exactly these names.
    getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme", "style", this.context));
    setContentView(CommonUtil.getResourcesID("sjoy_dialog_exitgame", "layout", this.context));
    // Views exist only after setContentView, so initViews must run after it.
    initViews();
    // The dismiss listener is attached only here, so close() can only be reported for a dialog
    // that has gone through onCreate.
    setOnDismissListener(new ExitDialogDismissListener(this));
  }

  /**
   * The callback gets exit() when the exit button is pressed and close() when the dialog is
   * dismissed any other way.
   */
  public interface ExitCallBack
  {
    void exit();

    void close();
  }
}
