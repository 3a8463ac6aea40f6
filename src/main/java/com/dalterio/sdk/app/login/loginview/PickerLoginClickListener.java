/*
 * Handles the login button of AccountPickerView. It trims the shown name and the view's stored
 * password and shows a tip if either is empty; otherwise it disables the button and calls
 * httpClient.login. The name is first matched against saved visitor accounts, and that flag
 * travels with the callbacks to handleLoginResult.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.util.List;

class PickerLoginClickListener implements View.OnClickListener {

    final AccountPickerView accountPickerView;

    PickerLoginClickListener(AccountPickerView accountPickerView) {
        this.accountPickerView = accountPickerView;
    }

    @Override
    public void onClick(View view) {
        String name = accountPickerView.accountEdit.getText().toString().trim();
        // The password comes from the view's password string, not from an input widget.
        String password = accountPickerView.password.trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            accountPickerView.showToast(CommonUtil.getStringByName(
                    "sjoy_tips_login_no_name_or_pwd", accountPickerView.getActivity()));
        } else {
            accountPickerView.loginButton.setEnabled(false);

            boolean isVisitor = false;
            List<UserInfoBean> loadVisitor = new UserInfoStore(accountPickerView.getActivity()).loadVisitorUsers(accountPickerView.getActivity());
            if (null != loadVisitor) {
                // Every entry is checked with no early exit; the flag only goes from false to
                // true, so one match is enough.
                for (int i = 0; i < loadVisitor.size(); i++) {
                    if (loadVisitor.get(i).getVname().equals(name)) {
                        isVisitor = true;
                    }
                }
            }

            accountPickerView.httpClient.login(name, password, new PickerLoginHttpCallBack(this, password, isVisitor), true, "");
        }
    }
}
