/*
 * Fills a SubmitRoleBean with fixed sample values and passes it to SJoySdkCore.updateRoleInfos,
 * which copies each field into CommonDataConfig. This handler never calls the SDK's
 * submitRoleInfo.
 */
package com.dalterio.sdk.app;

import android.view.View;

import com.dalterio.sdk.core.model.bean.SubmitRoleBean;

// 录入角色：保存测试用的角色信息
class RoleClickListener implements View.OnClickListener {
    final SJoyDemoActivity activity;

    RoleClickListener(SJoyDemoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        String roleId = "007";
        String roleName = "詹姆斯邦德";
        String roleLevel = "88";
        String serverId = "001";
        String serverName = "开天辟地";
        String vip = "7";
        String balance = "100";
        String partyName = "地球人一家亲";
        String extra = "拓展字段";

        // 设置 测试用的角色信息
        SubmitRoleBean roleBean = new SubmitRoleBean();
        roleBean.setRoleId(roleId);
        roleBean.setRoleName(roleName);
        roleBean.setRoleLevel(roleLevel);
        roleBean.setServerId(serverId);
        roleBean.setServerName(serverName);
        roleBean.setVip(vip);
        roleBean.setBalance(balance);
        roleBean.setPartyName(partyName);
        roleBean.setExtra(extra);


        // updateRoleInfos writes with the context that init saved, so this relies on init having
        // run in onCreate. Every value is a string, including numeric ones such as level, vip and
        // balance.
        activity.sdkCore.updateRoleInfos(roleBean);


    }
}
