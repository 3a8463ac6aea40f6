/*
 * Single demo screen that drives the SDK wrapper SJoySdkCore. onCreate initializes the HTTP helper
 * and the SDK, registers the switch and logout listeners, and builds a vertical column of buttons.
 * Each button has its own click listener that calls into the shared core. Lifecycle callbacks are
 * passed on to the core, and the back key starts the exit flow instead of closing the screen.
 */
package com.dalterio.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalterio.open.main.OpenHttpUtils;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.utils.DeviceIdStore;
import com.dalterio.sdkbase.utils.CommonUtil;

public class SJoyDemoActivity extends Activity {

    /**
     * Key handed to SJoySdkCore.init in onCreate.
     */
    private String appKey = "YOUR_APP_KEY";
    /**
     * The shared singleton core. It is package-private so the listener classes can reach it
     * through the activity they hold.
     */
    SJoySdkCore sdkCore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up with the Application rather than the activity, before SDK init runs.
        OpenHttpUtils.getInstance().init(this.getApplication());

        // 初始化
        sdkCore = SJoySdkCore.getInstance();
        // init must come before the listener setters below, because they call methods on coreSdk
        // and init is what creates it. Reordering these lines would throw NullPointerException.
        sdkCore.init(this, appKey, new InitCallback(this));


        /*-----------------------------------------------------------------*/
        /*                      设置 注销监听、切换帐号监听                    */
        /*-----------------------------------------------------------------*/
        System.out.println();
        sdkCore.setUserSwitchCallback(new SwitchAccountListener(this));  // 设置切换帐号监听
        // The core wraps this listener, so token clearing and the loggedIn reset happen before
        // LogoutCallback runs.
        sdkCore.setUserLogoutCallback(new LogoutCallback(this));

        // 登录/注册 按钮
        Button loginButton = new Button(this);
        loginButton.setText("登录|注册");
        LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginButton.setLayoutParams(loginButtonParams);
        // Each button gets its own listener instance, which holds this activity.
        loginButton.setOnClickListener(new LoginClickListener(this));

        // 切换帐号 按钮
        Button switchButton = new Button(this);
        switchButton.setText("切换账号");
        LinearLayout.LayoutParams switchButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchButton.setLayoutParams(switchButtonParams);
        switchButton.setOnClickListener(new SwitchClickListener(this));

        // 提交角色 按钮
        Button roleButton = new Button(this);
        roleButton.setText("录入角色");
        LinearLayout.LayoutParams roleButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        roleButton.setLayoutParams(roleButtonParams);
        roleButton.setOnClickListener(new RoleClickListener(this));

        // 清除本地保存数据 按钮
        Button clearDataButton = new Button(this);
        clearDataButton.setText("清除数据");
        LinearLayout.LayoutParams clearDataButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clearDataButton.setLayoutParams(clearDataButtonParams);
        clearDataButton.setOnClickListener(new ClearDataClickListener(this));

        // 退出 按钮
        Button exitButton = new Button(this);
        exitButton.setText("退出游戏");
        LinearLayout.LayoutParams exitButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitButton.setLayoutParams(exitButtonParams);
        exitButton.setOnClickListener(new ExitClickListener(this));

        // 支付 按钮
        Button payButton = new Button(this);
        payButton.setText("支付");
        LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payButton.setLayoutParams(payButtonParams);
        payButton.setOnClickListener(new PayClickListener(this));

        // 实例化 视图
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Buttons are added in a different order from the one they were created in: pay and exit
        // come before clear data.
        linearLayout.addView(loginButton);
        linearLayout.addView(switchButton);
        linearLayout.addView(roleButton);
        linearLayout.addView(payButton);
        linearLayout.addView(exitButton);
        linearLayout.addView(clearDataButton);
        linearLayout.setBackgroundColor(Color.WHITE);
        setContentView(linearLayout);

        // Sdk 运行 id：设备标识与当前时间的 MD5，每次启动都不一样
        String runId = CommonUtil.Md5(new DeviceIdStore(getApplicationContext()).getOrCreateId() + System.currentTimeMillis());
        // Written on every onCreate, so recreating the activity stores a new run ID as well.
        CommonDataConfig.setSdkRunID(this, runId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each forwarded lifecycle call reaches coreSdk, so it relies on init having already run
        // in onCreate.
        sdkCore.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkCore.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkCore.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 监听返回键 用于发起退出流程
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only when ExitCallback
        // receives success.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sdkCore.userExit(this, new ExitCallback(this));
            return true;
        } else {
            // All other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }

    }


}
