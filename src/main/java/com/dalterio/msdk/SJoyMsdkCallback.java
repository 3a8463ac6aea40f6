/*
 * Callbacks an SDK user implements to learn the outcome of init, login, user switch, payment, exit
 * and logout. Successes may carry a Bundle, and most failures carry a message string.
 */
package com.dalterio.msdk;

import android.os.Bundle;

public interface SJoyMsdkCallback {

    public void onInitSuccess();

    public void onInitFail(String message);

    public void onLoginSuccess(Bundle data);

    public void onLoginFail(String message);

    public void onUserSwitchSuccess(Bundle data);

    public void onUserSwitchFail(String message);

    public void onPaySuccess(Bundle data);

    public void onPayFail(String message);

    public void onExitGameSuccess();

    public void onExitGameFail();

    public void onLogoutSuccess();

    public void onLogoutFail(String message);
}
