/*
 * Shows a login-success banner that slides in when shown, slides out after a fixed delay and
 * closes on its own, with no listener. show() arms AutoLoginSuccessHandler,
 * AutoLoginSuccessShowListener runs slideIn, and the handler runs slideOut and later dismiss.
 * dismiss also clears the handler's queue, so no queued step runs after the dialog is closed.
 */
package com.dalterio.sdk.app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 自动登录成功
 */
public class AutoLoginSuccessDialog extends Dialog {
    Context context;
    private int screenWidth, screenHeight;
    private int halfWidth, halfHeight;

    LinearLayout contentLayout;

    private TextView nameText;

    /**
     * Multiplier on the 300 ms wait between the slide-out and dismiss; with 1, the dialog closes
     * 1300 + 300 = 1600 ms after show().
     */
    int delayUnit = 1;

    Handler handler = new AutoLoginSuccessHandler(this);

    public AutoLoginSuccessDialog(Context context) {
        super(context);
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtil.getResourcesID("sjoy_logindialog_theme", "style", context));

        setContentView(CommonUtil.getResourcesID("sjoy_login_auto_success_new", "layout", context));
        contentLayout = (LinearLayout) this.findViewById(CommonUtil.getResourcesID("mContent", "id", context));
        LinearLayout.LayoutParams dialogLp;
        //横屏状态 对话框按宽设置
        if (CommonUtil.isScreenLandscape(context)) {
            // In landscape the banner is 60% of the screen width wide and 13% of that tall, so a
            // 2400 px screen gives 1440 x 187 after 187.2 is truncated.
            dialogLp = new LinearLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 * 0.13));
            halfWidth = (int) (screenWidth * 0.6) / 2;
            halfHeight = (int) (screenWidth * 0.6 * 0.13) / 2;
        } else {//竖屏状态，按宽设置
            dialogLp = new LinearLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 * 0.13));
            halfWidth = (int) (screenWidth * 0.9);
            halfHeight = (int) (screenWidth * 0.9 * 0.13) / 2;
        }
        dialogLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.setLayoutParams(dialogLp);

        setOnShowListener(new AutoLoginSuccessShowListener(this));

        nameText = (TextView) findViewById(CommonUtil.getResourcesID("login_auto_success_name", "id", context));
    }

    public void setName(CharSequence name) {
        // Ignored when the name is empty or when onCreate has not yet found the view.
        if (!TextUtils.isEmpty(name) && nameText != null) {
            nameText.setText(name);
        }
    }

    @Override
    public void show() {
        // 200 * 6 + 100 = 1300 ms pass before the slide-out starts, which leaves the 300 ms
        // slide-in time to finish first.
        handler.sendEmptyMessageDelayed(0, 200 * 6 + 100);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing all messages drops a pending slide-out or dismiss step when the dialog closes
        // early.
        handler.removeCallbacksAndMessages(null);
    }

    final void slideIn(View layout, Context activity) {
        // Same motion as the auto-login banner but over 300 ms: the content starts one bottom-edge
        // height above its place, moves down into it and is held there by fill-after.
        Animation anim = new TranslateAnimation(0, 0, -layout.getBottom(), 0);
        anim.setDuration(300);
        anim.setFillAfter(true);
        layout.startAnimation(anim);
    }

    final void slideOut(View layout, Context activity) {
        Animation anim = new TranslateAnimation(0, 0, 0, -layout.getBottom());
        anim.setDuration(300);
        anim.setFillAfter(true);
        layout.startAnimation(anim);
    }

}
