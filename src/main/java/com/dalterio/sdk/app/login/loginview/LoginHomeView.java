/*
 * Shows the entry screen, which offers visitor login, quick registration and another login button,
 * each wired to its own listener that holds this view. onCreate binds the widgets and then creates
 * the SdkApiClient. That client records the "login_show_home" event on resume and also sends login
 * requests. login starts a two-stage callback chain, HomeLoginCallback followed by
 * HomeLoginResultCallback, which finally hands the result to the container.
 */
package com.dalterio.sdk.app.login.loginview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.BaseTagView;

/**
 * 登录主界面
 */

public class LoginHomeView extends BaseTagView {

    private ImageButton visitorLoginButton;
    private ImageButton quickRegisterButton;
    private ImageButton dalterioLoginButton;
    private ImageView logoView;
    private TextView titleView;

    /**
     * This field is package-visible so that listeners and callbacks can navigate screens and reach
     * the container's shared API objects.
     */
    LoginContainerView container;
    SdkApiClient apiClient;

    public LoginHomeView(Activity activity, String title, LoginContainerView container) {
        super(activity, title);
        this.container = container;
    }

    @Override
    protected View getParent() {
        return inflate(getResourcesID("sjoy_login_home", "layout"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
        // login and onResume both use apiClient, so neither may run before onCreate.
        apiClient = new SdkApiClient(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        apiClient.collectRunning("login_show_home");
    }

    private void bindViews() {
        titleView = (TextView) findViewById(getResourcesID("sjoy_login_new_home_tv", "id"));
        logoView = (ImageView) findViewById(getResourcesID("login_home_logo", "id"));
        visitorLoginButton = (ImageButton) findViewById(getResourcesID("login_home_vlogin", "id"));
        quickRegisterButton = (ImageButton) findViewById(getResourcesID("login_home_quickregist", "id"));
        dalterioLoginButton = (ImageButton) findViewById(getResourcesID("login_home_dalterio_login", "id"));

        // When logos are disabled, both the title and the logo are hidden.
        if (LoginConfig.isLogoEnabled(getActivity())) {
            requestLoginLogoBitmap(logoView);// 加载logo
        } else {
            titleView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
        }

        logoView.setOnClickListener(new LogoClickListener(this));
        visitorLoginButton.setOnClickListener(new VisitorLoginClickListener(this));
        quickRegisterButton.setOnClickListener(new QuickRegisterListener(this));
        dalterioLoginButton.setOnClickListener(new LoginPageClickListener(this));

    }

    /**
     * The password is also given to the callback chain, because the second stage passes it to
     * handleLoginResult; the progress text is looked up by resource name.
     */
    public void login(String name, String password) {
        String loginMsg = CommonUtil.getStringByName("sjoy_login_ing", getActivity());
        apiClient.login(name, password, new HomeLoginCallback(this, password), false, loginMsg);
    }

}
