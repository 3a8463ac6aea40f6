/*
 * Robolectric tests of SDK screens, built on GameTestBase's game Activity and the shared
 * PlatformServer. They cover the customer-service web page, the amount picker in pay, the
 * activation dialog, push notifications and the update download. Each test calls real SDK entry
 * points, waits with StandIn.waitFor while network calls finish, then checks dialogs, toasts,
 * notifications or files. Tests that change the shared server undo the change in finally, because
 * the server lives on for later tests.
 */
package com.dalterio.msdk;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterio.Demo;
import com.dalterio.StandIn;
import com.dalterio.msdk.activity.SdkCustomerServiceActivity;
import com.dalterio.msdk.control.UpdateUtil;
import com.dalterio.msdk.receiver.PushReceiver;
import com.dalterio.msdk.views.ActivationDialog;
import com.dalterio.msdk.views.MoneySelectDialog;
import com.dalterio.msdk.views.UpdateDialog;
import com.dalterio.sdkbase.view.common.ConfirmDialog;
import com.dalterio.standin.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest extends GameTestBase {

    @Test
    public void customerServiceOpensTheSignedPageWithItsBridge() {
        // Opening the service starts an Activity; the started intent's "url" extra is the address
        // the page loads.
        SJoyMSDK.getInstance().openSdkCustomerService(game);
        Intent started = shadowOf(game).getNextStartedActivity();
        String url = started.getStringExtra("url");
        // The address must be https and carry sign and net parameters; on failure the url is
        // printed as the message.
        assertTrue(url, url.startsWith("https://") && url.contains("k_service.html?") && url.contains("sign=") && url.contains("net="));
        // Built from the intent the SDK started, as the system would build it.
        SdkCustomerServiceActivity page = Robolectric.buildActivity(SdkCustomerServiceActivity.class, started).setup().get();
        WebView web = Demo.first(page.getWindow().getDecorView(), WebView.class);
        // The page's JavaScript reaches the SDK through the interface registered as "webUtils".
        assertTrue(shadowOf(web).getJavascriptInterface("webUtils") != null);
        page.findViewById(page.getResources().getIdentifier("sjoy_customer_close", "id", page.getPackageName())).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void customerServiceClosedWhileLoadingLeavesNoDialogOrTimeoutAndAPageWithoutUrlCloses() {
        SJoyMSDK.getInstance().openSdkCustomerService(game);
        ActivityController<SdkCustomerServiceActivity> page = Robolectric.buildActivity(SdkCustomerServiceActivity.class,
                shadowOf(game).getNextStartedActivity()).setup();
        WebView web = Demo.first(page.get().getWindow().getDecorView(), WebView.class);
        // Calling onPageStarted by hand puts the page into its loading state without any network
        // load, and that shows the loading dialog.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.gamesdk.example/k.html", null);
        Dialog loading = Demo.latestDialog();
        assertTrue(loading.isShowing());
        Demo.click(page.get().findViewById(page.get().getResources().getIdentifier("sjoy_customer_close", "id", game.getPackageName())));
        // Runs the rest of the lifecycle after the close tap has finished the Activity.
        page.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Ten seconds of looper clock let any delayed task posted during loading come due; after
        // that the WebView must be destroyed and must never have loaded a url.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(shadowOf(web).getLastLoadedUrl());

        // An intent with no url extra: the page shows a toast and finishes within two seconds of
        // looper time.
        SdkCustomerServiceActivity empty = Robolectric.buildActivity(SdkCustomerServiceActivity.class,
                new Intent(game, SdkCustomerServiceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("网页已消失，即将关闭..", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void moneyDialogChecksTheAmountAndCancelEndsThePay() throws Exception {
        // Pay needs a logged-in user.
        login();
        // With an amount of "0", the SDK asks for the amount in MoneySelectDialog.
        SJoyMSDK.getInstance().userPay(game, payMap("0"));
        waitFor(() -> Demo.latestDialog() instanceof MoneySelectDialog);
        Dialog money = Demo.latestDialog();
        // Confirming with the field empty only shows a toast; the dialog stays.
        Demo.click(Demo.view(money, "confirm"));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) Demo.view(money, "money")).setText("100001");
        Demo.click(Demo.view(money, "confirm"));
        assertEquals("金额不能超过100000", ShadowToast.getTextOfLatestToast());
        // Cancelling reports to the game callback as payFail with the reason pay_cancel.
        Demo.click(Demo.view(money, "cancel"));
        waitFor(() -> last().startsWith("payFail"));
        assertEquals("payFail:pay_cancel", last());
    }

    @Test
    public void activationIsAskedForAndNoCodeIsAccepted() throws Exception {
        PlatformServer server = StandIn.server();
        // The server is shared, so the flag is reset in finally even when an assertion fails.
        server.requireActivation(true);
        try {
            SJoyMSDK.getInstance().userLogin(game);
            // Waits until the login dialog with the visitor button is up.
            waitFor(() -> Demo.view(Demo.latestDialog(), "login_home_vlogin") != null);
            Demo.click(Demo.view(Demo.latestDialog(), "login_home_vlogin"));
            waitFor(() -> Demo.latestDialog() instanceof ActivationDialog);
            Dialog activation = Demo.latestDialog();
            // An empty code is refused on the device with a toast, before any request is made.
            Demo.click(Demo.view(activation, "sjoy_activation_entergame"));
            assertEquals("激活码不可以为空", ShadowToast.getTextOfLatestToast());
            ((EditText) Demo.view(activation, "activation_edittext_input")).setText("ABCD-1234");
            Demo.click(Demo.view(activation, "sjoy_activation_entergame"));
            TextView tips = Demo.view(activation, "activation_text_tips");
            waitFor(() -> tips.getText().length() > 0);
            assertTrue(tips.getText().toString(), tips.getText().toString().startsWith("激活失败"));
            // A failed activation leaves the dialog open for another try.
            assertTrue(activation.isShowing());
        } finally {
            server.requireActivation(false);
        }
    }

    @Test
    public void pushMessagesBecomeNotificationsAtMostOncePerInterval() throws Exception {
        PlatformServer server = StandIn.server();
        // Message id 41 is also the notification id looked up below.
        server.addPushMessage(41, 2, "新活动", "登录领奖励", "http://www.gamesdk.example/news.html", "", "", "");
        Context app = RuntimeEnvironment.getApplication();
        // A boot broadcast makes the receiver fetch messages from the server and post them as
        // notifications.
        new PushReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(41) != null);
        assertEquals("新活动", shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentTitle());

        // Number of fetch requests so far, read from the server's request log.
        long asked = server.received.stream().filter(r -> r.startsWith("/v2/Push/getMsg/")).count();
        new PushReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        // A user-present broadcast a moment later must not fetch again, so the count stays the
        // same.
        StandIn.aMomentLater();
        assertEquals(asked, server.received.stream().filter(r -> r.startsWith("/v2/Push/getMsg/")).count());
    }

    @Test
    public void pushWithAPictureOpensTheNamedAppWhenInstalled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName main = new ComponentName("com.example.othergame", "com.example.othergame.Main");
        // Registers an activity with a launcher filter under that package, so the package shows up
        // as installed and launchable.
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        // Message 42 has an icon and a picture and 43 has neither; both name the installed
        // package.
        StandIn.server().addPushMessage(42, 1, "新游戏", "快来玩", "http://www.gamesdk.example/other.html",
                "http://www.gamesdk.example/icon/42.png", "http://www.gamesdk.example/img/42.png", "com.example.othergame");
        StandIn.server().addPushMessage(43, 1, "新版本", "已上线", "http://www.gamesdk.example/other.html", "", "", "com.example.othergame");
        new PushReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(42) != null && shadowOf(nm).getNotification(43) != null);
        Notification shown = shadowOf(nm).getNotification(42);
        // A picture in the message shows as a big-picture notification.
        assertTrue(shown.extras.containsKey(Notification.EXTRA_PICTURE));
        for (int id : new int[]{42, 43}) {
            // Tapping either notification opens the named app, not the message url.
            Intent tap = shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
            assertEquals(main.getPackageName(), tap.getComponent().getPackageName());
        }
    }

    @Test
    public void aFileAlreadyDownloadedGoesStraightToTheInstallPrompt() throws Exception {
        String url = "https://www.gamesdk.example/download/game_v3.apk";
        // The test expects the download of url to be saved under this name in the download folder
        // of shared storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/game_v3apk.apk");
        apk.getParentFile().mkdirs();
        java.nio.file.Files.write(apk.toPath(), new byte[]{1, 2, 3});
        signedLikeTheApp(apk);
        // The value stored under the file name matches the file's three bytes, so the file counts
        // as already downloaded.
        UpdateUtil.putPrefLong(game, apk.getName(), 3);
        // A forced update with a finished file goes straight to an install prompt that can't be
        // cancelled.
        UpdateUtil.installOrDownload(game, true, "必须更新", url);
        assertTrue(Demo.latestDialog() instanceof ConfirmDialog);
        assertFalse(shadowOf(Demo.latestDialog()).isCancelable());
        // With 4 stored, the same 3-byte file no longer counts as finished, and the optional
        // update shows the download dialog instead.
        UpdateUtil.putPrefLong(game, apk.getName(), 4);
        UpdateUtil.installOrDownload(game, false, "可选更新", url);
        assertTrue(Demo.latestDialog() instanceof UpdateDialog);
    }

    /** The stand-in's file stands for a build signed like the installed app. */
    private void signedLikeTheApp(File apk) {
        // The installed app and the archive get the same Signature, so a comparison of the two
        // matches.
        Signature signature = new Signature("0102030405");
        PackageManager pm = game.getPackageManager();
        // Edits the installed package's record in Robolectric's package manager directly.
        shadowOf(pm).getInternalMutablePackageInfo(game.getPackageName()).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{signature};
        // Robolectric returns this info when the SDK reads the archive at that path.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    @Test
    public void updateDownloadsFromTheStandInAndAsksToInstall() throws Exception {
        PlatformServer server = StandIn.server();
        // The server offers an optional update with this notice and file name.
        server.setUpdate(false, "修复已知问题", "game_v2.apk");
        try {
            ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The SDK sees a connected Wi-Fi network.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            File apk = new File(Environment.getExternalStorageDirectory(), "download/game_v2apk.apk");
            signedLikeTheApp(apk);

            // What an earlier, paused download left.
            apk.getParentFile().mkdirs();
            // 10 KiB of zeros is already on disk before the download starts.
            java.nio.file.Files.write(apk.toPath(), new byte[10 * 1024]);

            // The singletons are cleared so that init, and with it the update check, runs again.
            StandIn.freshProcess();
            SJoyMSDK.getInstance().doInit(game, PlatformServer.GAME_KEY, callback);
            waitFor(() -> Demo.latestDialog() instanceof UpdateDialog);
            Dialog update = Demo.latestDialog();
            assertEquals("修复已知问题", ((TextView) Demo.view(update, "update_notice")).getText().toString());
            View start = Demo.view(update, "update_start");
            start.performClick(); // 开始
            start.performClick(); // 暂停
            start.performClick(); // 继续, before the paused download has stopped
            // Waits until the download finishes and the install prompt appears.
            waitFor(() -> Demo.latestDialog() instanceof ConfirmDialog);
            assertEquals("下载完成，继续安装", ((TextView) Demo.view(Demo.latestDialog(), "content")).getText().toString());
            // The full file is 64 KiB, so the download ends at the right size even after the quick
            // pause and resume.
            assertEquals(64 * 1024, apk.length());
            // The first 10 KiB are still the old zeros, so the download went on after the existing
            // part instead of writing it again.
            byte[] kept = java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(apk.toPath()), 10 * 1024);
            assertTrue(java.util.Arrays.equals(new byte[10 * 1024], kept));
        } finally {
            // Removes the update offer from the shared server.
            server.setUpdate(false, null, null);
        }
    }
}
