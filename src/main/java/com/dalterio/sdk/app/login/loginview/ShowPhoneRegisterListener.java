/*
 * Switches the register panel to its phone tab, mirroring ShowNormalRegisterListener but without
 * recording an event. On the first tap it creates the countdown over the get-code view with 60 as
 * its count. Later taps reuse that countdown, so switching tabs does not reset a countdown that is
 * running.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.CountDownView;

/**
 * 点击“手机注册”tab：则切换到手机注册表单界面。
 */
final class ShowPhoneRegisterListener implements View.OnClickListener {

    final RegisterView view;

    ShowPhoneRegisterListener(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Created only once, so SendCodeListener and both send-code callbacks act on the same
        // countdown instance.
        if (view.countDownView == null) {
            view.countDownView = new CountDownView(view.getCodeView, 60, view.getActivity());
        }
        view.phoneTabView.setTextColor(view.getActivity().getResources().getColor(CommonUtil.getResourcesID("sjoy_login_text_black", "color", view.getActivity())));
        view.normalTabView.setTextColor(view.getActivity().getResources().getColor(CommonUtil.getResourcesID("sjoy_login_text_gray_dark", "color", view.getActivity())));
        view.normalButtonLayout.setVisibility(View.GONE);
        view.normalTabLine.setVisibility(View.GONE);
        view.phoneButtonLayout.setVisibility(View.VISIBLE);
        view.phoneTabLine.setVisibility(View.VISIBLE);
    }
}
