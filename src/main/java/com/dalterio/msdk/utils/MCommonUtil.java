/*
 * Static helpers that read app, screen, device and network facts from a Context the caller passes
 * in, and that load images from assets or the network. Lookup failures become fallback values such
 * as null, an empty string, zero or NO_NETWORK, so callers never need to catch exceptions. Only
 * downLoadBitmap is asynchronous: it hands work to AsyncImageLoader and reports back through the
 * caller's Handler.
 */
package com.dalterio.msdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.dalterio.open.common.DeviceUtils;
import com.dalterio.open.image.AsyncImageLoader;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 渠道层的通用工具：CommonUtil 之外，应用、屏幕、网络与图片的部分
 */
public class MCommonUtil extends CommonUtil {

	public static boolean checkPackInstalled(Context context, String packageName) {
		// Gives the same answer as isInstallApp, which this class inherits from its parent.
		return isInstallApp(context, packageName);
	}

	/**
	 * Downloads off the main thread; the handler gets what 1 with the bitmap, or what -1 on failure.
	 */
	public static void downLoadBitmap(String url, final Handler handler) {
		// The loader calls this listener on the main thread; the handler's own looper then decides
		// where the message is handled.
		new AsyncImageLoader(null).downloadImage(url, new AsyncImageLoader.OnImageLoaderListener() {
			@Override
			public void onImageLoader(Bitmap bitmap, String url) {
				if (bitmap != null) {
					// what 1 carries the bitmap in obj, which the handler has to cast back.
					handler.obtainMessage(1, bitmap).sendToTarget();
				} else {
					// No obj is sent on failure, so the handler must check what before reading
					// obj.
					handler.sendEmptyMessage(-1);
				}
			}
		});
	}

	public static Drawable getAppIcon(Context context) {
		return context.getApplicationInfo().loadIcon(context.getPackageManager());
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static AppInfo getAppInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new AppInfo(info.versionName, info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup of the app's own package should not fail, but if it does the caller gets ""
			// and 0 instead of an exception.
			return new AppInfo("", 0);
		}
	}

	public static int getWpixels(Context context) {
		// Reads the current display metrics, so the width and getHpixels swap when the screen
		// rotates.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHpixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** A picture from assets, or null when it is missing. */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		// try-with-resources closes the asset stream on every path; decodeStream also returns null
		// for a file that is not an image, so null does not only mean missing.
		try (InputStream in = context.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	public static String getModel() {
		return DeviceUtils.getModel();
	}

	public static String getOSVersion() {
		// The release string the user sees, such as "13", not the API level.
		return Build.VERSION.RELEASE;
	}

	/** WIFI, 2G, 3G, 4G, 5G, MOBILE, NO_NETWORK, or UNKNOWN when it can't be told. */
	public static String getNetWorkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "NO_NETWORK";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Ethernet, Bluetooth and any other type end here as UNKNOWN, because only Wi-Fi and
		// mobile are told apart.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "UNKNOWN";
		}
		// Example: a mobile connection with subtype LTE returns "4G", while a subtype not listed
		// below falls through to MOBILE.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "3G";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4G";
			// NETWORK_TYPE_NR is a compile-time constant from API 29; older devices never report
			// it, so they never reach this case.
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5G";
			default:
				return "MOBILE";
		}
	}

	/** Trims every value in place; null values stay null. */
	public static void mapToMapTrim(Map<String, String> map) {
		if (map == null) {
			return;
		}
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (entry.getValue() != null) {
				// setValue writes through to the map, which works for maps such as HashMap; an
				// unmodifiable map throws UnsupportedOperationException here.
				entry.setValue(entry.getValue().trim());
			}
		}
	}

	/**
	 * Its constructor is package-private, so code outside this package gets one only from
	 * getAppInfo.
	 */
	public static class AppInfo {
		private final String versionName;
		private final int versionCode;

		AppInfo(String versionName, int versionCode) {
			this.versionName = versionName;
			this.versionCode = versionCode;
		}

		public String getVersionName() {
			return versionName;
		}

		public int getVersionCode() {
			return versionCode;
		}
	}
}
