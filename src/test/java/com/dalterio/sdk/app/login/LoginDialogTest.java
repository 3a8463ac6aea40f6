/*
 * Drives the login dialogs of the demo activity under Robolectric against the PlatformServer from
 * StandIn.server(), checking each flow by the toast it leaves, the dialog on top or the state of
 * its views. Each test starts from a fresh server and activity built in start. The helpers open
 * the dialog from the login button, reach the full dialog past the auto-login bar, and type into
 * fields found by resource name. A login counts as done when a toast starts with the
 * login-or-register success text, and its "vname: " line names the account. Results that come back
 * from the server are awaited with waitFor.
 */
package com.dalterio.sdk.app.login;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalterio.Demo;
import com.dalterio.StandIn;
import com.dalterio.sdk.app.SJoyDemoActivity;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdk.core.web.SdkWebActivity;
import com.dalterio.sdk.core.web.SdkWebDialog;
import com.dalterio.sdkbase.view.common.NormalDialog;
import com.dalterio.standin.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    /**
     * Demo activity whose buttons, found by their labels, open the login dialogs and switch
     * accounts.
     */
    private SJoyDemoActivity activity;
    /**
     * Server that tests fill with accounts, point at a notice page, and read issued phone codes
     * from.
     */
    private PlatformServer server;

    @Before
    public void start() throws Exception {
        // A new server and activity for each test, so accounts and dialogs from one test don't
        // reach the next.
        server = StandIn.server();
        activity = Demo.start();
    }

    private static boolean toastStarts(String prefix) {
        // String.valueOf turns a missing toast (null) into "null", so polling before any toast
        // exists returns false instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix);
    }

    /**
     * The id is a resource name, and the view under it must be an EditText or the cast fails.
     */
    private static void type(Dialog dialog, String id, String text) {
        ((EditText) Demo.view(dialog, id)).setText(text);
    }

    /** With a stored account the auto-login bar comes up; its switch button opens the full dialog. */
    private Dialog fullDialogOverTheStoredAccount() {
        // With an account stored, the login button shows the auto-login bar, so the switch button
        // has to be clicked before that bar logs in by itself.
        Demo.press(activity, "登录|注册");
        waitFor(() -> Demo.latestDialog() instanceof AutoLoginDialog);
        Demo.click(Demo.view(Demo.latestDialog(), "login_auto_switch"));
        waitFor(() -> Demo.latestDialog() instanceof MainLoginDialog);
        return Demo.latestDialog();
    }

    private Dialog openLogin() {
        // Returns whatever dialog is on top: MainLoginDialog when nothing is stored, or
        // AutoLoginDialog once an account has been saved.
        Demo.press(activity, "登录|注册");
        return Demo.latestDialog();
    }

    @Test
    public void accountLoginChecksTheFieldsAndThePassword() {
        // A name with up to eight time-derived digits, such as "acct4521907", so each run adds an
        // account the server is unlikely to have already.
        String name = "acct" + System.nanoTime() % 100000000;
        server.addAccount(name, "secret99");
        Dialog login = openLogin();
        Demo.click(Demo.view(login, "login_home_dalterio_login"));
        // With both fields empty the check happens at once, so the toast is asserted without
        // waiting.
        Demo.click(Demo.view(login, "login_account_entergame"));
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, "login_account_loginphnumber", name);
        type(login, "login_account_password", "wrong99");
        Demo.click(Demo.view(login, "login_account_entergame"));
        // The wrong password is rejected by the server, so the test waits for that toast before it
        // asserts.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // After a failed attempt the enter button must be clickable again so the user can retry.
        assertTrue(Demo.view(login, "login_account_entergame").isEnabled());

        // The notice page is set only around the successful login and cleared in finally, so a
        // failing wait can't leave it set on the server.
        server.setLoginDialog("http://www.publisher.example/notice/login.html", false);
        try {
            type(login, "login_account_password", "secret99");
            Demo.click(Demo.view(login, "login_account_entergame"));
            waitFor(() -> toastStarts("登录或者注册成功"));
        } finally {
            server.setLoginDialog(null, false);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("vname: " + name));
        // After success a web dialog must be showing that the user cannot cancel.
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SdkWebDialog).findFirst().get();
        assertTrue(notice.isShowing() && !shadowOf(notice).isCancelable());
    }

    @Test
    public void visitorLoginRegistersThenTheStoredVisitorComesBack() {
        Dialog login = openLogin();
        assertTrue(login instanceof MainLoginDialog);
        // With no stored account the first visitor click registers a new visitor.
        Demo.click(Demo.view(login, "login_home_vlogin"));
        waitFor(() -> toastStarts("登录或者注册成功"));
        String first = ShadowToast.getTextOfLatestToast();
        // The first visitor login also raises a tips dialog that offers account binding, and it
        // must be dismissed before the login button is used again.
        Dialog tips = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NormalDialog).findFirst().get();
        assertTrue(tips.isShowing() && Demo.find(tips.getWindow().getDecorView(), "绑定账号") != null);
        tips.dismiss();
        fullDialogOverTheStoredAccount();
        // Leaves the stored-account page for the home page, where the visitor button sits.
        Demo.click(Demo.view(Demo.latestDialog(), "login_home_second_rl"));
        // Clears the first success toast so the wait below can only end on the second login.
        ShadowToast.reset();
        Demo.click(Demo.view(Demo.latestDialog(), "login_home_vlogin"));
        waitFor(() -> toastStarts("登录或者注册成功"));
        // Each toast line from "token: " to its end is cut, so the tokens may differ but every
        // other line must match, which means the same visitor came back.
        assertEquals(first.replaceAll("token: .*", ""), ShadowToast.getTextOfLatestToast().replaceAll("token: .*", ""));
    }

    @Test
    public void registerByNameTakesTheSuggestedName() {
        Dialog login = openLogin();
        Demo.click(Demo.view(login, "login_home_quickregist"));
        Demo.click(Demo.view(login, "login_regist_tvnormal"));
        EditText account = Demo.view(login, "login_regist_normalaccount_input");
        // The suggested name is filled in by the dialog itself, so the test waits until the field
        // is non-empty.
        waitFor(() -> account.getText().length() > 0);
        String suggested = account.getText().toString();
        type(login, "login_regist_normalpassword_input", "abc");
        Demo.click(Demo.view(login, "login_regist_normal_entergame"));
        // "abc" is 3 characters, below the 6-20 range, while "abcdef1" at 7 passes.
        assertEquals("密码长度须为6-20位", ShadowToast.getTextOfLatestToast());
        type(login, "login_regist_normalpassword_input", "abcdef1");
        // The agreement box starts checked, so this click unchecks it and the next try is refused
        // with the agree-first toast.
        Demo.click(Demo.view(login, "login_regist_normal_checkBox"));
        Demo.click(Demo.view(login, "login_regist_normal_entergame"));
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        // Checking the box again lets the same form register under the suggested name.
        Demo.click(Demo.view(login, "login_regist_normal_checkBox"));
        Demo.click(Demo.view(login, "login_regist_normal_entergame"));
        waitFor(() -> toastStarts("登录或者注册成功"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("vname: " + suggested));
    }

    @Test
    public void registerByPhoneNeedsTheIssuedCode() {
        // "139" plus a number from 10000000 to 99999998, for example 139 followed by 10000005,
        // gives an 11-digit phone number that differs from run to run.
        String phone = "139" + (10000000 + System.nanoTime() % 89999999);
        Dialog login = openLogin();
        Demo.click(Demo.view(login, "login_home_quickregist"));
        type(login, "login_regist_phonenumber_input", phone);
        TextView getCode = Demo.view(login, "login_regist_idcode_tv");
        Demo.click(getCode);
        // The code exists on the server before the sent toast is awaited, and meanwhile the
        // get-code button stays disabled.
        waitFor(() -> server.phoneCode(phone) != null);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isEnabled());
        type(login, "login_regist_password_input", "phonepw1");
        // Types a code that can't be the issued one: "111111" if the server issued "000000",
        // otherwise "000000".
        type(login, "login_regist_idcode_input", "000000".equals(server.phoneCode(phone)) ? "111111" : "000000");
        Demo.click(Demo.view(login, "login_regist_entergame"));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The code the server issued is read back and typed, so registration must now succeed
        // under the phone number.
        type(login, "login_regist_idcode_input", server.phoneCode(phone));
        Demo.click(Demo.view(login, "login_regist_entergame"));
        waitFor(() -> toastStarts("登录或者注册成功"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("vname: " + phone));
    }

    @Test
    public void storedAccountLogsInByItselfOrSwitches() {
        String name = "auto" + System.nanoTime() % 100000000;
        server.addAccount(name, "secret99");
        // A first login by name saves the account, so the next press of the login button finds it
        // stored.
        Demo.loginWithAccount(openLogin(), name, "secret99");

        // Cleared so the wait below matches only the automatic login.
        ShadowToast.reset();
        Demo.press(activity, "登录|注册");
        assertTrue(Demo.latestDialog() instanceof AutoLoginDialog);
        waitFor(() -> toastStarts("登录或者注册成功"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("vname: " + name));

        // The auto bar is pressed for again, and its switch must reach the full dialog before the
        // stored account logs in.
        Demo.press(activity, "登录|注册");
        Demo.click(Demo.view(Demo.latestDialog(), "login_auto_switch"));
        waitFor(() -> Demo.latestDialog() instanceof MainLoginDialog);
        assertTrue(Demo.latestDialog() instanceof MainLoginDialog);
    }

    @Test
    public void forgetPasswordOpensItsPageAndBackCancels() {
        Dialog login = openLogin();
        Demo.click(Demo.view(login, "login_home_dalterio_login"));
        Demo.click(Demo.view(login, "login_account_forgetpassword"));
        // The forgotten-password link starts SdkWebActivity rather than opening a dialog.
        assertEquals(SdkWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going back from the dialog cancels the login, which reports a toast starting with
        // "cancel:" and closes the dialog.
        Demo.back(login);
        waitFor(() -> toastStarts("cancel:"));
        assertFalse(login.isShowing());
    }

    @Test
    public void switchWithAValidLoginSucceedsAtOnce() {
        Demo.loginAsVisitor(activity);
        Demo.press(activity, "切换账号");
        // After a visitor login, switching accounts succeeds at once and must not bring up the
        // full login dialog.
        assertTrue(ShadowToast.getTextOfLatestToast(), toastStarts("主动切换帐号成功"));
        assertFalse(Demo.latestDialog() instanceof MainLoginDialog);
    }

    @Test
    public void savedAccountsArePickedListedAndDeleted() {
        // The visitor login stores a first account, so the list later holds two.
        Demo.loginAsVisitor(activity);
        String name = "pick" + System.nanoTime() % 100000000;
        server.addAccount(name, "secret99");
        Dialog login = fullDialogOverTheStoredAccount();
        // The home page is opened from the stored-account page so that another account can be
        // typed.
        Demo.click(Demo.view(login, "login_home_second_rl"));
        Demo.loginWithAccount(login, name, "secret99");

        login = fullDialogOverTheStoredAccount();
        // The stored-account field shows the account that logged in last.
        assertEquals(name, ((EditText) Demo.view(login, "login_home_second_loginphnumber")).getText().toString());
        Demo.click(Demo.view(login, "login_home_second_select_account"));
        ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The popup lists both saved accounts: the visitor and the named one.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String first = ((TextView) row.findViewById(activity.getResources().getIdentifier("name", "id", activity.getPackageName()))).getText().toString();
        // The first row's delete view removes that account from the saved store, which may then
        // load as null when nothing is left.
        row.findViewById(activity.getResources().getIdentifier("delete", "id", activity.getPackageName())).performClick();
        List<UserInfoBean> left = new UserInfoStore(activity).loadAllUsers(activity);
        assertTrue(left == null || left.stream().noneMatch(u -> first.equals(u.getVname())));

        server.addAccount(name, "changed99"); // its password changed elsewhere
        // The saved password no longer matches, so entering fails, and the button must stay usable
        // for the retry that follows.
        View enter = Demo.view(login, "login_home_second_enterGame");
        Demo.click(enter);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(enter.isEnabled());
        server.addAccount(name, "secret99");
        // Cleared so the wait ends only on this second attempt, made after the old password is
        // restored.
        ShadowToast.reset();
        Demo.click(enter);
        waitFor(() -> toastStarts("登录或者注册成功"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("vname: " + name));
    }

    @Test
    public void everyLoginPageFitsItsBoxOrScrollsInsideIt() {
        // A stored visitor makes the full dialog open on the stored-account page, which is checked
        // first.
        Demo.loginAsVisitor(activity);
        Dialog login = fullDialogOverTheStoredAccount();
        // The dialog's "content" view is the box every page must fit in; each page is checked
        // after the click that shows it.
        View box = Demo.view(login, "content");
        assertFits(box, box, "picker");
        Demo.click(Demo.view(login, "login_home_second_rl"));
        assertFits(box, box, "home");
        Demo.click(Demo.view(login, "login_home_dalterio_login"));
        assertFits(box, box, "account");
        // Back to the home page, since quick registration is opened from there.
        Demo.click(Demo.view(login, "login_account_back"));
        Demo.click(Demo.view(login, "login_home_quickregist"));
        assertFits(box, box, "phone registration");
        Demo.click(Demo.view(login, "login_regist_tvnormal"));
        assertFits(box, box, "name registration");
    }

    /** Each shown view lies wholly inside the box, or inside a scroll view that lies in the box and can show it whole. */
    private static void assertFits(View view, View box, String page) {
        // Hidden or gone views, and everything under them, need not fit.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only leaf views are measured; groups just pass each child down.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertFits(((ViewGroup) view).getChildAt(i), box, page);
            }
            return;
        }
        View frame = view;
        // Climbs to the nearest ScrollView, or stops at the box, so the view must lie under the
        // box.
        while (!(frame instanceof ScrollView) && frame != box) {
            frame = (View) frame.getParent();
        }
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        // offsetDescendantRectToMyCoords subtracts each view's scroll, its own included, so adding
        // the view's scroll first keeps the rect at the view's bounds.
        at.offset(view.getScrollX(), view.getScrollY());
        if (frame instanceof ScrollView) {
            ((ViewGroup) frame).offsetDescendantRectToMyCoords(view, at);
            // Inside a scroll view the width must fit, but only the height has to be no more than
            // the viewport's, since scrolling can bring it into sight: a 300-high view in a
            // 200-high scroller fails.
            assertTrue(page + " can't show " + view, at.left >= 0 && at.right <= frame.getWidth() && at.height() <= frame.getHeight());
            // From here on the scroll view's visible window, not the view, is what must lie in the
            // box.
            at.set(0, frame.getScrollY(), frame.getWidth(), frame.getScrollY() + frame.getHeight());
        } else {
            // With no scroll view in between, the view itself must lie in the box.
            frame = view;
        }
        ((ViewGroup) box).offsetDescendantRectToMyCoords(frame, at);
        // The box's rect is in its own coordinates, the same frame the offsets above map into.
        assertTrue(page + ": " + view + " at " + at, new Rect(0, 0, box.getWidth(), box.getHeight()).contains(at));
    }

    @Test
    public void noticeStripShowsItsTextAndOpensItsPage() {
        // Title and URL are stored before the dialog opens, which is when the strip reads them.
        LoginConfig.setTopScrollTitle(activity, "新服开启");
        LoginConfig.setTopScrollUrl(activity, "http://www.publisher.example/notice.html");
        Dialog login = openLogin();
        TextView notice = Demo.view(login, "notification");
        assertTrue(notice.getText().toString().contains("新服开启"));
        Demo.click(notice);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The started page's URL is the configured one with a query added after "?".
        assertTrue(page.getStringExtra("url").startsWith("http://www.publisher.example/notice.html?"));
    }

    @Test
    public void eyeShowsAndHidesTheAccountPassword() {
        Dialog login = openLogin();
        Demo.click(Demo.view(login, "login_home_dalterio_login"));
        EditText password = Demo.view(login, "login_account_password");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the eye toggles masking: off, then back on.
        Demo.click(Demo.view(login, "imageView1"));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        Demo.click(Demo.view(login, "imageView1"));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
