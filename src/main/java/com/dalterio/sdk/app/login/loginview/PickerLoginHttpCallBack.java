/*
 * Handles the server reply for the picker login. The login button is enabled again in both
 * outcomes; a failure shows its message, and a success goes to loginMain's dispatchResult with a
 * PickerLoginResultCallBack.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class PickerLoginHttpCallBack implements HttpCallBack {

    final PickerLoginClickListener clickListener;
    private final String password;
    /**
     * Set by PickerLoginClickListener from the saved visitor list before the request; only
     * forwarded from here.
     */
    private final boolean isVisitor;

    PickerLoginHttpCallBack(PickerLoginClickListener clickListener, String password, boolean isVisitor) {
        this.clickListener = clickListener;
        this.password = password;
        this.isVisitor = isVisitor;
    }

    @Override
    public void onSuccess(String data) {
        this.clickListener.accountPickerView.loginButton.setEnabled(true);
        this.clickListener.accountPickerView.loginMain.getApi().dispatchResult(data, new PickerLoginResultCallBack(this, this.password, this.isVisitor));
    }

    @Override
    public void onFail(int code, String msg) {
        this.clickListener.accountPickerView.loginButton.setEnabled(true);
        this.clickListener.accountPickerView.showToast(msg);
    }
}
