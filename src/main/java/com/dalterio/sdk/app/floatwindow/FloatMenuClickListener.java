/*
 * Routes a tap on any float-menu button to a web page, a toast or an account switch. All the state
 * it touches lives in the SdkFloatWindow passed in: the button and red-dot views, the config, the
 * context and the toast helper. Page addresses and the switch callback are static fields read at
 * tap time, so values set after the menu was built still take effect. Each tab writes its own
 * config flag, so adding a tab needs a new button, dot, setter and address.
 */
package com.dalterio.sdk.app.floatwindow;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalterio.sdk.app.SJoySdkCore;
import com.dalterio.sdk.core.SdkSelfImpl;
import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 悬浮框点击监听
 */
class FloatMenuClickListener implements View.OnClickListener {
    /**
     * One listener serves every button of this window, and every view and helper is read through
     * this reference.
     */
    final SdkFloatWindow floatWindow;

    FloatMenuClickListener(SdkFloatWindow window) {
        floatWindow = window;
    }

    /**
     * The checks are separate ifs, but a click comes from one view, so at most one branch runs.
     */
    @Override
    public void onClick(View v) {
        // Each tab button follows the same order: restore its image, hide its red dot, record the
        // click in config, then open the page. An empty URL only shows a toast, but the dot and
        // the click flag are still cleared.
        if (v == floatWindow.userButton) {
            // resetImage takes the tapped button itself, so each branch passes its own view.
            floatWindow.resetImage(floatWindow.userButton);
            floatWindow.userRedDot.setVisibility(View.INVISIBLE);
            // The visit is stored in config at the same moment the dot is hidden in the view, so
            // the two stay in step.
            floatWindow.config.setUcDisplayIsShow(true);
            if (TextUtils.isEmpty(ReqUrls.WEB_USER_CENTER)) {
                floatWindow.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", floatWindow.context));
            } else {
                // Example: a non-empty WEB_USER_CENTER opens the web activity with exactly that
                // string, while "" or null shows the toast, since isEmpty treats both alike.
                PublicUtils.showWebActivity(floatWindow.context, ReqUrls.WEB_USER_CENTER);
            }
        }

        if (v == floatWindow.bbsButton) {
            floatWindow.resetImage(floatWindow.bbsButton);
            floatWindow.bbsRedDot.setVisibility(View.INVISIBLE);
            // The bbs tab repeats the user-center steps with its own dot, config flag and address.
            floatWindow.config.setLtDisplayIsShow(true);
            if (TextUtils.isEmpty(ReqUrls.WEB_BBS)) {
                floatWindow.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", floatWindow.context));
            } else {
                PublicUtils.showWebActivity(floatWindow.context, ReqUrls.WEB_BBS);
            }
        }

        if (v == floatWindow.giftButton) {
            floatWindow.resetImage(floatWindow.giftButton);
            floatWindow.giftRedDot.setVisibility(View.INVISIBLE);
            // The gift tab repeats the same steps, again with its own dot, flag and address.
            floatWindow.config.setGfDisplayIsShow(true);
            if (TextUtils.isEmpty(ReqUrls.WEB_GIFT)) {
                floatWindow.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", floatWindow.context));
            } else {
                PublicUtils.showWebActivity(floatWindow.context, ReqUrls.WEB_GIFT);
            }
        }

        if (v == floatWindow.csButton) {
            floatWindow.resetImage(floatWindow.csButton);
            floatWindow.csRedDot.setVisibility(View.INVISIBLE);
            // The customer-service tab opens WEB_KEFU through the same web activity as the other
            // tabs.
            floatWindow.config.setKfDisplayIsShow(true);
            if (TextUtils.isEmpty(ReqUrls.WEB_KEFU)) {
                floatWindow.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", floatWindow.context));
            } else {
                PublicUtils.showWebActivity(floatWindow.context, ReqUrls.WEB_KEFU);
            }
        }

        // Switching accounts neither hides a red dot nor records a click. Both the switch callback
        // and the app context must be set; otherwise a short toast says which is missing and
        // nothing else happens.
        if (v == floatWindow.changeUserButton) {
            // The image is restored even when one of the checks below stops the switch.
            floatWindow.resetImage(floatWindow.changeUserButton);
            // switchCallback is a static field on SdkSelfImpl; the game has to register it before
            // the menu can switch users.
            if (SdkSelfImpl.switchCallback == null) {
                // Uses Toast directly rather than floatWindow.showToast, always with LENGTH_SHORT.
                Toast.makeText(floatWindow.context, CommonUtil.getStringByName("sjoy_tips_switch_no_callback", floatWindow.context), Toast.LENGTH_SHORT).show();
                // Returning ends onClick, which changes nothing, because no later branch can match
                // this view.
                return;
            }
            if (SdkSelfImpl.appContext == null) {
                Toast.makeText(floatWindow.context, CommonUtil.getStringByName("sjoy_tips_need_context", floatWindow.context), Toast.LENGTH_SHORT).show();
                return;
            }
            // The switch goes through the shared SJoySdkCore instance, and the registered callback
            // receives its result.
            SJoySdkCore.getInstance().userSwitch(floatWindow.context, SdkSelfImpl.switchCallback);
        }

        // The last two buttons take their page address from FloatWindowPreferences fields, not
        // from ReqUrls. An empty value gives the same not-found toast.
        if (v == floatWindow.otherButton) {
            floatWindow.resetImage(floatWindow.otherButton);
            floatWindow.otherRedDot.setVisibility(View.INVISIBLE);
            // ext1 has its own config flag and dot, just like the tabs above.
            floatWindow.config.setExt1DisplayIsShow(true);
            if (TextUtils.isEmpty(FloatWindowPreferences.ext1Url)) {
                floatWindow.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", floatWindow.context));
            } else {
                PublicUtils.showWebActivity(floatWindow.context, FloatWindowPreferences.ext1Url);
            }
        }

        if (v == floatWindow.other2Button) {
            floatWindow.resetImage(floatWindow.other2Button);
            floatWindow.other2RedDot.setVisibility(View.INVISIBLE);
            // ext2 writes its own separate flag, so the two extra tabs are tracked apart.
            floatWindow.config.setExt2DisplayIsShow(true);
            if (TextUtils.isEmpty(FloatWindowPreferences.ext2Url)) {
                floatWindow.showToast(CommonUtil.getStringByName("sjoy_tips_url_not_exit", floatWindow.context));
            } else {
                PublicUtils.showWebActivity(floatWindow.context, FloatWindowPreferences.ext2Url);
            }
        }
    }
}
