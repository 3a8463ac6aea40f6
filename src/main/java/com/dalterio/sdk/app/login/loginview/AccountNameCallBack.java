/*
 * Copies the "vname" string from a result bundle into the register page's account-name field,
 * reaching the page through the parent callback's own parent.
 */
package com.dalterio.sdk.app.login.loginview;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.sdk.core.interfaces.ResultCallback;

class AccountNameCallBack implements ResultCallback {

    final RegisterNameResultCallBack parent;

    AccountNameCallBack(RegisterNameResultCallBack parent) {
        this.parent = parent;
    }

    public void onSuccess(Bundle bundle) {
        String nameStr = bundle.getString("vname");
        // A null or empty name leaves the field as typed, and onFail changes nothing either.
        if (!TextUtils.isEmpty(nameStr)) {
            parent.parent.page.normalAccountInput.setText(nameStr);
        }
    }

    public void onFail(String msg) {
    }

}
