/*
 * Shows the account-and-password login screen inside LoginContainerView. onCreate binds the
 * layout's widgets and attaches one listener object per control, and each listener holds this view
 * so it can reach the package-visible fields. It then creates the SdkApiClient that onResume uses
 * to record a "login_show" event. showAccountPopup builds a dropdown of locally stored accounts,
 * backed by an AccountAdapter over the same accounts list, so a deletion in the dropdown changes
 * that list. showAccountPopup only creates and configures the popup and does not display it.
 */
package com.dalterio.sdk.app.login.loginview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalterio.sdk.app.login.accountlist.AccountAdapter;
import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.BaseTagView;

import java.util.List;

/**
 * 普通账号登录。
 */

public class AccountLoginView extends BaseTagView {

    private ImageView backButton;
    private ImageView logoView;
    private ImageView accountSelectButton;
    /**
     * These fields are package-visible so that the separate listener classes in this package can
     * read and change them.
     */
    EditText accountInput;
    EditText passwordInput;
    ImageButton loginButton;
    private RelativeLayout registerLayout;
    private RelativeLayout forgetPasswordLayout;

    /**
     * Its width sets the dropdown's width, so it must already be laid out when showAccountPopup
     * runs; otherwise getWidth returns 0.
     */
    RelativeLayout inputLayout;
    /**
     * 本地保存的所有账号
     */
    List<UserInfoBean> accounts;
    /**
     * 清除按钮
     */
    ImageView clearAccountButton;
    /**
     * Receives a PasswordVisibilityClickListener in bindViews.
     */
    ImageView eyeButton;
    /**
     * 历史登录账号列表
     */
    PopupWindow accountPopup;

    /**
     * Created together with this view, so it is bound to the Looper of the thread that constructs
     * it.
     */
    Handler handler = new RegisterMessageHandler(this);
    LoginContainerView container;
    SdkApiClient apiClient;

    boolean passwordShown = false;

    /**
     * This only stores the container; the widgets are bound later, in onCreate, and their fields
     * stay null until then.
     */
    public AccountLoginView(Activity activity, String title, LoginContainerView container) {
        super(activity, title);
        this.container = container;
    }

    @Override
    protected View getParent() {
        // The layout is found by its name at runtime through CommonUtil rather than through a
        // compiled id.
        return inflate(CommonUtil.getResourcesID("sjoy_login_account", "layout", getActivity()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
        // apiClient is created only after the widgets are bound, and onResume depends on it, so
        // onResume must not run before onCreate.
        apiClient = new SdkApiClient(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is recorded on every resume, which includes each time the container switches
        // back to this screen.
        apiClient.collectRunning("login_show");
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(CommonUtil.getResourcesID("login_account_back", "id", getActivity()));
        logoView = (ImageView) findViewById(CommonUtil.getResourcesID("login_account_logo", "id", getActivity()));
        accountSelectButton = (ImageView) findViewById(CommonUtil.getResourcesID("login_account_select_account", "id", getActivity()));
        accountInput = (EditText) findViewById(CommonUtil.getResourcesID("login_account_loginphnumber", "id", getActivity()));
        passwordInput = (EditText) findViewById(CommonUtil.getResourcesID("login_account_password", "id", getActivity()));
        loginButton = (ImageButton) findViewById(CommonUtil.getResourcesID("login_account_entergame", "id", getActivity()));
        registerLayout = (RelativeLayout) findViewById(CommonUtil.getResourcesID("login_account_regist", "id", getActivity()));
        forgetPasswordLayout = (RelativeLayout) findViewById(CommonUtil.getResourcesID("login_account_forgetpassword", "id", getActivity()));

        inputLayout = (RelativeLayout) findViewById(CommonUtil.getResourcesID("login_account_input", "id", getActivity()));

        // When logos are disabled, the logo is removed from the layout (GONE) rather than only
        // made invisible.
        if (LoginConfig.isLogoEnabled(getActivity())) {
            requestLoginLogoBitmap(logoView);// 加载logo
        } else {
            logoView.setVisibility(View.GONE);
        }

        accountInput.setOnFocusChangeListener(new ClearButtonFocusListener(this));
        clearAccountButton = (ImageView) findViewById(CommonUtil.getResourcesID("login_account_accountclear", "id", getActivity()));
        eyeButton = (ImageView) findViewById(CommonUtil.getResourcesID("imageView1", "id", getActivity()));

        backButton.setOnClickListener(new SwitchLoginClickListener(this));
        accountSelectButton.setOnClickListener(new AccountLoginDropdownClickListener(this));
        loginButton.setOnClickListener(new AccountLoginClickListener(this));
        registerLayout.setOnClickListener(new RegisterLinkClickListener(this));
        forgetPasswordLayout.setOnClickListener(new ForgetPasswordClickListener(this));
        eyeButton.setOnClickListener(new PasswordVisibilityClickListener(this));
        clearAccountButton.setOnClickListener(new ClearAccountClickListener(this));

    }

    final void showAccountPopup() {
        // Accounts are reloaded from storage on every call, so the dropdown reflects changes made
        // since it was last built.
        UserInfoStore store = new UserInfoStore(getActivity());
        accounts = store.loadAllUsers(getActivity());
        ListView listView = new ListView(getActivity());
        listView.setCacheColorHint(Color.WHITE);
        listView.setFocusable(false);
        listView.setDivider(null);
        listView.setBackgroundResource(CommonUtil.getResourcesID("sjoy_bg_pop", "drawable", getActivity()));
        listView.setOnItemClickListener(new AccountLoginItemClickListener(this));

        // The width matches the input row and the height wraps the rows; the last argument makes
        // the popup focusable.
        accountPopup = new PopupWindow(listView, inputLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setFocusable(true);
        accountPopup.setOutsideTouchable(true);
        // Setting a background drawable is what lets outside touches dismiss the popup on older
        // Android versions.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());

        // The adapter shares the accounts field's list, so deletions made in the popup also shrink
        // this.accounts.
        accountAdapter = new AccountAdapter(getActivity(), accounts);
        listView.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * Replaced on every showAccountPopup call, so it always refers to the adapter of the latest
     * popup.
     */
    private AccountAdapter accountAdapter;

}
