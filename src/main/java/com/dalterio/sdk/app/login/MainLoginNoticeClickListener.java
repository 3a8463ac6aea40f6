/*
 * Opens the configured notice URL in the SDK's web activity when the notice text is tapped. The
 * URL is read fresh on each click, and a null or empty URL makes the tap do nothing.
 */
package com.dalterio.sdk.app.login;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.utils.PublicUtils;

/**
 * 跳走公告内容点击
 */
class MainLoginNoticeClickListener implements View.OnClickListener {
    final MainLoginDialog dialog;

    MainLoginNoticeClickListener(MainLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(LoginConfig.getNoticeUrl(dialog.context))) {
            PublicUtils.showWebActivity(dialog.context, LoginConfig.getNoticeUrl(dialog.context));
        }
    }
}
