/*
 * Reads the game's ini properties from the file named by configFileName and copies seven values
 * into CommonDataConfig, so later code reads them from preferences. Missing app_id, cch_id, md_id
 * or sdkversion only show a toast. Blank debug, sdk_id and sdk_float_switch get defaults.
 */
package com.dalterio.sdk.core.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalterio.sdkbase.utils.CommonUtil;

import java.util.Properties;

public class GameConfigLoader {
	public static String configFileName = "sjoys_app.ini";

	public static void loadGameConfig(Context ctx) {
		Properties p = CommonUtil.readProperties(ctx, configFileName);
		// When readProperties yields null, nothing is written, and stored values and getter
		// defaults stay as they were.
		if (null != p) {
			String app_id = p.getProperty("app_id");
			String cch_id = p.getProperty("cch_id");
			String md_id = p.getProperty("md_id");
			String debug = p.getProperty("debug");
			String sdk_id = p.getProperty("sdk_id");
			String version = p.getProperty("sdkversion");
			String float_switch = p.getProperty("sdk_float_switch");

			if (TextUtils.isEmpty(app_id)) {
				CommonUtil
						.showToast(ctx, "check assets/sjoys_app.ini，app_id is null!");
			}
			if (TextUtils.isEmpty(cch_id)) {
				CommonUtil
						.showToast(ctx, "check assets/sjoys_app.ini，cch_id is null!");
			}
			if (TextUtils.isEmpty(md_id)) {
				CommonUtil
						.showToast(ctx, "check assets/sjoys_app.ini，md_id is null!");
			}
			if (TextUtils.isEmpty(debug)) {
				debug = "0";
			}
			if (TextUtils.isEmpty(version)) {
				CommonUtil
						.showToast(ctx, "check assets/sjoys_app.ini，sdkversion is null!");
			}
			if (TextUtils.isEmpty(sdk_id)) {
				sdk_id = "0";
			}
			// This "1" differs from the "0" that getSdkFloatSwitch returns when the key is unset.
			if (TextUtils.isEmpty(float_switch)) {
				float_switch = "1";
			}

			// Required values are written even when blank; a null removes the key, so for example
			// a missing app_id later reads back as "".
			CommonDataConfig.setGameId(ctx, app_id);
			CommonDataConfig.setGameCchId(ctx, cch_id);
			CommonDataConfig.setGameMdId(ctx, md_id);
			CommonDataConfig.setSdkDebugS(ctx, debug);
			CommonDataConfig.setSdkId(ctx, sdk_id);
			CommonDataConfig.setSdkVersion(ctx, version);
			CommonDataConfig.setSdkFloatSwitch(ctx, float_switch);
		}
	}
}
