/*
 * Logs in as a visitor by falling back in order. It first tries the stored current user if that
 * user is marked visitor, then the first saved visitor account. Otherwise it registers a new
 * visitor through apiClient with a VisitorRegisterCallBack.
 */
package com.dalterio.sdk.app.login.loginview;

import android.text.TextUtils;
import android.view.View;

import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.UserInfoBean;

import java.util.List;

class VisitorLoginClickListener implements View.OnClickListener {

    final LoginHomeView loginPage;

    VisitorLoginClickListener(LoginHomeView loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View v) {

        String name = CommonDataConfig.getUserVname(loginPage.getActivity());
        String pass = CommonDataConfig.getUserPassword(loginPage.getActivity());
        Boolean isVisitor = CommonDataConfig.getUserIsVisitor(loginPage.getActivity());

        // All three conditions must hold; a stored user who is not a visitor, or who lacks a name
        // or password, falls back to the saved visitor list.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass) && isVisitor) {
            loginPage.login(name, pass);
        } else if (null != new UserInfoStore(loginPage.getActivity()).loadVisitorUsers(loginPage.getActivity())) {

            List<UserInfoBean> loadVisitor = new UserInfoStore(loginPage.getActivity()).loadVisitorUsers(loginPage.getActivity());

            name = loadVisitor.get(0).getVname();
            pass = loadVisitor.get(0).getPwd();
            // If the name or password is empty here, the tap ends with no login and no
            // registration.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)) {
                loginPage.login(name, pass);
            }
        } else {
            loginPage.apiClient.registerVisitor(new VisitorRegisterCallBack(this), true);
        }

    }
}
