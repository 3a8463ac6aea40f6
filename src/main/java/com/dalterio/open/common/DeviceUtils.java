/*
 * Reads device facts from the Build class and the Wi-Fi service, giving an empty string wherever
 * the platform withholds a value.
 */
package com.dalterio.open.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static int getSDKVersion() {
        // The API level as a number, for example 33, not a release string.
        return Build.VERSION.SDK_INT;
    }

    /** The Wi-Fi MAC address, or "" when the platform refuses or hides it. */
    public static String getMacAddress(Context context) {
        try {
            // getApplicationContext keeps the Wi-Fi service from being tied to an activity.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // Since Android 6 the platform answers this fixed value instead of the real address.
            if (mac == null || "02:00:00:00:00:00".equals(mac)) {
                return "";
            }
            return mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getManufacturer() {
        // Build values are fixed for the device, so these never change during a run.
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
