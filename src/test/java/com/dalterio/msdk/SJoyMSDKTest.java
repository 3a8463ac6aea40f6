/*
 * Runs the public SJoyMSDK entry points end to end under Robolectric against PlatformServer, after
 * GameTestBase has already initialised the game. Each test makes a call, drives the resulting
 * dialog through Demo helpers or a WebView's JavaScript interface, then waits on heard or on the
 * request paths the server received. StandIn.aMomentLater separates SDK calls, because calls made
 * in quick succession can be dropped. Tests that change static URLs or local settings either
 * restore them or key them by a nanoTime-unique name, so later tests are unaffected.
 */
package com.dalterio.msdk;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import com.dalterio.Demo;
import com.dalterio.StandIn;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.model.bean.AppBean;
import com.dalterio.msdk.http.RemoteUrls;
import com.dalterio.msdk.views.SplashDialog;
import com.dalterio.sdk.app.exit.ExitDialog;
import com.dalterio.sdk.app.login.MainLoginDialog;
import com.dalterio.sdk.core.SdkSelfImpl;
import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.dalterio.standin.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SJoyMSDKTest extends GameTestBase {
    @Test
    public void initShowsTheSplashAndReachesTheGame() {
        // Searches every dialog shown so far rather than the latest one, so the splash counts even
        // if another dialog followed it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SplashDialog));
        assertEquals("init", last());
    }

    @Test
    public void loginGivesTheGameItsToken() {
        SJoyMSDK.getInstance().userLogin(game);
        waitFor(() -> Demo.view(Demo.latestDialog(), "login_home_vlogin") != null);
        Demo.click(Demo.view(Demo.latestDialog(), "login_home_vlogin"));
        waitFor(() -> last().startsWith("login:"));
        // Passes only when the token has more than 8 characters, so an empty or very short token
        // fails.
        assertTrue(last(), last().length() > "login:".length() + 8);
    }

    @Test
    public void switchReportsToTheGame() throws Exception {
        login();
        SJoyMSDK.getInstance().userSwitch(game);
        // startsWith("switch") also matches "switchFail:…". The assertEquals that follows is what
        // separates success from failure.
        waitFor(() -> last().startsWith("switch"));
        assertEquals("switch", last());
    }

    @Test
    public void payGoesThroughTheSdkPayPage() throws Exception {
        login();
        HashMap<String, String> missing = payMap("6");
        // Leaving out one required field makes userPay report payFail with the message 支付参数为空.
        missing.remove("server_name");
        SJoyMSDK.getInstance().userPay(game, missing);
        waitFor(() -> last().startsWith("payFail"));
        assertEquals("payFail:支付参数为空", last());
        // Pause so the second userPay is not dropped as a quick repeat of the first.
        StandIn.aMomentLater();

        SJoyMSDK.getInstance().userPay(game, payMap("6"));
        waitFor(() -> Demo.latestDialog() instanceof PayWebDialog);
        WebView web = Demo.first(Demo.latestDialog().getWindow().getDecorView(), WebView.class);
        // The bridge is available only as the Object registered under "payUtils", so its
        // paySuccess method is called by reflection, acting as the page announcing success.
        Object payUtils = shadowOf(web).getJavascriptInterface("payUtils");
        payUtils.getClass().getMethod("paySuccess").invoke(payUtils);
        waitFor(() -> last().equals("pay"));
        assertEquals("pay", last());
    }

    @Test
    public void roleEnterTakesTheCreateTimeTheServerRemembered() throws Exception {
        login();
        PlatformServer server = StandIn.server();
        HashMap<String, String> role = new HashMap<>();
        role.put("roleId", "7");
        role.put("roleName", "勇者" + System.nanoTime());
        role.put("roleLevel", "1");
        role.put("serverId", "1");
        role.put("serverName", "一区");
        // Each call gets its own copy, so any change the SDK makes to the map it receives does not
        // carry into the next call.
        SJoyMSDK.getInstance().roleCreate(new HashMap<>(role));
        // Waits until the create report reaches the server, so the server holds a create time for
        // this role.
        waitFor(() -> server.received.stream().anyMatch(r -> r.startsWith("/v2/Game/roleActionCl/") && r.contains("action=create")));
        // Overwrites the value stored locally under this role name, so the create time sent with
        // enter has to come from the server.
        SdkSettings.setStringSetting(game, role.get("roleName"), "");
        SJoyMSDK.getInstance().roleEnterGame(new HashMap<>(role));
        waitFor(() -> server.received.stream().anyMatch(r -> r.contains("action=enter")));
        String enter = server.received.stream().filter(r -> r.contains("action=enter")).findFirst().get();
        // The pattern needs timeCreate, any one character, a colon, an optional character, then a
        // number of nine or more digits that does not start with 0. For example
        // "timeCreate":"1700000000" matches.
        assertTrue(enter, enter.matches(".*timeCreate.:.?[1-9][0-9]{8,}.*"));
    }

    @Test
    public void exitDialogConfirmsTheExit() throws Exception {
        login();
        PlatformServer server = StandIn.server();
        // Counts the logout run-log reports made so far, so the final check proves that confirming
        // the exit sends exactly one more.
        long logouts = server.received.stream().filter(r -> r.startsWith("/v2/SdkRunLog/cl?") && r.contains("action=logout")).count();
        SJoyMSDK.getInstance().doExitGame(game);
        waitFor(() -> Demo.latestDialog() instanceof ExitDialog);
        Demo.click(Demo.view(Demo.latestDialog(), "exitdialog_exitbtn"));
        waitFor(() -> last().equals("exit"));
        assertEquals("exit", last());
        assertEquals(logouts + 1, server.received.stream().filter(r -> r.startsWith("/v2/SdkRunLog/cl?") && r.contains("action=logout")).count());
    }

    @Test
    public void initRefusedIsRetriedOnceThenFails() throws Exception {
        PlatformServer server = StandIn.server();
        // The server keeps every request path across tests, so earlier init requests are counted
        // first. The assertion then expects two more: the first attempt and one retry.
        long before = server.received.stream().filter(r -> r.startsWith("/sdk/v2/Init/doInit/")).count();
        StandIn.freshProcess();
        heard.clear();
        // A wrong key makes the server refuse init. The SDK then tries once more and reports
        // initFail with the server's 签名错误 message.
        SJoyMSDK.getInstance().doInit(game, "NOT_THE_GAME_KEY", callback);
        waitFor(() -> !heard.isEmpty());
        assertEquals("initFail:签名错误", last());
        assertEquals(before + 2, server.received.stream().filter(r -> r.startsWith("/sdk/v2/Init/doInit/")).count());
    }

    @Test
    public void cancelledLoginFailsAndAfterALogoutTheNextLoginIsASwitch() throws Exception {
        SJoyMSDK.getInstance().userLogin(game);
        waitFor(() -> Demo.latestDialog() instanceof MainLoginDialog);
        // Backing out of the login dialog is reported as loginFail:login_cancel.
        Demo.back(Demo.latestDialog());
        waitFor(() -> last().startsWith("loginFail"));
        assertEquals("loginFail:login_cancel", last());
        StandIn.aMomentLater();

        login();
        // Fires the static logoutCallback directly instead of going through a logout screen;
        // GameTestBase records it as logout.
        SdkSelfImpl.logoutCallback.onSuccess(new Bundle());
        waitFor(() -> last().equals("logout"));
        StandIn.aMomentLater();
        SJoyMSDK.getInstance().userLogin(game);
        // After a logout, login opens the second-login layout (login_home_second_rl), and its
        // enterGame button completes the login.
        waitFor(() -> Demo.view(Demo.latestDialog(), "login_home_second_rl") != null);
        Demo.click(Demo.view(Demo.latestDialog(), "login_home_second_enterGame"));
        waitFor(() -> last().startsWith("login:"));
        assertTrue(last(), last().startsWith("login:"));
    }

    @Test
    public void loginBeforeThePlatformIsReadyToastsAndInitsAgain() throws Exception {
        StandIn.freshProcess();
        heard.clear();
        // userLogin runs right after doInit, before init has answered. It shows this toast
        // synchronously and starts init again.
        SJoyMSDK.getInstance().doInit(game, PlatformServer.GAME_KEY, callback);
        SJoyMSDK.getInstance().userLogin(game);
        assertEquals("网络异常，正在重新初始化", ShadowToast.getTextOfLatestToast());
        // Uses contains rather than last(), so any entries heard around init do not matter.
        waitFor(() -> heard.contains("init"));
        assertTrue(heard.contains("init"));
    }

    @Test
    public void quickRepeatedCallsAreDropped() throws Exception {
        login();
        SJoyMSDK.getInstance().userSwitch(game);
        // The second call comes straight after the first and is dropped. After aMomentLater, heard
        // must hold exactly one switch.
        SJoyMSDK.getInstance().userSwitch(game);
        waitFor(() -> last().equals("switch"));
        StandIn.aMomentLater();
        assertEquals(1, heard.stream().filter(h -> h.equals("switch")).count());
    }

    @Test
    public void roleMapIsTrimmedAndAStoredCreateTimeIsUsed() throws Exception {
        PlatformServer server = StandIn.server();
        login();
        String name = "旅人" + System.nanoTime();
        // Stores a create time locally under the role name. roleEnterGame should send it and
        // should not ask /Role/getCreatetime.
        SdkSettings.setStringSetting(game, name, "1700000000");
        HashMap<String, String> role = new HashMap<>();
        // The surrounding spaces must be trimmed: " 8 " is sent as "8".
        role.put("roleId", " 8 ");
        role.put("roleName", name);
        role.put("serverId", "2");
        SJoyMSDK.getInstance().roleEnterGame(role);
        waitFor(() -> server.received.stream().anyMatch(r -> r.contains("action=enter") && r.contains(name)));
        String enter = server.received.stream().filter(r -> r.contains("action=enter") && r.contains(name)).findFirst().get();
        assertTrue(enter, enter.contains("\"roleId\":\"8\"") && enter.contains("\"timeCreate\":\"1700000000\""));
        // No getCreatetime request mentions this role name, which shows the locally stored time
        // was used.
        assertFalse(server.received.stream().anyMatch(r -> r.startsWith("/Role/getCreatetime") && r.contains(name)));
    }

    @Test
    public void appConfigComesFromTheIniAsset() {
        // Compares the parsed config with fixed expected values and requires debug to be off.
        AppBean config = SJoyMSDK.getInstance().getAppConfig(game);
        assertEquals(PlatformServer.APP_ID, config.getApp_id());
        assertEquals("1", config.getCch_id());
        assertEquals("3.0.2", config.getSdk_version());
        assertFalse(config.isDebug());
    }

    @Test
    public void initAnswerOverridesOnlyTheUrlsItNames() throws Exception {
        // Saves the static URLs so finally can restore them and later tests keep their normal
        // endpoints.
        String device = RemoteUrls.collectDeviceUrl;
        String push = RemoteUrls.pushMsgUrl;
        String runLog = ReqUrls.API_COLLECT_RUNNING;
        try {
            // log.device changes RemoteUrls.collectDeviceUrl, and log.run_log changes
            // ReqUrls.API_COLLECT_RUNNING in another class. The push_msg entry leaves pushMsgUrl
            // as it was.
            RemoteUrls.loadUrls("{\"log\":{\"device\":\"https://collect.gamesdk.example/v3/Device/\",\"run_log\":\"https://collect.publisher.example/v3/log\"},"
                    + "\"user\":{\"push_msg\":\"\"}}");
            assertEquals("https://collect.gamesdk.example/v3/Device/", RemoteUrls.collectDeviceUrl);
            assertEquals("https://collect.publisher.example/v3/log", ReqUrls.API_COLLECT_RUNNING);
            assertEquals(push, RemoteUrls.pushMsgUrl);
        } finally {
            RemoteUrls.collectDeviceUrl = device;
            ReqUrls.API_COLLECT_RUNNING = runLog;
        }
    }
}
