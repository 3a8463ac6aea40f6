/*
 * Connects the auto-login dialog to SdkSelfImpl. Choosing to switch opens the full login dialog
 * with the same game callback. When the dialog finishes on its own, a login request is sent with
 * the stored account, password and visitor flag.
 */
package com.dalterio.sdk.core;

import com.dalterio.sdk.app.login.AutoLoginDialog;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;

class AutoLoginCallback implements AutoLoginDialog.AutoLoginListener {
    private final SdkActionCallback callback;
    private final String account;
    private final String password;
    private final boolean isVisitor;
    final SdkSelfImpl sdk;

    AutoLoginCallback(SdkSelfImpl sdk, SdkActionCallback callback, String account, String password, boolean isVisitor) {
        this.sdk = sdk;
        this.callback = callback;
        this.account = account;
        this.password = password;
        this.isVisitor = isVisitor;
    }

    @Override
    public void clickSwitch() {
        sdk.showLoginDialog(SdkSelfImpl.appContext, callback);
    }

    @Override
    public void autoEnd() {
        // The login result comes back as a ResultCallback, so AutoLoginResultAdapter turns it into
        // the game's SdkActionCallback.
        sdk.requestLogin(account, password, isVisitor, new AutoLoginResultAdapter(this, callback));
    }
}
