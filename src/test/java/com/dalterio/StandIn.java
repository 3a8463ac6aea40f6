package com.dalterio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalterio.standin.PlatformServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The platform stand-in, started once for all tests, and a wait that keeps the main looper going. */
public final class StandIn {
    private static PlatformServer server;

    private StandIn() {
    }

    public static synchronized PlatformServer server() throws Exception {
        if (server == null) {
            server = new PlatformServer();
            server.start(System.getProperty("javax.net.ssl.trustStore"),
                    System.getProperty("javax.net.ssl.trustStorePassword"));
        }
        return server;
    }

    /**
     * Runs the main looper until done holds, for at most 15 s, moving its clock on 100 ms a turn so
     * that delayed steps (splash, auto-login bar) come due.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
