package com.dalterio.msdk.model;

import android.content.Context;

import com.dalterio.msdk.utils.MCommonUtil;

public class MacConfigLoader {

	public static String configFileName = "sjoys_com.ini";

	public static MacBean loadMacBean(Context context){
		// inflateBean returns null only when no properties are read; a default bean is used then.
		MacBean macBean = MacBean.inflateBean(context,MCommonUtil.readProperties(context, configFileName));

		if(macBean == null){
			macBean = new MacBean();
			macBean.setSdk(100);
			macBean.setShowSplash(1);
			macBean.setShowExit(1);
		}

		// Any value other than 1 turns the push delay state off. The state is stored on every
		// load.
		if(macBean.getPushDelay() == 1){
			SdkSettings.setPushDelayState(context,true);
		}else {
			SdkSettings.setPushDelayState(context,false);
		}

		return macBean;
	}

}
