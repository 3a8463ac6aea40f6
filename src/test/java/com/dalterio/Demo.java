/*
 * Test helpers that drive the demo app through its UI under Robolectric. start resets the process
 * state, launches SJoyDemoActivity and waits for its first toast. The other helpers find views by
 * text, by class or by resource id name, then click them or press back; each time they run the
 * main looper's queued work so the effects are visible before the next assertion.
 */
package com.dalterio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterio.sdk.app.SJoyDemoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the demo program as a user does: start it, press its buttons, find views in dialogs. */
public final class Demo {
    private Demo() {
    }

    /** Starts the demo against the stand-in and waits for its init toast. */
    public static SJoyDemoActivity start() throws Exception {
        // The server is made once and reused; the SDK's static instances are cleared so that this
        // launch runs init again.
        StandIn.server();
        StandIn.freshProcess();
        // A device with its shared storage mounted, where the saved accounts live.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SJoyDemoActivity activity = Robolectric.buildActivity(SJoyDemoActivity.class).setup().get();
        // Waits for any toast at all, within StandIn.waitFor's limit, and goes on even if none
        // comes.
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    public static void press(Activity activity, String label) {
        // A label that isn't on screen makes find return null, and click then throws
        // NullPointerException.
        click(find(activity.getWindow().getDecorView(), label));
    }

    public static View find(View root, String text) {
        // Searches depth-first, parent before children; the first TextView (buttons count, being
        // TextViews) whose whole text equals text wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in as a new visitor from the demo's login button, as a user does. */
    public static void loginAsVisitor(Activity activity) {
        // Cleared so an earlier toast can't satisfy the wait below; String.valueOf turns a missing
        // toast into "null", which never matches.
        ShadowToast.reset();
        press(activity, "登录|注册");
        // The login dialog is taken to be the latest dialog shown after the press.
        click(view(latestDialog(), "login_home_vlogin"));
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录或者注册成功"));
    }

    /** Logs in with an account from the login dialog's home page, through the account page. */
    public static void loginWithAccount(Dialog login, String name, String password) {
        // Opens the account page; its fields are then looked up on the same dialog.
        click(view(login, "login_home_dalterio_login"));
        ((EditText) view(login, "login_account_loginphnumber")).setText(name);
        ((EditText) view(login, "login_account_password")).setText(password);
        ShadowToast.reset();
        click(view(login, "login_account_entergame"));
        StandIn.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录或者注册成功"));
    }

    /** The first view of the given class below root. */
    public static <T extends View> T first(View root, Class<T> type) {
        // Same search order as find; returns null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the latest dialog, by its resource id name. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Dialog dialog, String idName) {
        // Ids are looked up by name in the dialog's package, so tests need no R class.
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
        // Because of the unchecked cast, a wrong type fails with ClassCastException where the
        // result is assigned.
        return (T) dialog.findViewById(id);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The back key, pressed and let go on the dialog. */
    public static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs what the key events posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        // performClick calls the listener directly; idle then runs anything it posted.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
