/*
 * Extends MsdkController as the platform object that MsdkManager gets from SJoyMSDK and
 * initialises. Public getter and setter pairs let platform code reach inherited controller state:
 * SDK core, context, role info, game callback, pay data, the input-money flag and the MacBean
 * config. doInit registers this instance through setPlatform before running the inherited init,
 * and each m-prefixed MsdkMInterface hook has an empty body here.
 */
package com.dalterio.msdk.control;

import android.content.Context;
import android.content.Intent;

import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.msdk.interfaces.MsdkMInterface;
import com.dalterio.msdk.model.MacBean;
import com.dalterio.sdk.app.SJoySdkCore;

import java.util.HashMap;

/**
 * <p>平台特殊处理类</p>
 */

public class PlatformCore extends MsdkController implements MsdkMInterface {

    /**
     * These accessors expose inherited MsdkController fields under platform names. The pay-data
     * pair reads and writes platformPayData, and the input-money pair maps to moneySelectEnabled.
     */
    public SJoySdkCore getPlatformSingle() {
        return sdkCore;
    }

    public Context getPlatformContext() {
        return context;
    }

    public void setPlatformContext(Context cx) {
        context = cx;
    }

    public HashMap<String, String> getRoleInfos() {
        // Returns the controller's own map, not a copy, so changes made through it are seen by the
        // controller.
        return roleInfo;
    }

    public void setRoleInfos(HashMap<String, String> mapData) {
        // Keeps the caller's map by reference; later changes the caller makes to it also reach the
        // controller.
        roleInfo = mapData;
    }

    public SJoyMsdkCallback getPlatformCallBack() {
        return sdkCallback;
    }

    public void setPlatformCallBack(SJoyMsdkCallback cb) {
        sdkCallback = cb;
    }

    /**
     * Pay data is kept in the inherited platformPayData field.
     */
    public String getPlatformPayData() {
        return platformPayData;
    }

    public void setPlatformPayData(String data) {
        platformPayData = data;
    }

    public boolean isNeedInputMoney() {
        return moneySelectEnabled;
    }

    public void setNeedInputMoney(boolean flag) {
        moneySelectEnabled = flag;
    }

    public MacBean getPlatformConfig() {
        return macInfo;
    }

    /**
     * MsdkManager.initPlatform calls this before doInit, so the config is in place when the
     * inherited init runs.
     */
    public void setPlatformConfig(MacBean macBean) {
        macInfo = macBean;
    }

    @Override
    public void doInit(Context context, String channelGameKey, SJoyMsdkCallback callback) {
        // Registering this instance before super.doInit means the inherited init already runs with
        // it set.
        setPlatform(this);
        super.doInit(context, channelGameKey, callback);
    }


    /**
     * Called on PlatformCore itself, this hook and every m-prefixed hook below do nothing.
     */
    @Override
    public void mInit(Context context) {

    }

    @Override
    public void mExitGame(Context context) {

    }

    @Override
    public void mUserLogin(Context context) {

    }

    @Override
    public void mUserSwitch(Context context) {

    }

    @Override
    public void mUserPay(Context context, HashMap<String, String> mapData) {

    }

    @Override
    public void mRoleCreate(HashMap<String, String> mapData) {

    }

    @Override
    public void mRoleEnterGame(HashMap<String, String> mapData) {

    }

    @Override
    public void mRoleUpgrade(HashMap<String, String> mapData) {

    }

    @Override
    public void mRoleUpdate(HashMap<String, String> mapData) {

    }

    @Override
    public void mOnStart() {

    }

    @Override
    public void mOnResume() {

    }

    @Override
    public void mOnPause() {

    }

    @Override
    public void mOnStop() {

    }

    @Override
    public void mOnDestroy() {

    }

    @Override
    public void mOnRestart() {

    }

    @Override
    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void mOnNewIntent(Intent intent) {

    }
}
