/*
 * Static entry points for the web dialogs and pages, the payment dialog, usage reports, request
 * signing and sending, URL-safe encryption and the device key. It keeps no state. Each call builds
 * a new SdkHelper, SdkApiClient, RequestParamBuilder or HttpRequestHelper on the given context and
 * delegates to it, so calls are independent and may come in any order.
 */
package com.dalterio.sdk.core.utils;

import android.content.Context;

import com.dalterio.sdk.core.http.RequestParamBuilder;
import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.HttpBean;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdkbase.utils.HttpRequestHelper;

import java.util.HashMap;

public class PublicUtils {
	
	public static void showMediaDialog(Context activity,String url,boolean closeOnBack,boolean isOutside,ResultCallback callback){
		
		SdkHelper helper=new SdkHelper(activity);
		helper.showDialog(activity, url, closeOnBack, isOutside, callback);
	}
	
	/**
	 * Defaults: closeOnBack is true, so both the back key and outside taps close the dialog, and
	 * isOutside is false. With no callback, an empty URL and the dismissal both go unreported.
	 */
	public static void showMediaDialog(Context activity,String url){
		SdkHelper helper=new SdkHelper(activity);
		helper.showDialog(activity, url, true, false, null);
		
	}
	
	/**
	 * Behaves the same as toSdkWebActivity below; an empty URL does nothing.
	 */
	public static void showWebActivity(Context activity,String url){
		SdkHelper helper=new SdkHelper(activity);
		helper.openWebActivity(url);
	}
	
	public static void showSdkPayDialog(Context activity,String url,PayInfoBean payInfo, SdkActionCallback callback){
		
		SdkHelper helper=new SdkHelper(activity);
		helper.showPayDialog(activity, url,payInfo, callback);
	}
	
	/**
	 * Fire-and-forget form: no callback is passed, so the caller never sees the outcome of the
	 * report.
	 */
	public static void httpPostSdkAction(Context activity,String action){
		SdkApiClient apiClient=new SdkApiClient(activity);
		apiClient.collectRunning(action);
	}
	public static void httpPostSdkAction(Context activity,String action,HttpCallBack httpCallBack){
		SdkApiClient apiClient=new SdkApiClient(activity);
		apiClient.collectRunningWithCallback(action, httpCallBack);
	}

	/**
	 * Delegates to appendCommonParams, while httpSignParams below uses signParams; which fields
	 * each adds is decided by RequestParamBuilder.
	 */
	public static HashMap<String, String> httpSignParamsCommon(Context context,HashMap<String, String> params){
		
		RequestParamBuilder builder=new RequestParamBuilder();
		return builder.appendCommonParams(context,params);
	}
	public static HashMap<String, String> httpSignParams(Context context,HashMap<String, String> params){
		
		RequestParamBuilder builder=new RequestParamBuilder();
		return builder.signParams(context,params);
	}
	
	public static String buildUrlParams(HashMap<String, String> params){
		
		RequestParamBuilder builder=new RequestParamBuilder();
		return builder.toQueryString(params);
	}
	/**
	 * Logging for this single request follows enableLog; the URL, parameters and loading options
	 * all come from httpBean.
	 */
	public static void httpPost(Context activity,boolean enableLog,HttpBean httpBean,HttpCallBack callback){
		
		HttpRequestHelper httpHelper=new HttpRequestHelper(activity);
		httpHelper.setLogEnabled(enableLog);
		httpHelper.post(httpBean, callback);
	}
	public static void httpGet(Context activity,boolean enableLog,HttpBean httpBean,HttpCallBack callback){
		
		HttpRequestHelper httpHelper=new HttpRequestHelper(activity);
		httpHelper.setLogEnabled(enableLog);
		httpHelper.get(httpBean, callback);
	}
	
	/**
	 * The two-argument forms below use the game key from CommonDataConfig in place of an explicit
	 * key.
	 */
	public static String decryptUrlSafe(Context context,String data,String key){
		return new SdkHelper(context).decryptUrlSafe(data,key);
	}
	
	public static String encryptUrlSafe(Context context,String data,String key){
		return new SdkHelper(context).encryptUrlSafe(data,key);
	}
	
	
	public static String decryptUrlSafe(Context context,String data){
		return new SdkHelper(context).decryptUrlSafe(data);
	}
	
	public static String encryptUrlSafe(Context context,String data){
		return new SdkHelper(context).encryptUrlSafe(data);
	}
	
	
	public static void toSdkWebActivity(Context activity,String url){
		new SdkHelper(activity).openWebActivity(url);
	}
	
	/**
	 * Saving the account is left entirely to UserInfoStore.
	 */
	public static void addAccount(Context activity,UserInfoBean userInfo){

		new UserInfoStore(activity).saveUser(activity, userInfo);
	}
	
	/**
	 * Returns the cached device id, creating and caching one on first use as
	 * SdkHelper.getMobileDevid does.
	 */
	public static String getValidKey(Context context){

		return new SdkHelper(context).getMobileDevid();
	}
	
	
}
