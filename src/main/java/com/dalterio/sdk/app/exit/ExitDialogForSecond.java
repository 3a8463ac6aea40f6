package com.dalterio.sdk.app.exit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.core.model.bean.ExitGameBean;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.util.List;

/**
 * Exit prompt that shows three recommended games from the list, each with icon, name and category.
 * Each icon opens its download URL.
 */
public class ExitDialogForSecond extends Dialog
{
  List<ExitGameBean> games;
  ExitDialogCallBack callback;
  Context context;
  // Set when the exit button was pressed, so dismissing does not report close()
  boolean exitClicked;
  private Button exitButton;
  private ImageView firstGameIcon;
  private ImageView secondGameIcon;
  private ImageView thirdGameIcon;
  private TextView firstGameName;
  private TextView firstGameType;
  private TextView secondGameName;
  private TextView secondGameType;
  private TextView thirdGameName;
  private TextView thirdGameType;
  private RelativeLayout contentLayout;
  private ImageView starLogo;
  private int screenWidth = 0;
  private int screenHeight = 0;

  /**
   * The list must hold at least three games. initViews and the game click listeners read indexes 0
   * to 2 and throw IndexOutOfBoundsException on a shorter list.
   */
  public ExitDialogForSecond(Context paramContext, List<ExitGameBean> paramList, ExitDialogCallBack paramExitDialogCallBack)
  {
    super(paramContext);
    this.context = paramContext;
    this.callback = paramExitDialogCallBack;
    this.games = paramList;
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
    // The box is 50% of screen width in landscape and 90% in portrait, with height 0.7 of the box
    // width. For example, 1920 landscape gives 960 x 672, and 1080 portrait gives 972 x 680.
    if (CommonUtil.isScreenLandscape(this.context))
      localLayoutParams = new FrameLayout.LayoutParams((int)(0.5D * this.screenWidth), (int)(0.5D * this.screenWidth * 0.7D));
    else
      localLayoutParams = new FrameLayout.LayoutParams((int)(0.9D * this.screenWidth), (int)(0.9D * this.screenWidth * 0.7D));
    // 17 is Gravity.CENTER.
    localLayoutParams.gravity = 17;
    this.contentLayout.setLayoutParams(localLayoutParams);
    this.starLogo = ((ImageView)findViewById(CommonUtil.getResourcesID("exitdialog_starlogo", "id", this.context)));
    this.firstGameIcon = ((ImageView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_firstgame_icon", "id", this.context)));
    this.secondGameIcon = ((ImageView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_secondgame_icon", "id", this.context)));
    this.thirdGameIcon = ((ImageView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_thirdgame_icon", "id", this.context)));
    this.firstGameName = ((TextView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_firstgame_gamename", "id", this.context)));
    this.firstGameType = ((TextView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_firstgame_gametype", "id", this.context)));
    this.secondGameName = ((TextView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_secondgame_gamename", "id", this.context)));
    this.secondGameType = ((TextView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_secondgame_gametype", "id", this.context)));
    this.thirdGameName = ((TextView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_thirdgame_gamename", "id", this.context)));
    this.thirdGameType = ((TextView)findViewById(CommonUtil.getResourcesID("sjoy_exitdialog_thirdgame_gametype", "id", this.context)));
    this.exitButton = ((Button)findViewById(CommonUtil.getResourcesID("exitdialog_exitbtn", "id", this.context)));
    // Icons load asynchronously. Names and categories are set right away without waiting for the
    // images.
    loadGameIcon(this.context, this.games.get(0).getIconUrl(), this.firstGameIcon);
    loadGameIcon(this.context, this.games.get(1).getIconUrl(), this.secondGameIcon);
    loadGameIcon(this.context, this.games.get(2).getIconUrl(), this.thirdGameIcon);
    this.firstGameName.setText(this.games.get(0).getAppName());
    this.firstGameType.setText(this.games.get(0).getCategoryName());
    this.secondGameName.setText(this.games.get(1).getAppName());
    this.secondGameType.setText(this.games.get(1).getCategoryName());
    this.thirdGameName.setText(this.games.get(2).getAppName());
    this.thirdGameType.setText(this.games.get(2).getCategoryName());
    this.firstGameIcon.setOnClickListener(new FirstGameClickListener(this));
    this.secondGameIcon.setOnClickListener(new SecondGameClickListener(this));
    this.thirdGameIcon.setOnClickListener(new ThirdGameClickListener(this));
    this.exitButton.setOnClickListener(new SecondExitConfirmClickListener(this));
  }

  /**
   * A null or empty URL skips loading and leaves the icon as the layout defines it. A failed load
   * hides that icon.
   */
  private void loadGameIcon(Context paramContext, String paramString, ImageView paramImageView)
  {
    if (TextUtils.isEmpty(paramString))
      return;
    new OpenImageUtils(paramContext).loadBitmap(paramString, new SecondExitImageCallback(this, paramImageView));
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme", "style", this.context));
    // The content view must be set before initViews, which finds its views in it.
    setContentView(CommonUtil.getResourcesID("sjoy_dialog_exitgame_second", "layout", this.context));
    initViews();
    // Attached last. It reports close() unless the exit button set exitClicked.
    setOnDismissListener(new SecondExitDismissListener(this));
  }

  public static abstract interface ExitDialogCallBack
  {
    public abstract void exit();

    public abstract void close();
  }
}
