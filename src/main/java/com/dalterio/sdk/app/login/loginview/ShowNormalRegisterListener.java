/*
 * Switches the register panel to its plain-account tab. It records a "reg_show_name" event,
 * colours this tab's title dark and the phone tab's title gray, and shows the plain form with its
 * underline while hiding the phone ones. When the account input exists and is empty, it also calls
 * requestRegisterName.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 点击“普通注册”按钮：切换到普通注册界面。
 */
final class ShowNormalRegisterListener implements View.OnClickListener {

    final RegisterView panel;

    ShowNormalRegisterListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.httpRequester.collectRunning("reg_show_name");
        // 普通注册，展示普通表单。
        System.out.println("普通注册。。。");
        // Each colour is found by its name through CommonUtil and then resolved through
        // Resources.getColor.
        panel.normalTabView.setTextColor(panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("sjoy_login_text_black", "color", panel.getActivity())));
        panel.phoneTabView.setTextColor(panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("sjoy_login_text_gray_dark", "color", panel.getActivity())));

        panel.phoneButtonLayout.setVisibility(View.GONE);
        panel.phoneTabLine.setVisibility(View.GONE);
        panel.normalButtonLayout.setVisibility(View.VISIBLE);
        panel.normalTabLine.setVisibility(View.VISIBLE);
        // The null check tolerates an unbound input, and requestRegisterName runs only on an empty
        // field, so text already in the field is kept across tab switches.
        if (panel.normalAccountInput != null && TextUtils.isEmpty(panel.normalAccountInput.getText())) {
            panel.requestRegisterName();
        }
    }
}
