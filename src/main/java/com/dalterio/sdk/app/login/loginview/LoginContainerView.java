/*
 * Hosts the login and registration screens in one frame and swaps between them. On creation it
 * builds all four child screens up front, each holding a reference back to this container. It
 * opens the saved-account screen when a remembered login or a stored account exists, and the home
 * screen otherwise. Child screens navigate through the public show methods and reach a lazily
 * created ResponseHandler, the caller's action callback and a single shared result callback
 * through getters.
 */
package com.dalterio.sdk.app.login.loginview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dalterio.sdk.app.login.MainLoginDialog;
import com.dalterio.sdk.core.http.ResponseHandler;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.BaseTagView;

import java.util.List;

/**
 * 登录/注册 模块容器view
 */

public class LoginContainerView extends BaseTagView {

    /**
     * Holds whichever child screen is current; switchTo keeps exactly one screen in it.
     */
    private FrameLayout contentContainer;
    private MainLoginDialog dialog;
    private SdkActionCallback actionCallback;

    private LoginHomeView homeView;
    private AccountLoginView accountLoginView;
    private RegisterView phoneRegisterView;
    private AccountPickerView savedLoginView;

    private ResponseHandler apiHolder;
    /**
     * One instance serves every login path, so every result ends in the same handling.
     */
    private ResultCallback resultCallback = new LoginResultCallback(this);

    public LoginContainerView(Activity activity, String title, MainLoginDialog dialog, SdkActionCallback actionCallback) {
        super(activity, title);
        this.dialog = dialog;
        this.actionCallback = actionCallback;
    }

    @Override
    protected View getParent() {
        return inflate(CommonUtil.getResourcesID("sjoy_login_father", "layout", getActivity()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews() {
        contentContainer = (FrameLayout) findViewById(CommonUtil.getResourcesID("content", "id", getActivity()));

        // Titles are looked up by resource name; the home screen and the saved-account screen
        // share the login title.
        String loginTitle = CommonUtil.getStringByName("sjoy_login", getActivity());

        String accountLoginTitle = CommonUtil.getStringByName("sjoy_reg_by_name", getActivity());
        String phoneRegisterTitle = CommonUtil.getStringByName("sjoy_reg_by_phone", getActivity());

        // 创建登录/注册view页面
        homeView = new LoginHomeView(getActivity(), loginTitle, this);
        accountLoginView = new AccountLoginView(getActivity(), accountLoginTitle, this);
        phoneRegisterView = new RegisterView(getActivity(), phoneRegisterTitle, this);
        savedLoginView = new AccountPickerView(getActivity(), loginTitle, this);

        if (hasSavedAccount()) {
            switchTo(savedLoginView);
        } else {
            switchTo(homeView);
        }
    }

    /**
     * Returns true when both a remembered name and a remembered password are set, and otherwise
     * falls back to the stored account list. For example, an empty password with two stored
     * accounts gives true, while no remembered pair with a null or empty list gives false.
     */
    private boolean hasSavedAccount() {
        String lastLoggedAccount = CommonDataConfig.getUserVname(getActivity());//获取保存的账号
        String lastLoggedAccountPsw = CommonDataConfig.getUserPassword(getActivity());//获取保存的密码

        if (!TextUtils.isEmpty(lastLoggedAccount) && !TextUtils.isEmpty(lastLoggedAccountPsw)) {
            return true;
        }
        //查找历史登录账号
        UserInfoStore userInfoStore = new UserInfoStore(getActivity());
        List<UserInfoBean> userInfoBeans = userInfoStore.loadAllUsers(getActivity());
        if (userInfoBeans == null || userInfoBeans.size() == 0) {
            return false;
        } else {
            if (userInfoBeans.size() > 0) {
                return true;
            }
            return false;
        }
    }

    private void switchTo(BaseTagView view) {
        // Clearing first also detaches the current screen, so switching to the screen already
        // shown does not add a view that still has a parent, which would throw.
        contentContainer.removeAllViews();
        contentContainer.addView(view.getContentView());
        // onResume runs on every switch, so each screen records its show event every time it
        // appears.
        view.onResume();
    }

    public void showHomeView() {
        switchTo(homeView);
    }

    public void showAccountLogin() {
        switchTo(accountLoginView);
    }

    public void showPhoneRegister() {
        switchTo(phoneRegisterView);
    }

    public void dismissDialog() {
        // The isShowing guard makes a repeated call, or a call after the dialog has closed, do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public ResponseHandler getApi() {
        // Created on first use and then reused by every caller.
        if (apiHolder == null) {
            apiHolder = new ResponseHandler(getActivity());
        }
        return apiHolder;
    }

    public SdkActionCallback getActionCallback() {
        return actionCallback;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }
}
