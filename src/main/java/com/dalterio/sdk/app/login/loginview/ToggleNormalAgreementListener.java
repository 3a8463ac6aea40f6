/*
 * Each tap flips normalAgreed and restyles the normal form's check image and agreement text to
 * match. The resources are looked up by name through CommonUtil.getResourcesID and the activity.
 */
package com.dalterio.sdk.app.login.loginview;

import android.view.View;

import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 这是该勾选按钮【普通注册】角标右下。
 */
final class ToggleNormalAgreementListener implements View.OnClickListener {

    final RegisterView panel;

    ToggleNormalAgreementListener(RegisterView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the styling below follows the new state.
        panel.normalAgreed = !panel.normalAgreed;
        // This is tested after the flip, so true here means the user has just checked the box.
        if (panel.normalAgreed) {
            // When checked, the agreement text uses its agreement color; when unchecked it goes
            // back to black.
            panel.normalAgreeCheck.setImageResource(CommonUtil.getResourcesID("sjoy_agreement_checked", "drawable", panel.getActivity()));
            panel.normalAgreementTips.setTextColor(panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("sjoy_regist_agreement_text", "color", panel.getActivity())));
        } else {
            // Each branch sets both the image and the text color, so the two always change
            // together with the flag.
            panel.normalAgreeCheck.setImageResource(CommonUtil.getResourcesID("sjoy_agreement_unchecked", "drawable", panel.getActivity()));
            panel.normalAgreementTips.setTextColor(panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("sjoy_login_text_black", "color", panel.getActivity())));
        }
    }
}
