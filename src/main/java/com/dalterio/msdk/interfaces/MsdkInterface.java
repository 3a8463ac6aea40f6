/*
 * Defines what a channel SDK implementation must handle. It is initialised with a game key and
 * callback and follows the host Activity lifecycle. It also handles exit, login, account switch,
 * payment and role events, with details passed as string maps.
 */
package com.dalterio.msdk.interfaces;

import android.content.Context;
import android.content.Intent;

import com.dalterio.msdk.SJoyMsdkCallback;

import java.util.HashMap;

public interface MsdkInterface {

    /**
     * Only this method takes a callback, and every method here returns void, so results must reach
     * the caller through callbackListener.
     */
    void doInit(Context context, String channelGameKey, SJoyMsdkCallback callbackListener);

    //===================== 生命周期 ============================
    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
    //=============================================================

    //退出
    void doExitGame(Context context);

    //用户登录
    void userLogin(Context context);

    //账号切换
    void userSwitch(Context context);

    /**
     * Order and role details arrive as a string map; the required keys are set by the
     * implementation.
     */
    void userPay(Context context, HashMap<String, String> params);

    //========= 角色------>>

    void roleCreate(HashMap<String, String> params);

    void roleUpgrade(HashMap<String, String> params);

    void roleEnterGame(HashMap<String, String> params);

    void roleUpdate(HashMap<String, String> params);


}
