/*
 * Shows an exit dialog that recommends three games above an exit button, each game with an icon, a
 * name and a category. The constructor stores the game list and caches the screen size. onCreate
 * inflates the layout by resource name, calls initViews, and then attaches the dismiss listener.
 * initViews fills the three slots from list indexes 0, 1 and 2 and gives each icon its own click
 * listener, which opens the download URL at that index. As in ExitDialog, pressing exit sets
 * exitClicked and reports exit(), while any other dismissal reports close().
 */
package com.dalterio.sdk.app.exit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

public class ExitDialogForSecond extends Dialog
{
  /**
   * This list is read at the fixed indexes 0 to 2, both in initViews and by the three game click
   * listeners, so it must hold at least three entries; with a shorter list, get() throws.
   */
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

  public ExitDialogForSecond(Context context, List<ExitGameBean> games, ExitDialogCallBack callback)
  {
    super(context);
    this.context = context;
    this.callback = callback;
    this.games = games;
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
    // The box is 50% of the screen width in landscape and 90% otherwise, and its height is 70% of
    // that width. For example, a portrait width of 1080 gives 972 by 680 pixels, with 680.4
    // truncated.
    if (CommonUtil.isScreenLandscape(this.context))
      layoutParams = new FrameLayout.LayoutParams((int)(0.5D * this.screenWidth), (int)(0.5D * this.screenWidth * 0.7D));
    else
      layoutParams = new FrameLayout.LayoutParams((int)(0.9D * this.screenWidth), (int)(0.9D * this.screenWidth * 0.7D));
    layoutParams.gravity = Gravity.CENTER;
    this.contentLayout.setLayoutParams(layoutParams);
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
    // The icon loads are requested first; the names and categories below are then set directly
    // from the same list entries.
    loadGameIcon(this.context, this.games.get(0).getIconUrl(), this.firstGameIcon);
    loadGameIcon(this.context, this.games.get(1).getIconUrl(), this.secondGameIcon);
    loadGameIcon(this.context, this.games.get(2).getIconUrl(), this.thirdGameIcon);
    this.firstGameName.setText(this.games.get(0).getAppName());
    this.firstGameType.setText(this.games.get(0).getCategoryName());
    this.secondGameName.setText(this.games.get(1).getAppName());
    this.secondGameType.setText(this.games.get(1).getCategoryName());
    this.thirdGameName.setText(this.games.get(2).getAppName());
    this.thirdGameType.setText(this.games.get(2).getCategoryName());
    // Each icon's listener reads its fixed index from the dialog's list at click time, not at
    // creation time.
    this.firstGameIcon.setOnClickListener(new FirstGameClickListener(this));
    this.secondGameIcon.setOnClickListener(new SecondGameClickListener(this));
    this.thirdGameIcon.setOnClickListener(new ThirdGameClickListener(this));
    this.exitButton.setOnClickListener(new SecondExitConfirmClickListener(this));
  }

  /**
   * Sends no request for a null or empty URL, which leaves the view as the layout defines it;
   * otherwise SecondExitImageCallback either fills this one view or hides it.
   */
  private void loadGameIcon(Context context, String iconUrl, ImageView imageView)
  {
    if (TextUtils.isEmpty(iconUrl))
      return;
    new OpenImageUtils(context).loadBitmap(iconUrl, new SecondExitImageCallback(this, imageView));
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme", "style", this.context));
    setContentView(CommonUtil.getResourcesID("sjoy_dialog_exitgame_second", "layout", this.context));
    // Views exist only after setContentView, so initViews must run after it.
    initViews();
    setOnDismissListener(new SecondExitDismissListener(this));
  }

  /**
   * The callback gets exit() when the exit button is pressed and close() when the dialog is
   * dismissed any other way.
   */
  public interface ExitDialogCallBack
  {
    void exit();

    void close();
  }
}
