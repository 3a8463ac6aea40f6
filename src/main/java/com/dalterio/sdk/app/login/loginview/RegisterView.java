/*
 * Builds the two-tab registration page, for an account name or a phone number, and wires each
 * widget to a small listener class that works on this view's package-private fields. onCreate
 * binds the views and then creates httpRequester, which onResume and both register methods use, so
 * onCreate has to run first. Each register method checks the input in a fixed order, shows a
 * localized toast and stops at the first failure. A request that succeeds goes through
 * NormalRegisterCallBack or PhoneRegisterCallBack, then through dispatchResult, and ends as a
 * delayed message 1 to handler carrying the response and the password.
 */
package com.dalterio.sdk.app.login.loginview;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdkbase.utils.CommonUtil;
import com.dalterio.sdkbase.view.common.BaseTagView;
import com.dalterio.sdkbase.view.common.CountDownView;

public class RegisterView extends BaseTagView {

    /**
     * The container whose getApi() the register callbacks use to dispatch server results.
     */
    LoginContainerView presenter;

    /**
     * Fields without private are read or changed by the listener classes in this package, so
     * renaming or hiding them breaks those listeners.
     */
    TextView normalTabView, phoneTabView, getCodeView, phoneTabLine, normalTabLine;
    LinearLayout phoneButtonLayout, normalButtonLayout;
    ImageView normalClearButton, phoneClearButton, normalEyeButton, phoneEyeButton;

    EditText normalAccountInput, normalPasswordInput, phoneInput, codeInput, passwordInput;
    private RelativeLayout phoneLayout, normalLayout, backLayout;
    private ImageButton normalEnterButton, phoneEnterButton;
    ImageView phoneAgreeCheck, normalAgreeCheck;
    TextView phoneAgreementTips, normalAgreementTips;
    CountDownView countDownView;

    /**
     * Both start true, and no code in this class changes them.
     */
    boolean normalPasswordShown = true, phonePasswordShown = true;

    /**
     * Both start true, so the agreement check in each register method passes until something sets
     * the flag false; this class only reads them.
     */
    boolean phoneAgreed = true, normalAgreed = true;

    /**
     * Stays null until onCreate, so onResume and the register methods depend on onCreate having
     * run.
     */
    SdkApiClient httpRequester;

    /**
     * Only stores presenter; the widgets and httpRequester stay null until onCreate.
     */
    public RegisterView(Activity context, String popTag, LoginContainerView presenter) {
        super(context, popTag);
        this.presenter = presenter;
    }

    @Override
    protected View getParent() {
        // The layout is looked up by name through CommonUtil at runtime rather than by a compiled
        // resource constant.
        return inflate(CommonUtil.getResourcesID("sjoy_login_by_register", "layout", getActivity()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are bound before httpRequester is created, and onResume uses httpRequester, so
        // onCreate has to come before onResume.
        bindViews();
        httpRequester = new SdkApiClient(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the "reg_show_phone" tag is reported each time the page comes
        // back and not only once.
        httpRequester.collectRunning("reg_show_phone");
    }

    /**
     * Finds every widget by resource name first, then attaches listeners, because the listeners
     * are built with this view and later read the fields assigned here.
     */
    private void bindViews() {
        phoneInput = (EditText) findViewById(CommonUtil
                .getResourcesID("login_regist_phonenumber_input", "id",
                        getActivity()));
        codeInput = (EditText) findViewById(CommonUtil
                .getResourcesID("login_regist_idcode_input", "id",
                        getActivity()));
        getCodeView = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_idcode_tv", "id", getActivity()));

        phoneTabView = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_tvphone", "id", getActivity()));
        phoneTabLine = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_tvphone_line", "id", getActivity()));
        normalTabView = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_tvnormal", "id", getActivity()));

        phoneLayout = (RelativeLayout) findViewById(CommonUtil
                .getResourcesID("login_regist_rl_rl", "id", getActivity()));
        normalLayout = (RelativeLayout) findViewById(CommonUtil
                .getResourcesID("login_regist_rl_rl2", "id", getActivity()));

        phoneButtonLayout = (LinearLayout) findViewById(CommonUtil
                .getResourcesID("login_regist_phone_btn_rl", "id", getActivity()));
        normalButtonLayout = (LinearLayout) findViewById(CommonUtil
                .getResourcesID("login_regist_normal_btn_rl", "id", getActivity()));

        phoneAgreeCheck = (ImageView) findViewById(CommonUtil
                .getResourcesID("login_regist_checkBox", "id", getActivity()));
        phoneAgreementTips = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_agreement_tips", "id", getActivity()));
        normalAgreementTips = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_agreement_tips2", "id", getActivity()));
        backLayout = (RelativeLayout) findViewById(CommonUtil
                .getResourcesID("login_regist_back", "id", getActivity()));

        passwordInput = (EditText) findViewById(CommonUtil
                .getResourcesID("login_regist_password_input", "id", getActivity()));

        normalAccountInput = (EditText) findViewById(CommonUtil
                .getResourcesID("login_regist_normalaccount_input", "id", getActivity()));
        normalPasswordInput = (EditText) findViewById(CommonUtil
                .getResourcesID("login_regist_normalpassword_input", "id", getActivity()));
        phoneEnterButton = (ImageButton) findViewById(CommonUtil
                .getResourcesID("login_regist_entergame", "id", getActivity()));
        normalEnterButton = (ImageButton) findViewById(CommonUtil
                .getResourcesID("login_regist_normal_entergame", "id",
                        getActivity()));

        normalTabLine = (TextView) findViewById(CommonUtil
                .getResourcesID("login_regist_tvnormal_line", "id", getActivity()));
        normalAgreeCheck = (ImageView) findViewById(CommonUtil
                .getResourcesID("login_regist_normal_checkBox", "id",
                        getActivity()));

        normalClearButton = (ImageView) findViewById(CommonUtil
                .getResourcesID("login_regist_normal_phone_clear", "id", getActivity()));
        phoneClearButton = (ImageView) findViewById(CommonUtil
                .getResourcesID("login_regist_phone_clear", "id", getActivity()));
        normalEyeButton = (ImageView) findViewById(CommonUtil
                .getResourcesID("login_regist_normal_eye", "id", getActivity()));
        phoneEyeButton = (ImageView) findViewById(CommonUtil
                .getResourcesID("login_regist_phone_eye", "id", getActivity()));
        normalAccountInput.setOnFocusChangeListener(new NormalClearFocusListener(this));
        phoneInput.setOnFocusChangeListener(new PhoneClearFocusListener(this));
        phoneAgreeCheck.setOnClickListener(new TogglePhoneAgreementListener(this));
        normalAgreeCheck.setOnClickListener(new ToggleNormalAgreementListener(this));
        // The countdown, with a count of 60, is created only when the phone button row is visible
        // at bind time; if the row is hidden then, countDownView stays null.
        if (phoneButtonLayout.getVisibility() == View.VISIBLE && countDownView == null) {
            countDownView = new CountDownView(getCodeView, 60, getActivity());
        }
        phoneTabView.setOnClickListener(new ShowPhoneRegisterListener(this));
        normalTabView.setOnClickListener(new ShowNormalRegisterListener(this));
        phoneEnterButton.setOnClickListener(new SubmitPhoneRegisterListener(this));
        normalEnterButton.setOnClickListener(new SubmitNameRegisterListener(this));
        getCodeView.setOnClickListener(new SendCodeListener(this));
        backLayout.setOnClickListener(new ShowLoginListener(this));
        normalClearButton.setOnClickListener(new ClearAccountListener(this));
        phoneClearButton.setOnClickListener(new ClearPhoneListener(this));
        normalEyeButton.setOnClickListener(new ToggleNormalPasswordListener(this));
        phoneEyeButton.setOnClickListener(new TogglePhonePasswordListener(this));
        phoneAgreementTips.setOnClickListener(new AgreementClickListener(this));
        normalAgreementTips.setOnClickListener(new AgreementTipsClickListener(this));
    }

    /**
     * Field initializers run while the object is constructed, before onCreate, so the handler
     * already exists when a register callback posts message 1.
     */
    Handler handler = new RegisterViewMessageHandler(this);

    final void requestRegisterName() {
        httpRequester.getRegisterName(new RegisterNameCallBack(this), true);
    }

    /**
     * Checks stop at the first failure: both fields present, name 6 to 12 characters, password 6
     * to 20, agreement accepted. For example, a 5-character name shows only the name tip, even if
     * the password is also too short.
     */
    final void registerByName(String name, String password) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            showToast(CommonUtil.getStringByName("sjoy_tips_login_no_name_or_pwd", getActivity()));
            return;
        }

        if (name.length() < 6 || name.length() > 12) {
            showToast(CommonUtil.getStringByName("sjoy_tips_name_limit", getActivity()));
            return;
        }

        if (password.length() < 6 || password.length() > 20) {
            showToast(CommonUtil.getStringByName("sjoy_tips_pwd_limit", getActivity()));
            return;
        }
        if (!normalAgreed) {
            showToast(CommonUtil.getStringByName("sjoy_agreement_tips", getActivity()));
            return;
        }
        // Saves an image of the form, named after the account
        CommonUtil.saveView(getActivity(), getContentView(), imageFileName(name));
        // The password is also handed to NormalRegisterCallBack, because the delayed message has
        // to carry it along with the response.
        httpRequester.registerByName(name, password, new NormalRegisterCallBack(this, password), true);
    }

    /**
     * Uses the same order as registerByName with a verification-code check added second, and the
     * phone number reuses the 6-to-12 length rule and the name-limit tip. For example, an 11-digit
     * number, an 8-character password and a non-empty code pass when phoneAgreed is true.
     */
    final void registerByPhone(String phoneNo, String password, String code) {
        if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(password)) {
            showToast(CommonUtil.getStringByName("sjoy_tips_login_no_name_or_pwd", getActivity()));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast(CommonUtil.getStringByName("sjoy_regist_phone_tips", getActivity()));
            return;
        }

        // Only the length is checked here, so six letters pass just as six digits do.
        if (phoneNo.length() < 6 || phoneNo.length() > 12) {
            showToast(CommonUtil.getStringByName("sjoy_tips_name_limit", getActivity()));
            return;
        }

        if (password.length() < 6 || password.length() > 20) {
            showToast(CommonUtil.getStringByName("sjoy_tips_pwd_limit", getActivity()));
            return;
        }
        if (!phoneAgreed) {
            showToast(CommonUtil.getStringByName("sjoy_agreement_tips", getActivity()));
            return;
        }
        // The image is saved before the request is sent, so it is written even if the registration
        // later fails.
        CommonUtil.saveView(getActivity(), getContentView(), imageFileName(phoneNo));
        httpRequester.registerByPhone(phoneNo, password, code, new PhoneRegisterCallBack(this, password), true);
    }

    /**
     * Replaces forward and back slashes with underscores and appends ".png", so "a/b\c" becomes
     * "a_b_c.png"; all other characters pass through unchanged.
     */
    private static String imageFileName(String name) {
        return name.replace('/', '_').replace('\\', '_') + ".png";
    }

}
