/*
 * Drives SJoyDemoActivity's buttons under Robolectric, pressing them by label through Demo and
 * checking toasts, dialogs and started activities. Pay tests open PayWebDialog, find its WebView
 * and call the page's payUtils or webUtils JavaScript interface by reflection to act as the web
 * page. PublicUtils.showWebActivity only queues an Intent, so tests take it from the shadow
 * activity and build SdkWebActivity from it themselves. The server records request paths and order
 * numbers, which tests use to confirm what was sent.
 */
package com.dalterio.sdk.app;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalterio.Demo;
import com.dalterio.StandIn;
import com.dalterio.sdk.app.exit.ExitDialog;
import com.dalterio.sdk.app.exit.ExitDialogForSecond;
import com.dalterio.sdk.app.login.MainLoginDialog;
import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.activity.SdkPayActionActivity;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdkbase.view.common.ConfirmDialog;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.dalterio.sdk.core.web.SdkWebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SJoyDemoActivityTest {
    private SJoyDemoActivity activity;

    @Before
    public void start() throws Exception {
        // Demo.start launches the activity; startInitialisesTheSdk shows that it ends with the
        // 初始化成功 toast.
        activity = Demo.start();
    }

    @Test
    public void startInitialisesTheSdk() {
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enteredRoleAppearsInTheWebPagesQuery() {
        Demo.press(activity, "录入角色");
        // Builds a page URL with the SDK's own helper. The role entered through 录入角色 must appear
        // in its query, with role_name encoded by Uri.encode.
        String url = new SdkHelper(activity).buildSdkUrl(activity, "http://publisher.example/sdk/html/center/c_center.html");
        assertTrue(url, url.contains("role_name=" + Uri.encode("詹姆斯邦德")) && url.contains("sid=001"));
    }

    @Test
    public void payNeedsALoginThenOpensTheSignedPayPage() throws Exception {
        Demo.press(activity, "支付");
        // Without a login, the pay button only toasts the fail: message.
        assertEquals("fail:请先登录", ShadowToast.getTextOfLatestToast());

        Demo.loginAsVisitor(activity);
        Demo.press(activity, "支付");
        waitFor(() -> Demo.latestDialog() instanceof PayWebDialog);
        Dialog pay = Demo.latestDialog();
        WebView web = Demo.first(pay.getWindow().getDecorView(), WebView.class);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // Pulls the m_order_no value out of the loaded URL. For example, …?a=1&m_order_no=X&sign=Y
        // gives X.
        String order = url.replaceAll(".*[?&]m_order_no=([^&]*).*", "$1");
        // The order number must be one the server issued, and the URL must carry a sign parameter.
        assertTrue(url, StandIn.server().orderNumbers().contains(order) && url.contains("sign="));

        Object payUtils = shadowOf(web).getJavascriptInterface("payUtils");
        payUtils.getClass().getMethod("paySuccess").invoke(payUtils);
        waitFor(() -> "支付成功，请CP发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付成功，请CP发货", ShadowToast.getTextOfLatestToast());
        // A reported success also closes the pay dialog.
        assertFalse(pay.isShowing());
    }

    @Test
    public void exitDialogFinishesTheGame() {
        LoginConfig.setExitGamesJson(activity, null); // the server sent no exit config
        Demo.press(activity, "退出游戏");
        waitFor(() -> Demo.latestDialog() instanceof ExitDialog);
        Demo.click(Demo.view(Demo.latestDialog(), "exitdialog_exitbtn"));
        // Confirming the exit finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearDataDeletesTheSavedAccounts() {
        Demo.loginAsVisitor(activity);
        assertFalse(new UserInfoStore(activity).loadVisitorUsers(activity).isEmpty());
        Demo.press(activity, "清除数据");
        List<?> left = new UserInfoStore(activity).loadVisitorUsers(activity);
        // Either null or an empty list counts as cleared.
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void webPageLogoutReachesTheDemoAndOpensTheLogin() throws Exception {
        Demo.loginAsVisitor(activity);
        PublicUtils.showWebActivity(activity, ReqUrls.WEB_USER_CENTER);
        // Robolectric does not launch the queued Intent, so the test reads it, checks its https
        // URL and builds SdkWebActivity from it by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.getStringExtra("url").startsWith("https://"));
        Robolectric.buildActivity(SdkWebActivity.class, started).setup();
        // The WebView is found in the latest dialog after SdkWebActivity has been set up.
        WebView web = Demo.first(Demo.latestDialog().getWindow().getDecorView(), WebView.class);
        Object webUtils = shadowOf(web).getJavascriptInterface("webUtils");
        // A logoutSdkAccount call from the page ends with the login dialog showing again.
        webUtils.getClass().getMethod("logoutSdkAccount").invoke(webUtils);
        waitFor(() -> Demo.latestDialog() instanceof MainLoginDialog);
        assertTrue(Demo.latestDialog() instanceof MainLoginDialog);
    }

    @Test
    public void webPageMailLinkWithoutAMailAppToasts() {
        PublicUtils.showWebActivity(activity, ReqUrls.WEB_KEFU);
        Robolectric.buildActivity(SdkWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        WebView web = Demo.first(Demo.latestDialog().getWindow().getDecorView(), WebView.class);
        // With checkActivities(true), startActivity throws when nothing resolves the Intent. The
        // mailto link therefore finds no app, and the SDK toasts instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:kf@publisher.example");
        assertEquals("没有找到可用的应用.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitConfigOfTypeTwoShowsTheRecommendedGames() throws Exception {
        JSONObject game = new JSONObject().put("app_name", "星海").put("category_name", "策略")
                .put("app_icon", "http://www.publisher.example/icon/g.png").put("dow_url", "http://www.publisher.example/g.html");
        // display_type 2 leads to ExitDialogForSecond. app_game_2 is passed as a JSON string,
        // while the other two are nested objects.
        LoginConfig.setExitGamesJson(activity, new JSONObject().put("display_type", 2).put("app_game_1", game)
                .put("app_game_2", game.toString()).put("app_game_3", game).toString());
        Demo.press(activity, "退出游戏");
        waitFor(() -> Demo.latestDialog() instanceof ExitDialogForSecond);
        Dialog exit = Demo.latestDialog();
        assertEquals("星海", ((TextView) Demo.view(exit, "sjoy_exitdialog_thirdgame_gamename")).getText().toString());
        // Backing out closes the recommendations without finishing the game.
        Demo.back(exit);
        assertFalse(activity.isFinishing());
    }

    /** Logs in, presses 支付 and hands back the pay page's WebView. */
    private WebView openPayPage() {
        Demo.loginAsVisitor(activity);
        Demo.press(activity, "支付");
        waitFor(() -> Demo.latestDialog() instanceof PayWebDialog);
        WebView web = Demo.first(Demo.latestDialog().getWindow().getDecorView(), WebView.class);
        // Waiting for a loaded URL as well means callers can read m_order_no from it straight
        // away.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    @Test
    public void payQueryAnswersUnpaidUntilPaidAndAWeChatReturnAsksOnce() throws Exception {
        WebView web = openPayPage();
        String order = shadowOf(web).getLastLoadedUrl().replaceAll(".*[?&]m_order_no=([^&]*).*", "$1");
        Object payUtils = shadowOf(web).getJavascriptInterface("payUtils");
        // Asks the server's queryOrder path for this order. The order is still unpaid, so the SDK
        // toasts fail:支付失败.
        String query = "https://apppay.publisher.example/v2/SjApp/queryOrder/" + order;
        payUtils.getClass().getMethod("payQuery", String.class).invoke(payUtils, query);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("fail:"));
        assertEquals("fail:支付失败", ShadowToast.getTextOfLatestToast());

        // Marks the order paid, then opens a fresh pay page; openPayPageAgain pauses first so the
        // repeated press is not dropped.
        StandIn.server().markPaid(order);
        Dialog pay = openPayPageAgain();
        web = Demo.first(pay.getWindow().getDecorView(), WebView.class);
        payUtils = shadowOf(web).getJavascriptInterface("payUtils");
        Intent wechat = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://wap/pay?prepayid=201"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.wechat";
        app.activityInfo.name = "com.example.wechat.Pay";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(wechat, app);
        payUtils.getClass().getMethod("payWeixin", String.class).invoke(payUtils,
                new JSONObject().put("payUrl", wechat.getDataString()).put("queryUrl", query).toString());
        assertEquals(wechat.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // Cleared so the wait below can only match a toast caused by the focus coming back.
        ShadowToast.reset();
        pay.onWindowFocusChanged(true); // back from the pay app
        waitFor(() -> "支付成功，请CP发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付成功，请CP发货", ShadowToast.getTextOfLatestToast());
        pay.onWindowFocusChanged(true);
        StandIn.aMomentLater();
        // The page's own query above and the one on return; focus coming back again asks nothing.
        assertEquals(2, StandIn.server().received.stream().filter(r -> r.startsWith("/v2/SjApp/queryOrder/" + order)).count());
    }

    private Dialog openPayPageAgain() throws Exception {
        // Pauses so this press is not dropped as a quick repeat of the earlier one.
        StandIn.aMomentLater();
        Demo.press(activity, "支付");
        // Also requires isShowing, so an earlier pay dialog that has already closed cannot satisfy
        // the wait.
        waitFor(() -> Demo.latestDialog() instanceof PayWebDialog && Demo.latestDialog().isShowing());
        return Demo.latestDialog();
    }

    @Test
    public void backOnThePayPageAsksFirst() {
        openPayPage();
        Dialog pay = Demo.latestDialog();
        // Back on the pay page shows a ConfirmDialog and leaves the pay page showing underneath.
        Demo.back(pay);
        assertTrue(Demo.latestDialog() instanceof ConfirmDialog);
        assertEquals("确定要离开支付页面吗？", ((TextView) Demo.view(Demo.latestDialog(), "content")).getText().toString());
        assertTrue(pay.isShowing());
    }

    @Test
    public void unionPayTakesNoPayment() throws Exception {
        WebView web = openPayPage();
        Object payUtils = shadowOf(web).getJavascriptInterface("payUtils");
        // payUpomp passes the string to SdkPayActionActivity as pay_data_string. Only an alert
        // dialog follows, never a success toast.
        payUtils.getClass().getMethod("payUpomp", String.class).invoke(payUtils, "tn-201");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tn-201", started.getStringExtra("pay_data_string"));
        Robolectric.buildActivity(SdkPayActionActivity.class, started).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付成功"));
    }
}
