/*
 * Completes the role map once a level-up's create-time lookup ends, makes it sdk.roleInfo, then
 * reports it through mRoleUpgrade, updateRoleInfos and an up_level upload. Success also saves
 * create_time in SdkSettings under the role name; failure sets timeCreate to -1.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;

import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.model.SdkSettings;

import java.util.HashMap;

/**
 * 角色升级时取得创建时间的回调，补全角色数据后上报升级
 */
class RoleLevelUpCallback implements MsdkCallback {
    final MsdkController sdk;
    private final HashMap roleData;
    private final String roleName;

    RoleLevelUpCallback(MsdkController sdk, HashMap roleData, String roleName) {
        this.sdk = sdk;
        this.roleData = roleData;
        this.roleName = roleName;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String create_time = bundle.getString("create_time");
        roleData.put("timeCreate", create_time);
        // Current time in whole seconds as a string, for example 1234567 ms gives "1234"; both
        // branches set it the same way.
        roleData.put("timeLevelUp", System.currentTimeMillis() / 1000 + "");
        SdkSettings.setStringSetting(sdk.context, roleName, create_time);
        sdk.sendLog("角色创建时间：" + create_time);
        sdk.sendLog("角色新数据：" + roleData.toString());
        sdk.roleInfo = roleData;
        sdk.platformCore.mRoleUpgrade(roleData);
        sdk.updateRoleInfos(roleData);
        sdk.uploadRoleData("up_level", roleData);
    }

    @Override
    public void onFail(String msg) {
        roleData.put("timeCreate", "-1");
        roleData.put("timeLevelUp", System.currentTimeMillis() / 1000 + "");
        sdk.roleInfo = roleData;
        sdk.platformCore.mRoleUpgrade(roleData);
        sdk.updateRoleInfos(roleData);
        sdk.uploadRoleData("up_level", roleData);
    }

}
