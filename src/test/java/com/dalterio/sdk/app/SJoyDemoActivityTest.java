package com.dalterio.sdk.app;

import static com.dalterio.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import com.dalterio.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SJoyDemoActivityTest {
    private SJoyDemoActivity activity;

    @Before
    public void start() throws Exception {
        StandIn.server();
        ActivityController<SJoyDemoActivity> controller = Robolectric.buildActivity(SJoyDemoActivity.class).setup();
        activity = controller.get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void startInitialisesTheSdk() {
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }
}
