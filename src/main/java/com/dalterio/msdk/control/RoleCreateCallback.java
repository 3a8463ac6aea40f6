/*
 * Completes the role map once the create-time lookup ends, then records the role entering the
 * game. Success puts create_time into the map and saves it in SdkSettings under the role name;
 * failure uses -1 instead. In both branches the map becomes sdk.roleInfo and then goes to
 * mRoleEnterGame, updateRoleInfos and an enter upload, in that order.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.model.SdkSettings;

import java.util.HashMap;

/**
 * 角色进入游戏前取得创建时间的回调，补全角色数据后上报进入游戏
 */
class RoleCreateCallback implements MsdkCallback {
    final MsdkController sdk;
    private final HashMap roleData;
    private final String roleName;

    RoleCreateCallback(MsdkController sdk, HashMap roleData, String roleName) {
        this.sdk = sdk;
        this.roleData = roleData;
        this.roleName = roleName;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String create_time = bundle.getString("create_time");
        roleData.put("timeCreate", create_time);
        // On entering, timeLevelUp is -1 in both branches; RoleLevelUpCallback is the one that
        // fills it with the current time.
        roleData.put("timeLevelUp", "-1");
        SdkSettings.setStringSetting(sdk.context, roleName, create_time);
        sdk.sendLog("角色创建时间：" + create_time);
        sdk.sendLog("角色新数据：" + roleData.toString());
        sdk.roleInfo = roleData;
        sdk.platformCore.mRoleEnterGame(roleData);
        sdk.updateRoleInfos(roleData);
        sdk.uploadRoleData("enter", roleData);
    }

    @Override
    public void onFail(String msg) {
        roleData.put("timeCreate", "-1");
        roleData.put("timeLevelUp", "-1");
        sdk.roleInfo = roleData;
        sdk.platformCore.mRoleEnterGame(roleData);
        sdk.updateRoleInfos(roleData);
        sdk.uploadRoleData("enter", roleData);
    }
}
