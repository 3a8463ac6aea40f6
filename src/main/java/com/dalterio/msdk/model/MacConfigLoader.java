package com.dalterio.msdk.model;

import android.content.Context;

import com.dalterio.msdk.utils.MCommonUtil;

public class MacConfigLoader {

	public static String configFileName = "sjoys_com.ini";

	public static MacBean loadMacBean(Context context){
		MacBean result_macBean = null;

		// inflactBean returns null only when no properties are read; a default bean is used then.
		result_macBean = MacBean.inflactBean(context,MCommonUtil.readProperties(context, configFileName));

		if(result_macBean == null){
			result_macBean = new MacBean();
			result_macBean.setSdk(100);
			result_macBean.setShowSplash(1);
			result_macBean.setShowExit(1);
		}

		// Any value other than 1 turns the push delay state off. The state is stored on every
		// load.
		if(result_macBean.getPushDelay() == 1){
			SdkSettings.setPushDelayState(context,true);
		}else {
			SdkSettings.setPushDelayState(context,false);
		}

		return result_macBean;
	}

}
