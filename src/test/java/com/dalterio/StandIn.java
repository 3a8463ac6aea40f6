/*
 * Shared test setup: one PlatformServer for the whole test JVM, a reset of the SDK's static
 * singletons, and waits that run Robolectric's paused main looper while moving its clock on.
 */
package com.dalterio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalterio.standin.PlatformServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The platform stand-in, started once for all tests, and a wait that keeps the main looper going. */
public final class StandIn {
    /**
     * Made on the first server() call and never stopped or replaced, so a setting one test changes
     * on it stays for later tests unless undone.
     */
    private static PlatformServer server;

    private StandIn() {
    }

    /**
     * A new process's state: the SDK's shared instances are dropped, since Robolectric keeps
     * static fields from one test to the next.
     */
    public static void freshProcess() throws Exception {
        // Pairs of class name and static field name; if one is renamed, Class.forName or
        // getDeclaredField throws here.
        String[][] shared = {{"com.dalterio.msdk.SJoyMSDK", "instance"}, {"com.dalterio.sdk.app.SJoySdkCore", "instance"},
                {"com.dalterio.sdk.app.floatwindow.FloatWindowManager", "instance"},
                {"com.dalterio.sdk.app.floatwindow.FloatWindowManager", "windowManager"},
                {"com.dalterio.sdk.app.floatwindow.FloatPermissionHelper", "instance"}};
        for (String[] field : shared) {
            Field instance = Class.forName(field[0]).getDeclaredField(field[1]);
            instance.setAccessible(true);
            // With a null target, the static field is the one that is set.
            instance.set(null, null);
        }
    }

    /** Lets over half a second pass, as between two taps of a player (the SDK drops faster ones). */
    public static void aMomentLater() throws InterruptedException {
        // Real wall-clock time, not looper time; the looper then runs what came due.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static synchronized PlatformServer server() throws Exception {
        if (server == null) {
            server = new PlatformServer();
            // The SSL trust store and its password come from system properties of the test JVM.
            server.start(System.getProperty("javax.net.ssl.trustStore"),
                    System.getProperty("javax.net.ssl.trustStorePassword"));
        }
        return server;
    }

    /**
     * Runs the main looper until done holds, for at most about 15 s, moving its clock on 100 ms a
     * turn so that delayed steps (splash, auto-login bar) come due.
     */
    public static void waitFor(BooleanSupplier done) {
        // At most 500 turns: 50 s of looper clock at 100 ms a turn, and about 15 s of real time at
        // 30 ms a turn. When time runs out it returns quietly, and the caller's assertions report
        // the failure.
        for (int turn = 0; turn < 500 && !done.getAsBoolean(); turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep lets background threads such as network calls move on between
                // checks.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller still sees it.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One more pass for work posted just as done turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
