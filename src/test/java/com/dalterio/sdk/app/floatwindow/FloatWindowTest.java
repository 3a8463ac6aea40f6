/*
 * Tests the floating ball that FloatWindowManager shows after an account login. It covers hiding
 * and reshowing with onPause and onResume, dragging and docking, shrinking, the tip dots on its
 * menu, and the guide shown when overlays are refused. Each test starts with the demo activity
 * logged in as an account freshly registered on PlatformServer. Tests then read the manager's
 * fields directly. Tips are fetched when the ball is shown again, so reshow pauses, resumes and
 * waits for a new sdkWindow.
 */
package com.dalterio.sdk.app.floatwindow;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalterio.Demo;
import com.dalterio.StandIn;
import com.dalterio.sdk.app.SJoyDemoActivity;
import com.dalterio.sdk.app.SJoySdkCore;
import com.dalterio.sdk.core.web.SdkWebActivity;
import com.dalterio.standin.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private SJoyDemoActivity activity;
    private PlatformServer server;
    private FloatWindowManager ball;

    @Before
    public void loginWithAnAccount() throws Exception {
        server = StandIn.server();
        activity = Demo.start();
        // nanoTime mod 100000000 keeps the name to at most eight digits after "ball" while making
        // each run's account unlikely to exist already.
        String name = "ball" + System.nanoTime() % 100000000;
        server.addAccount(name, "secret99");
        Demo.press(activity, "登录|注册");
        Demo.loginWithAccount(Demo.latestDialog(), name, "secret99");
        ball = FloatWindowManager.getInstance(activity);
        // The ball attaches to the window asynchronously after the login.
        waitFor(() -> ball.floatView != null && ball.floatView.isAttachedToWindow());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // setLocation moves only the view-relative point to (20, 20), inside the ball, while the
        // event's raw position stays at the given x and y.
        event.setLocation(20, 20);
        ball.floatView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void ballShowsAfterLoginAndHidesOnPause() {
        assertTrue(ball.floatView.isAttachedToWindow());
        // onPause detaches the ball and onResume attaches it again, both asynchronously.
        SJoySdkCore.getInstance().onPause();
        waitFor(() -> !ball.floatView.isAttachedToWindow());
        assertFalse(ball.floatView.isAttachedToWindow());
        SJoySdkCore.getInstance().onResume();
        waitFor(() -> ball.floatView.isAttachedToWindow());
        assertTrue(ball.floatView.isAttachedToWindow());
    }

    @Test
    public void draggedBallDocksToTheNearerEdgeAndShrinks() {
        touch(MotionEvent.ACTION_DOWN, 10, 200);
        // Released 40 px from the right edge, the ball docks right: layoutParams.x reaches at
        // least screenWidth minus its width, and the saved x is past half the screen.
        touch(MotionEvent.ACTION_MOVE, ball.screenWidth - 40, 260);
        touch(MotionEvent.ACTION_UP, ball.screenWidth - 40, 260);
        assertTrue(ball.layoutParams.x >= ball.screenWidth - ball.floatView.getWidth());
        assertTrue(activity.getPreferences(0).getFloat("x", 0) > ball.screenWidth / 2f);
        // The docked ball shrinks after a while, and the next touch expands it again.
        waitFor(() -> ball.isShrunk);
        assertTrue(ball.isShrunk);
        touch(MotionEvent.ACTION_DOWN, ball.screenWidth - 5, 260);
        waitFor(() -> !ball.isShrunk);
        assertFalse(ball.isShrunk);
        // Released 30 px left of the middle, the ball docks to the left edge and the saved x
        // becomes 0.
        touch(MotionEvent.ACTION_MOVE, ball.screenWidth / 2f - 30, 300);
        touch(MotionEvent.ACTION_UP, ball.screenWidth / 2f - 30, 300);
        assertTrue(ball.layoutParams.x <= 0);
        // The default is -1, so a missing key fails instead of passing as 0.
        assertEquals(0f, activity.getPreferences(0).getFloat("x", -1), 0f);
    }

    @Test
    public void tipsLightTheMenuTheBubbleTellsAndAnItemOpensItsPage() throws Exception {
        // Sets the "gf" tip with a unique time. Pausing and resuming makes the ball fetch it and
        // light giftRedDot.
        server.setFloatTip("gf", "tip-" + System.nanoTime());
        SJoySdkCore.getInstance().onPause();
        SJoySdkCore.getInstance().onResume();
        waitFor(() -> ball.sdkWindow != null && ball.sdkWindow.giftRedDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ball.sdkWindow.giftRedDot.getVisibility());
        // Successive clicks cycle: the first opens the expanded menu, the second shows the message
        // bubble, and the third opens the menu again.
        ball.floatView.performClick();
        waitFor(() -> ball.expandedPopup.isShowing());
        assertTrue(ball.expandedPopup.isShowing());
        assertItemsSideBySideOnScreen();
        ball.floatView.performClick();
        waitFor(() -> ball.messagePopup.isShowing());
        assertTrue(ball.messagePopup.isShowing());
        ball.floatView.performClick();
        waitFor(() -> ball.expandedPopup.isShowing());
        ball.sdkWindow.giftButton.performClick();
        // Opening the item starts SdkWebActivity and marks its tip as seen, which hides the dot.
        assertEquals(SdkWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, ball.sdkWindow.giftRedDot.getVisibility());
    }

    @Test
    public void aSeenTipStaysDarkUntilItsTimeChanges() throws Exception {
        String time = "tip-" + System.nanoTime();
        server.setFloatTip("kf", time);
        reshow();
        ball.floatView.performClick();
        waitFor(() -> ball.expandedPopup.isShowing());
        // Clicking records this tip time as seen. The dot stays off after a reshow and lights
        // again only once the server's time changes.
        ball.sdkWindow.csButton.performClick();
        reshow();
        assertEquals(View.INVISIBLE, ball.sdkWindow.csRedDot.getVisibility());
        server.setFloatTip("kf", time + "-new");
        reshow();
        assertEquals(View.VISIBLE, ball.sdkWindow.csRedDot.getVisibility());
    }

    @Test
    public void aMenuInflatedFromALayoutHasNoFlagsAndShowsNoDot() {
        // Built through the layout constructor with no attributes, the menu has no flags set, so
        // hasRedDot is false.
        assertFalse(new SdkFloatWindow(activity, (AttributeSet) null).hasRedDot());
    }

    /** The menu's seven items, each with a width, left to right, and the last one still on the screen. */
    private void assertItemsSideBySideOnScreen() {
        int[] at = new int[2];
        int right = 0;
        // Ids are looked up by the name sjoy_float_<item> in this order. Each view must start at
        // or to the right of where the previous one ended.
        for (String item : new String[]{"user", "bbs", "gift", "cs", "other", "other2", "changeuser"}) {
            View view = ball.sdkWindow.findViewById(activity.getResources().getIdentifier("sjoy_float_" + item, "id", activity.getPackageName()));
            view.getLocationOnScreen(at);
            assertTrue(item + " at " + at[0] + " width " + view.getWidth(), view.getWidth() > 0 && at[0] >= right);
            right = at[0] + view.getWidth();
        }
        assertTrue("menu ends at " + right, right <= ball.screenWidth);
    }

    /** Hides and shows the ball again, which asks the stand-in for the tips. */
    private void reshow() {
        SJoySdkCore.getInstance().onPause();
        SdkFloatWindow before = ball.sdkWindow;
        SJoySdkCore.getInstance().onResume();
        // Comparing with the saved window waits for the window built on this resume rather than
        // the old one.
        waitFor(() -> ball.sdkWindow != null && ball.sdkWindow != before);
    }

    /** A device where the user turned the app's overlay permission (app-op 24) off. */
    @Implements(AppOpsManager.class)
    public static class OverlayRefused {
        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            // Every other op is allowed, so only the overlay check fails.
            return op == 24 ? AppOpsManager.MODE_ERRORED : AppOpsManager.MODE_ALLOWED;
        }
    }

    @Test
    @Config(shadows = OverlayRefused.class)
    public void guideShowsWhenTheOverlayIsRefused() {
        SJoySdkCore.getInstance().showFloat(activity);
        SJoySdkCore.getInstance().showFloat(activity);
        waitFor(() -> Demo.latestDialog() instanceof FWGuideDialog);
        Dialog guide = Demo.latestDialog();
        ImageView picture = Demo.view(guide, "img");
        int one = activity.getResources().getIdentifier("sjoy_float_guide_one", "drawable", activity.getPackageName());
        int two = activity.getResources().getIdentifier("sjoy_float_guide_two", "drawable", activity.getPackageName());
        // getCreatedFromResId shows which drawable is on screen; tapping content moves from the
        // first picture to the second.
        assertEquals(one, shadowOf(picture.getDrawable()).getCreatedFromResId());
        Demo.click(Demo.view(guide, "content"));
        assertEquals(two, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // toset closes the guide and opens the app-details settings screen.
        Demo.click(Demo.view(guide, "toset"));
        assertFalse(guide.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
