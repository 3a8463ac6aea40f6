/*
 * Shows a short auto-login banner that slides into view, slides back out after a delay and then
 * closes, reporting through AutoLoginListener. show() arms AutoLoginHandler, AutoLoginShowListener
 * runs slideIn when the window appears, and the handler later runs slideOut and then autoEnd and
 * dismiss. The switch button, through AutoLoginSwitchListener, cancels that timer and reports
 * clickSwitch instead.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 自动登录
 */
public class AutoLoginDialog extends Dialog {
    Context context;
    private int screenWidth, screenHeight;
    private int halfWidth, halfHeight;

    LinearLayout contentLayout;

    private TextView nameText;
    private Button switchButton;
    AutoLoginListener listener;

    /**
     * Multiplier on the 200 ms wait between the slide-out and autoEnd; with the default 1, the
     * dialog closes 1700 + 200 = 1900 ms after show().
     */
    int delayUnit = 1;
    Handler handler = new AutoLoginHandler(this);

    public AutoLoginDialog(Context context) {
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
        getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme_main", "style", context));
        setContentView(CommonUtil.getResourcesID("sjoy_login_auto_new", "layout", context));

        contentLayout = (LinearLayout) this.findViewById(CommonUtil.getResourcesID("mContent", "id", context));
        LinearLayout.LayoutParams dialogLp;
        //横屏状态 对话框按宽设置
        if (CommonUtil.isScreenLandscape(context)) {
            // In landscape the banner is 60% of the screen width wide and 13% of that tall, so a
            // 2000 px screen gives 1200 x 156.
            dialogLp = new LinearLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 * 0.13));
            halfWidth = (int) (screenWidth * 0.6) / 2;
            halfHeight = (int) (screenWidth * 0.6 * 0.13) / 2;
        } else {//竖屏状态，按宽设置
            // In portrait it is 90% of the width, so a 1080 px screen gives 972 x 126 once the int
            // cast truncates 126.36.
            dialogLp = new LinearLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 * 0.13));
            halfWidth = (int) (screenWidth * 0.9);
            halfHeight = (int) (screenWidth * 0.9 * 0.13) / 2;
        }
        dialogLp.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.setLayoutParams(dialogLp);

        setOnShowListener(new AutoLoginShowListener(this));

        nameText = (TextView) findViewById(CommonUtil.getResourcesID("login_auto_name", "id", context));
        switchButton = (Button) findViewById(CommonUtil.getResourcesID("login_auto_switch", "id", context));

        switchButton.setOnClickListener(new AutoLoginSwitchListener(this));
    }

    public void setName(CharSequence name) {
        // Empty names are ignored, as are calls made before onCreate has found the view, so the
        // layout's default text stays.
        if (!TextUtils.isEmpty(name) && nameText != null) {
            nameText.setText(name);
        }
    }

    /**
     * Must be set before the timer fires or the switch button is clicked, because both paths call
     * the listener directly.
     */
    public void setListener(AutoLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Posts message 0 so the slide-out starts 1700 ms after showing; the 200 ms slide-in runs
        // from the OnShow callback in the meantime.
        handler.sendEmptyMessageDelayed(0, 1700);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    final void slideIn(View layout, Context activity) {
        // Starts the content shifted up by the height of its bottom edge, above its place, and
        // moves it down over 200 ms; fill-after keeps the end position.
        Animation anim = new TranslateAnimation(0, 0, -layout.getBottom(), 0);
        anim.setDuration(200);
        anim.setFillAfter(true);
        layout.startAnimation(anim);
    }

    final void slideOut(View layout, Context activity) {
        Animation anim = new TranslateAnimation(0, 0, 0, -layout.getBottom());
        anim.setDuration(200);
        anim.setFillAfter(true);
        layout.startAnimation(anim);
    }

    public interface AutoLoginListener {
        void autoEnd();
        void clickSwitch();
    }
}
