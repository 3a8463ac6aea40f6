package com.dalterio.sdk.app.login;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalterio.Demo;
import com.dalterio.sdk.app.SJoyDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private static boolean toastStarts(String prefix) {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && text.startsWith(prefix);
    }

    @Test
    public void visitorLoginRegistersAndLogsIn() throws Exception {
        SJoyDemoActivity activity = Demo.start();
        Demo.press(activity, "登录|注册");
        Dialog login = Demo.latestDialog();
        assertTrue(login instanceof MainLoginDialog);
        Demo.click(Demo.view(login, "login_home_vlogin"));
        waitFor(() -> toastStarts("登录或者注册成功"));
        assertTrue(ShadowToast.getTextOfLatestToast(), toastStarts("登录或者注册成功"));
    }
}
