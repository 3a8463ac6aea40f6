/*
 * Logs the method and address of each request under the caller's tag, then hands the request to
 * the core PublicUtils call along with Logger's debug switch.
 */
package com.dalterio.msdk.utils;

import android.content.Context;

import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.model.bean.HttpBean;
import com.dalterio.sdk.core.utils.PublicUtils;

/**
 * 渠道层的 HTTP 请求，同 PublicUtils.httpGet/httpPost，日志随 Logger 开关
 */
public class MHttpUtil {

	public static void get(Context context, String tag, HttpBean httpBean, HttpCallBack callback) {
		Logger.debug(tag, "GET " + httpBean.getReqUrl());
		// The callback is the core SDK's HttpCallBack, not the channel-layer interface of the same
		// name.
		PublicUtils.httpGet(context, Logger.debugEnabled, httpBean, callback);
	}

	public static void post(Context context, String tag, HttpBean httpBean, HttpCallBack callback) {
		Logger.debug(tag, "POST " + httpBean.getReqUrl());
		PublicUtils.httpPost(context, Logger.debugEnabled, httpBean, callback);
	}
}
