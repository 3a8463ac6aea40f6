/*
 * Wraps the game's SJoyMsdkCallback and does bookkeeping before forwarding each event. Init
 * results hide the loading view; login, switch and pay failures other than user cancels are
 * reported as error events; login and switch successes mark the manager as logged in. On exit it
 * clears the saved token, cancels a pending download notification and, for a logged-in session,
 * posts a logout action whose reply then reports exit success.
 */
package com.dalterio.msdk.control;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.dalterio.msdk.SJoyMsdkCallback;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.msdk.views.UpdateDialog;

class SdkCallbackWrapper implements SJoyMsdkCallback {
    final MsdkManager controller;
    private final SJoyMsdkCallback callback;

    SdkCallbackWrapper(MsdkManager controller, SJoyMsdkCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onInitSuccess() {
        controller.hideInitLoading();
        callback.onInitSuccess();
    }

    @Override
    public void onInitFail(String msg) {
        controller.hideInitLoading();
        // Init failures are always reported as error events, unlike login, switch and pay, where
        // the cancel codes are left out.
        controller.reportEvent("error_init", msg);
        callback.onInitFail(msg);
    }

    @Override
    public void onLoginSuccess(Bundle bundle) {
        // loggedIn is set by a login or switch success. At exit it decides whether the logout
        // action is posted.
        controller.loggedIn = true;
        callback.onLoginSuccess(bundle);
    }

    @Override
    public void onLoginFail(String msg) {
        // A user cancel arrives as "login_cancel"; it skips the error report but is still
        // forwarded to the game.
        if (!"login_cancel".equals(msg)) {
            controller.reportEvent("error_login", msg);
        }
        callback.onLoginFail(msg);
    }

    @Override
    public void onUserSwitchSuccess(Bundle bundle) {
        controller.loggedIn = true;
        callback.onUserSwitchSuccess(bundle);
    }

    @Override
    public void onUserSwitchFail(String msg) {
        if (!"switch_cancel".equals(msg)) {
            controller.reportEvent("error_switch", msg);
        }
        callback.onUserSwitchFail(msg);
    }

    @Override
    public void onPaySuccess(Bundle bundle) {
        callback.onPaySuccess(bundle);
    }

    @Override
    public void onPayFail(String msg) {
        if (!"pay_cancel".equals(msg)) {
            controller.reportEvent("error_pay", msg);
        }
        callback.onPayFail(msg);
    }

    @Override
    public void onLogoutSuccess() {
        callback.onLogoutSuccess();
    }

    @Override
    public void onLogoutFail(String msg) {
        callback.onLogoutFail(msg);
    }

    @Override
    public void onExitGameSuccess() {
        // The token is cleared before anything else, so it is gone even if the notification
        // cleanup below throws.
        SdkSettings.setUserToken(controller.context, "");
        // 清除下载框;
        try {
            int notificationId = UpdateDialog.notificationId;
            controller.logInfo("清除下载框");
            // The setting key is the notification id turned to text, so an id of 3 is looked up as
            // "3".
            if (SdkSettings.getBooleanSetting(controller.context, notificationId + "")) {
                // 正在下载并且没有下载完成, 需要取消通知栏;
                controller.logInfo("开始下载，同时没有下载完成，需要取消通知栏");
                NotificationManager notificationManager = (NotificationManager) controller.context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            // Any failure reading the setting or cancelling is printed and swallowed, so the exit
            // still goes on.
            e.printStackTrace();
        }

        // The logout action is posted only when a login or switch has succeeded. In either branch
        // the game is told exit succeeded.
        if (controller.loggedIn) {
            System.out.println("提交退出信息");
            PublicUtils.httpPostSdkAction(controller.context, "logout", new LogoutHttpCallback(this, callback));
        } else {
            callback.onExitGameSuccess();
        }
    }

    @Override
    public void onExitGameFail() {
        callback.onExitGameFail();
    }
}
