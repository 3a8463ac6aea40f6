package com.dalterio.msdk;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import com.dalterio.Demo;
import com.dalterio.StandIn;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.sdk.app.exit.ExitDialog;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.dalterio.standin.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SJoyMSDKTest extends GameTestBase {
    @Test
    public void initReachesTheGame() {
        assertEquals("init", last());
    }

    @Test
    public void loginGivesTheGameItsToken() {
        SJoyMSDK.getInstance().userLogin(game);
        waitFor(() -> Demo.view(Demo.latestDialog(), "login_home_vlogin") != null);
        Demo.click(Demo.view(Demo.latestDialog(), "login_home_vlogin"));
        waitFor(() -> last().startsWith("login:"));
        assertTrue(last(), last().length() > "login:".length() + 8);
    }

    @Test
    public void switchReportsToTheGame() throws Exception {
        login();
        SJoyMSDK.getInstance().userSwitch(game);
        waitFor(() -> last().startsWith("switch"));
        assertEquals("switch", last());
    }

    @Test
    public void payGoesThroughTheSdkPayPage() throws Exception {
        login();
        HashMap<String, String> missing = payMap("6");
        missing.remove("server_name");
        SJoyMSDK.getInstance().userPay(game, missing);
        waitFor(() -> last().startsWith("payFail"));
        assertEquals("payFail:支付参数为空", last());
        StandIn.aMomentLater();

        SJoyMSDK.getInstance().userPay(game, payMap("6"));
        waitFor(() -> Demo.latestDialog() instanceof PayWebDialog);
        WebView web = Demo.first(Demo.latestDialog().getWindow().getDecorView(), WebView.class);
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
        SJoyMSDK.getInstance().roleCreate(new HashMap<>(role));
        waitFor(() -> server.received.stream().anyMatch(r -> r.startsWith("/v2/Game/roleActionCl/") && r.contains("action=create")));
        SdkSettings.setStringSetting(game, role.get("roleName"), "");
        SJoyMSDK.getInstance().roleEnterGame(new HashMap<>(role));
        waitFor(() -> server.received.stream().anyMatch(r -> r.contains("action=enter")));
        String enter = server.received.stream().filter(r -> r.contains("action=enter")).findFirst().get();
        assertTrue(enter, enter.matches(".*timeCreate.:.?[1-9][0-9]{8,}.*"));
    }

    @Test
    public void exitDialogConfirmsTheExit() {
        SJoyMSDK.getInstance().doExitGame(game);
        waitFor(() -> Demo.latestDialog() instanceof ExitDialog);
        Demo.click(Demo.view(Demo.latestDialog(), "exitdialog_exitbtn"));
        waitFor(() -> last().equals("exit"));
        assertEquals("exit", last());
    }
}
