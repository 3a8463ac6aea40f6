/*
 * Reads the device IMEI from the telephony service and never throws, returning "" whenever it is
 * refused.
 */
package com.dalterio.open.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class PhoneUtils {

    /** The IMEI, or "" when the platform refuses it (no permission, no phone, Android 10+). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null service, such as on a device with no telephony, is handled the same way as a
            // null id.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
