/*
 * Concrete platform binding that maps PlatformCore's four abstract entry points onto its
 * S-suffixed helpers. For lifecycle events it runs the base behaviour first and then forwards to
 * sdkCore.
 */
package com.dalterio.msdk.platform;

import android.content.Context;

import com.dalterio.msdk.control.PlatformCore;

/**
 * 功能简述:<br/>
 * SJoy平台
 * <br>项目名称：msdk<br/>
 * 包名：com.dalterio.msdk.platform<br/>
 */

public class SJoyPlatform extends PlatformCore {
    @Override
    public void mInit(Context context) {
        doInitS(context);
    }

    @Override
    public void mUserLogin(Context context) {
        userLoginS(context);
    }

    @Override
    public void mUserSwitch(Context context) {
        userSwitchS(context);
    }

    @Override
    public void mExitGame(Context context) {
        exitGameS(context);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs before the floating view is hidden, using the context field inherited
        // from PlatformCore.
        super.onDestroy();
        sendLog("SJoy平台销毁悬浮窗服务");
        sdkCore.hideFloat(context);
    }
    @Override
    public void onResume() {
        super.onResume();
        sdkCore.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        sdkCore.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
        sdkCore.onStop();
    }
}
