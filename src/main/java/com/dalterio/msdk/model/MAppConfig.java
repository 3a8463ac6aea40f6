/*
 * Reads the sjoys_app.ini properties through MCommonUtil.readProperties and checks the required
 * keys. It then saves app id, channel id, md id, debug flag and SDK version into SdkSettings and
 * returns them in an AppBean. Problems are reported with a toast, not an exception. Null is
 * returned only when no properties could be read.
 */
package com.dalterio.msdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalterio.msdk.model.bean.AppBean;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.msdk.utils.MViewUtil;

import java.util.Properties;

public class MAppConfig {
	
	/**
	 * Both init methods read this name; changing it at run time changes which file the next call
	 * reads.
	 */
	public static String CONFIG_FILE_NAME = "sjoys_app.ini";
	
	public static AppBean initConfig(Context c){
		AppBean result = new AppBean();
		Properties properties = MCommonUtil.readProperties(c,CONFIG_FILE_NAME);
		// A null result from readProperties skips every check and save, and the method returns
		// null.
		if(properties!=null){
			String app_id = properties.getProperty("app_id");
			String cch_id = properties.getProperty("cch_id");
			String md_id = properties.getProperty("md_id");
			String debug = properties.getProperty("debug");
			String sdk_version = properties.getProperty("sdkversion");
			// The checks form one else-if chain, so at most one toast appears: for the first empty
			// key in the order app_id, cch_id, md_id, sdkversion.
			if(TextUtils.isEmpty(app_id)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，app_id is null!");
			}else if(TextUtils.isEmpty(cch_id)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，cch_id  is null!");
			}else if(TextUtils.isEmpty(md_id)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，md_id  is null!");
			} else if(TextUtils.isEmpty(sdk_version)) {
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，sdkversion is null!");
			}else if(TextUtils.isEmpty(debug)){
				// debug becomes "0" only when the four keys above are all non-empty, because this
				// branch comes after them in the chain.
				debug = "0";
			} else if(!"3.0.2".equals(sdk_version)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，sdkversion is old!");
			}

			// The toasts do not stop the method; the values as read are saved and returned
			// whatever the checks found.
			SdkSettings.setGameId(c, app_id);
			SdkSettings.setGameCchId(c, cch_id);
			SdkSettings.setGameMdId(c, md_id);
			SdkSettings.setSdkDebugS(c, debug);
			SdkSettings.setSdkVersion(c, sdk_version);

			result.setApp_id(app_id);
			result.setCch_id(cch_id);
			result.setMd_id(md_id);
			result.setSdk_version(sdk_version);
			// Only the exact string "1" turns debug on; "0", "true" or null all give false.
			result.setDebug("1".equals(debug));
			return result;
		}
		return null;
	}

	/**
	 * Performs the same reads, checks, saves and return as initConfig.
	 */
	public static AppBean initConfigBackup(Context c){
		AppBean result = new AppBean();
		Properties properties = MCommonUtil.readProperties(c,CONFIG_FILE_NAME);
		if(properties!=null){
			String app_id = properties.getProperty("app_id");
			String cch_id = properties.getProperty("cch_id");
			String md_id = properties.getProperty("md_id");
			String debug = properties.getProperty("debug");
			String sdk_version = properties.getProperty("sdkversion");
			if(TextUtils.isEmpty(app_id)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，app_id is null!");
			}else if(TextUtils.isEmpty(cch_id)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，cch_id  is null!");
			}else if(TextUtils.isEmpty(md_id)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，md_id  is null!");
			} else if(TextUtils.isEmpty(sdk_version)) {
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，sdkversion is null!");
			}else if(TextUtils.isEmpty(debug)){
				debug = "0";
			} else if(!"3.0.2".equals(sdk_version)){
				MViewUtil.showToast(c, "please cheak assets/sjoys_app.ini，sdkversion is old!");
			}

			SdkSettings.setGameId(c, app_id);
			SdkSettings.setGameCchId(c, cch_id);
			SdkSettings.setGameMdId(c, md_id);
			SdkSettings.setSdkDebugS(c, debug);
			SdkSettings.setSdkVersion(c, sdk_version);

			result.setApp_id(app_id);
			result.setCch_id(cch_id);
			result.setMd_id(md_id);
			result.setSdk_version(sdk_version);
			result.setDebug("1".equals(debug));
			return result;
		}
		return null;
	}

}
