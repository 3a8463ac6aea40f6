/*
 * Builds the main login window: a themed, centered card sized from the screen width, an optional
 * scrolling notice strip, an optional remote background image, and the LoginContainerView that
 * supplies the login controls. The back key does not close the window at once. It posts a message
 * to MainLoginHandler, which dismisses the dialog 500 ms later and reports onCancel to the
 * SdkActionCallback. Taps on the notice go through MainLoginNoticeClickListener.
 */
package com.dalterio.sdk.app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.app.login.loginview.LoginContainerView;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 主登录窗口
 */
public class MainLoginDialog extends Dialog {
    Context context;
    /**
     * Used by MainLoginHandler for the back-key cancel and passed to LoginContainerView; it may be
     * null, which the handler checks.
     */
    SdkActionCallback callback;
    private int screenWidth, screenHeight;
    private FrameLayout contentContainer;
    private TextView noticeText;
    private ImageView backgroundView;
    private int noticeWidth;
    private FrameLayout scrollBackground;

    private Handler handler = new MainLoginHandler(this);

    public MainLoginDialog(Context context, SdkActionCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Read once at construction, so the card size and notice padding in onCreate use this
        // width even if the screen rotates later.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtil.getResourcesID("sjoy_logindialog_theme", "style", context));
        setContentView(CommonUtil.getResourcesID("sjoy_login_main", "layout", context));
        contentContainer = (FrameLayout) this.findViewById(CommonUtil.getResourcesID("content", "id", context));
        backgroundView = (ImageView) this.findViewById(CommonUtil.getResourcesID("rl_bg", "id", context));
        scrollBackground = (FrameLayout) this.findViewById(CommonUtil.getResourcesID("scroll_message_bg", "id", context));
        // The background loads asynchronously, and when it arrives it becomes the background view's
        // background.
        loadBackground(backgroundView);
        noticeText = (TextView) findViewById(CommonUtil.getResourcesID("notification", "id", context));
        FrameLayout.LayoutParams dialogLp;
        //横屏状态 对话框按宽设置
        if (CommonUtil.isScreenLandscape(context)) {
            // In landscape the card is 60% of the screen width wide and 65% of that tall, so a
            // 2400 px screen gives 1440 x 936.
            dialogLp = new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 * 0.65));
        } else {//竖屏状态，按宽设置
            // In portrait it is 90% of the width, so a 1080 px screen gives 972 x 631 once 631.8
            // is truncated.
            dialogLp = new FrameLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 * 0.65));

        }
        dialogLp.gravity = Gravity.CENTER;
        contentContainer.setLayoutParams(dialogLp);

        String noticeStr = LoginConfig.getNotice(context);
        noticeWidth = screenWidth;
        if (!TextUtils.isEmpty(noticeStr)) {
            // Adds one ideographic space (U+3000) for every three text heights of screen width,
            // plus one; a 1080 px screen with 36 px text gives 1 + 10 = 11 spaces.
            int blankCount = 1 + (int) (noticeWidth / (3.0f * noticeText.getTextSize()));
            String blankStr = "";
            for (int i = 0; i < blankCount; i++) {
                blankStr += "\u3000";
            }
            // The text is a run of blanks, the notice, two runs of blanks, then the notice again,
            // so each copy is set off by padding derived from the screen width.
            noticeText.setText(blankStr + noticeStr + blankStr + blankStr + noticeStr);
            noticeText.setOnClickListener(new MainLoginNoticeClickListener(this));
        } else {
            // With no notice, both the strip's background and its text are removed from the
            // layout.
            scrollBackground.setVisibility(View.GONE);
            noticeText.setVisibility(View.GONE);
        }


        // Decoded from a packaged drawable and given 6 dp rounded corners; if decoding returns
        // null, the container keeps its layout background.
        Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), CommonUtil.getResourcesID("sjoy_login_bg_dialog", "drawable", context));
        if (srcBitmap != null) {
            contentContainer.setBackground(new BitmapDrawable(CommonUtil.createRoundCornerImage(srcBitmap, (float) CommonUtil.dip2px(context, 6f))));
        }

        // The cast requires the dialog to have been constructed with an Activity context.
        LoginContainerView loginContainerView = new LoginContainerView((Activity) context, "登录主界面", this, callback);
        contentContainer.addView(loginContainerView.getContentView());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key and defers the cancel by 500 ms; each press posts another
            // message.
            handler.sendEmptyMessageDelayed(0, 500);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载背景图
     *
     * @param view ImageView
     */
    private void loadBackground(ImageView view) {
        // Nothing is loaded when the trimmed start time is empty, when CommonUtil rejects the flag,
        // or when the URL is empty.
        String url = LoginConfig.getLoginBg(context);
        if (TextUtils.isEmpty(LoginConfig.getLoginStartDatetime(context).trim()))
            return;

        if (CommonUtil.isDisplayLoginLogo(LoginConfig.getLoginStartDatetime(context).trim())) {
            if (TextUtils.isEmpty(url))
                return;
            OpenImageUtils imgUtils = new OpenImageUtils(context);
            imgUtils.loadBitmap(url, new MainLoginBackgroundCallback(this, view));
        } else {
            return;
        }
    }
}
