package com.dalterio.msdk.interfaces;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Same operations as MsdkInterface with an m prefix; mInit takes only a Context, with no game
 * key or callback.
 */
public interface MsdkMInterface {

    void mInit(Context context);

    void mOnStart();

    void mOnRestart();

    void mOnResume();

    void mOnPause();

    void mOnStop();

    void mOnDestroy();

    void mOnNewIntent(Intent intent);

    void mOnActivityResult(int requestCode, int resultCode, Intent data);

    //退出
    void mExitGame(Context context);

    //用户登录
    void mUserLogin(Context context);

    //用户切换
    void mUserSwitch(Context context);

    //用户支付
    void mUserPay(Context context, HashMap<String, String> params);


    //========= 角色------>>

    void mRoleCreate(HashMap<String, String> params);

    void mRoleUpgrade(HashMap<String, String> params);

    void mRoleEnterGame(HashMap<String, String> params);

    void mRoleUpdate(HashMap<String, String> params);

}
