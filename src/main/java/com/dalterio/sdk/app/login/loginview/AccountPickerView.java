/*
 * Builds the quick-login screen that offers a saved account. It inflates a layout and wires its
 * controls to listener classes in this package. On first resume it fills the account field from
 * the stored current user, or else from the newest saved account. The package-private fields are
 * state those listeners share: showAccountList builds accountPopup and accounts, and password is
 * set here or by a popup pick for the login button to use. When no account is stored at all,
 * control passes to the container's home view.
 */
package com.dalterio.sdk.app.login.loginview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterio.sdk.app.login.accountlist.AccountAdapter;
import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.view.common.BaseTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 登录页面
 */
public class AccountPickerView extends BaseTagView {

    private ImageView logoImage;
    private TextView titleText;
    private RelativeLayout accountRow;
    private ImageView accountArrow;
    EditText accountEdit;
    RelativeLayout inputLayout;
    /**
     * Password of the selected account, never shown on screen; starts empty until fillSavedAccount
     * or a popup pick replaces it.
     */
    String password = "";
    ImageButton loginButton;
    SdkApiClient httpClient;

    /**
     * Null until showAccountList first runs, which the dropdown listener triggers only while this
     * is null, so the popup is built once and then reused.
     */
    PopupWindow accountPopup;
    List<UserInfoBean> accounts;

    private AccountAdapter accountAdapter;
    LoginContainerView loginMain;
    private String username = "";
    /**
     * True until the first onResume, which runs fillSavedAccount once and clears it there.
     */
    private boolean firstResume = true;


    public AccountPickerView(Activity activity, String tag, LoginContainerView loginMain) {
        super(activity, tag);
        this.loginMain = loginMain;
    }

    @Override
    protected View getParent() {
        return inflate(getResourcesID("sjoy_login_choose", "layout"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        //登录按钮请求类
        httpClient = new SdkApiClient(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume fills the field, and it sends the collect event only if an account
        // was found; when none was found the home view is shown instead. Every later resume sends
        // the event unconditionally.
        if (firstResume) {
            boolean autoFilled = fillSavedAccount();
            if (autoFilled) {
                httpClient.collectRunning("login_show_switch");
            }
        } else {
            httpClient.collectRunning("login_show_switch");
        }
    }


    private void initViews() {
        titleText = (TextView) findViewById(getResourcesID("sjoy_login_home_second_tv", "id"));
        logoImage = (ImageView) findViewById(getResourcesID("login_home_second_logo", "id"));
        accountArrow = (ImageView) findViewById(getResourcesID("login_home_second_select_account", "id"));
        accountEdit = (EditText) findViewById(getResourcesID("login_home_second_loginphnumber", "id"));
        loginButton = (ImageButton) findViewById(getResourcesID("login_home_second_enterGame", "id"));
        accountRow = (RelativeLayout) findViewById(getResourcesID("login_home_second_rl", "id"));
        inputLayout = (RelativeLayout) findViewById(getResourcesID("login_home_second_input", "id"));

        if (LoginConfig.isShowLoginLogo(getActivity())) {
            requestLoginLogoBitmap(logoImage);
        } else {
            logoImage.setVisibility(View.GONE);
        }

        logoImage.setOnClickListener(new EmptyClickListener(this));
        //登录按钮点击事件
        loginButton.setOnClickListener(new PickerLoginClickListener(this));
        //显示登录主界面
        accountRow.setOnClickListener(new ShowHomeClickListener(this));
        //展开账号列表
        accountArrow.setOnClickListener(new AccountDropdownClickListener(this));
    }


    /**
     * Returns true when the account field was filled. It prefers the stored current user when both
     * name and password are non-empty. Otherwise it loads all saved users and takes the last
     * entry, for example the one at index 2 of three.
     */
    private boolean fillSavedAccount() {

        firstResume = false;
        boolean found = false;

        username = CommonDataConfig.getUserVname(getActivity());
        password = CommonDataConfig.getUserPassword(getActivity());

        if (!username.equals("")
                && !"".equals(password)) {
            accountEdit.setText(username);
            accountEdit.setSelection(username.length());
            found = true;
        } else {
            accounts = new UserInfoStore(getActivity()).loadAllUsers(getActivity());
            if (accounts == null || accounts.size() == 0) {
                found = false;
                // With no saved accounts this screen has nothing to offer, so it hands over to the
                // home view; a null container is only logged.
                if (loginMain == null) {
                    SdkLog.logError("loginMain is null");
                } else {
                    loginMain.showHomeView();
                }
            } else {
                if (accounts.size() > 0) {
                    found = true;

                    username = accounts.get(accounts.size() - 1).getVname();
                    password = accounts.get(accounts.size() - 1).getPwd();
                    accountEdit.setText(username);
                    accountEdit.setSelection(username.length());
                }
            }
        }
        return found;
    }


    /**
     * Rebuilds accounts as all saved users followed by visitor users and creates a new popup with
     * a list over them. The popup takes inputLayout's current width, so it must run after layout;
     * before layout the width is zero.
     */
    final void showAccountList() {

        accounts = new UserInfoStore(getActivity()).loadAllUsers(getActivity());
        List<UserInfoBean> visitorAccountData = new UserInfoStore(getActivity()).loadVisitorUsers(getActivity());

        // A null from the store becomes an empty list so visitor accounts can still be appended.
        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        if (null != visitorAccountData) {
            for (UserInfoBean visitorAccount : visitorAccountData) {
                accounts.add(visitorAccount);
            }
        }

        ListView view = new ListView(getActivity());
        view.setCacheColorHint(Color.WHITE);
        view.setFocusable(false);
        view.setDivider(null);
        view.setOnItemClickListener(new AccountPickerItemClickListener(this));

        accountPopup = new PopupWindow(view, inputLayout.getWidth(),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A focusable, outside-touchable popup closes when the user taps elsewhere.
        accountPopup.setFocusable(true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.setBackgroundDrawable(getActivity().getResources().getDrawable(
                getResourcesID("sjoy_bg_pop", "drawable")));

        accountAdapter = new AccountAdapter(getActivity(), accounts);
        view.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();
    }

}
