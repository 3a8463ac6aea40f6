/*
 * Shared JUnit setup for the SDK tests. Before each test it prepares the server and a fresh
 * process through StandIn, marks external storage mounted, builds a Robolectric Activity to act as
 * the game, calls doInit with PlatformServer.GAME_KEY and blocks until the first callback arrives.
 * Every SDK callback appends a short tag to heard, so subclasses assert on the order of what the
 * game was told and on its last entry. login drives the login dialog until a token comes back, and
 * payMap builds a full pay request that tests then change.
 */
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

/** A game that has called doInit, and what it heard back. */
public abstract class GameTestBase {
    /** What the game heard, in order. */
    final List<String> heard = new ArrayList<>();
    /**
     * Rebuilt in every initGame; each SDK call takes it as the host activity.
     */
    Activity game;

    /**
     * Each callback records a tag, with the message or token after a colon, so tests can match by
     * prefix (for example "loginFail:") or by the whole value. onLoginSuccess reads the "token"
     * key from the Bundle.
     */
    final SJoyMsdkCallback callback = new SJoyMsdkCallback() {
        public void onInitSuccess() { heard.add("init"); }
        public void onInitFail(String message) { heard.add("initFail:" + message); }
        public void onLoginSuccess(Bundle data) { heard.add("login:" + data.getString("token")); }
        public void onLoginFail(String message) { heard.add("loginFail:" + message); }
        public void onUserSwitchSuccess(Bundle data) { heard.add("switch"); }
        public void onUserSwitchFail(String message) { heard.add("switchFail:" + message); }
        public void onPaySuccess(Bundle data) { heard.add("pay"); }
        public void onPayFail(String message) { heard.add("payFail:" + message); }
        public void onExitGameSuccess() { heard.add("exit"); }
        public void onExitGameFail() { heard.add("exitFail"); }
        public void onLogoutSuccess() { heard.add("logout"); }
        public void onLogoutFail(String message) { heard.add("logoutFail:" + message); }
    };

    /**
     * Returns an empty string instead of throwing when nothing has been heard yet, so a waitFor
     * predicate such as last().startsWith("login:") stays false until a callback lands.
     */
    String last() {
        return heard.isEmpty() ? "" : heard.get(heard.size() - 1);
    }

    @Before
    public void initGame() throws Exception {
        StandIn.server();
        // Called before doInit, which then starts from the state this call leaves. The init tests
        // repeat the call before their own doInit.
        StandIn.freshProcess();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SJoyMSDK.getInstance().doInit(game, PlatformServer.GAME_KEY, callback);
        // doInit answers asynchronously. The wait is for any entry rather than "init", so an
        // initFail also ends it.
        waitFor(() -> !heard.isEmpty());
    }

    /**
     * The login dialog appears asynchronously, so the code waits for login_home_vlogin to exist
     * before clicking it, then waits for the login: entry.
     */
    void login() throws InterruptedException {
        SJoyMSDK.getInstance().userLogin(game);
        waitFor(() -> Demo.view(Demo.latestDialog(), "login_home_vlogin") != null);
        Demo.click(Demo.view(Demo.latestDialog(), "login_home_vlogin"));
        waitFor(() -> last().startsWith("login:"));
        // Gives the login time to settle before the caller's next SDK call;
        // quickRepeatedCallsAreDropped shows that back-to-back calls can be dropped.
        StandIn.aMomentLater();
    }

    /**
     * Fills all nine pay fields. order_no gets System.nanoTime appended, so two payments never
     * share an order number, and role_name keeps its surrounding spaces.
     */
    static HashMap<String, String> payMap(String money) {
        HashMap<String, String> pay = new HashMap<>();
        pay.put("money", money);
        pay.put("order_no", "cp" + System.nanoTime());
        pay.put("order_name", "60 钻石");
        pay.put("order_ext", "");
        pay.put("role_id", "7");
        pay.put("role_name", " 勇者 ");
        pay.put("role_level", "3");
        pay.put("server_id", "1");
        pay.put("server_name", "一区");
        return pay;
    }

}
