/*
 * Holds the one shared SJoyMSDK object the game talks to and names the channel platform; the calls
 * themselves are inherited from MsdkCore.
 */
package com.dalterio.msdk;

import com.dalterio.msdk.control.MsdkCore;
import com.dalterio.msdk.control.PlatformCore;
import com.dalterio.msdk.platform.SJoyPlatform;

/**
 * The game's entry to the channel layer: one shared instance whose calls go to MsdkCore. Create
 * it on the main thread, since its MsdkManager builds a Handler.
 */
public class SJoyMSDK extends MsdkCore {

    private static SJoyMSDK instance;

    /**
     * Synchronized so two threads making the first call cannot build two instances; every later
     * call returns the same object.
     */
    public static synchronized SJoyMSDK getInstance() {
        if (instance == null) {
            instance = new SJoyMSDK();
        }
        return instance;
    }

    /** The channel platform MsdkManager initialises: SJoy's own, the only one. */
    public static PlatformCore getPlatform() {
        // A new SJoyPlatform is built on every call, so a caller that needs one shared platform
        // must keep the result.
        return new SJoyPlatform();
    }
}
