/*
 * Final step of the picker login. Once dispatchResult accepts the reply, handleLoginResult gets
 * the data, the password, the visitor flag and loginMain's result callback; a rejection shows its
 * message.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class PickerLoginResultCallBack implements HttpCallBack {

    final PickerLoginHttpCallBack httpCallBack;
    private final String password;
    private final boolean isVisitor;

    PickerLoginResultCallBack(PickerLoginHttpCallBack httpCallBack, String password, boolean isVisitor) {
        this.httpCallBack = httpCallBack;
        this.password = password;
        this.isVisitor = isVisitor;
    }

    @Override
    public void onSuccess(String data) {
        // This chain can pass true as the visitor flag, whereas the account form chain always
        // passes false.
        this.httpCallBack.clickListener.accountPickerView.loginMain.getApi().handleLoginResult(data, this.password, this.isVisitor,
                this.httpCallBack.clickListener.accountPickerView.loginMain.getResultCallback());
    }

    @Override
    public void onFail(int code, String msg) {
        this.httpCallBack.clickListener.accountPickerView.showToast(msg);
    }
}
