/*
 * First step of visitor registration: a failure shows its message, and a success goes to the
 * container API's dispatchResult with a VisitorRegisterResultCallBack.
 */
package com.dalterio.sdk.app.login.loginview;

import com.dalterio.sdk.core.interfaces.HttpCallBack;

class VisitorRegisterCallBack implements HttpCallBack {

    /**
     * Gives the result callback its route back to loginPage.
     */
    final VisitorLoginClickListener clickListener;

    VisitorRegisterCallBack(VisitorLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String data) {
        this.clickListener.loginPage.container.getApi().dispatchResult(data, new VisitorRegisterResultCallBack(this));
    }

    @Override
    public void onFail(int code, String msg) {
        this.clickListener.loginPage.showToast(msg);
    }
}
