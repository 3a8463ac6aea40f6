/*
 * Does the work behind PublicUtils. It opens SDK web pages in a dialog or an activity after
 * RequestParamBuilder rewrites the URL, and it opens the payment dialog. It also RC4-encrypts and
 * decrypts strings and returns a device id. The constructor's context is the one used for starting
 * the activity, reading the game key and looking up the device id.
 */
package com.dalterio.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalterio.sdk.core.http.RequestParamBuilder;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.web.PayWebDialog;
import com.dalterio.sdk.core.web.SdkWebActivity;
import com.dalterio.sdk.core.web.SdkWebDialog;
import com.dalterio.sdkbase.utils.Rc4Cipher;

public class SdkHelper {
	
	private Context context;
	
	public SdkHelper(Context context) {
		this.context=context;
	}
	
	public void showDialog(Context context,String url,boolean closeOnBack,boolean isOutside,final ResultCallback callback){
		
		// An empty or null URL is reported through onFail, and no dialog opens.
		if (TextUtils.isEmpty(url)) {
			if (callback != null) {
				callback.onFail("地址为空");
			}
			return;
		}
		
		SdkWebDialog dialog = new SdkWebDialog(context);
		dialog.setOutside(isOutside);
		dialog.setCloseOnBack(closeOnBack);
		// The URL is built with the constructor's context, not the dialog's.
		dialog.setUrl(new SdkHelper(context).buildSdkUrl(this.context, url));
		// Both cancel settings follow closeOnBack; isOutside only reaches setOutside.
		dialog.setCancelable(closeOnBack);
		dialog.setCanceledOnTouchOutside(closeOnBack);
		dialog.setOnDismissListener(new DismissListener(this, callback));
		dialog.show();
		
	}
	
	public void openWebActivity(String url){


		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(context,SdkWebActivity.class);
		// Starting an activity from a context that is not an activity requires a new task, and the
		// stored context may be of that kind.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", buildSdkUrl(context, url));
		context.startActivity(intent);
	
	}
	
	public void showPayDialog (Context context,String url,PayInfoBean payInfoBean, final SdkActionCallback callback){
		

		RequestParamBuilder builder=new RequestParamBuilder();
		String payUrl= builder.buildPayUrl(context,url, payInfoBean,true);
		PayWebDialog dialog = new PayWebDialog(context,payUrl,callback);
		dialog.show();
	}
	
	
	public String buildSdkUrl(Context context,String url) {

		RequestParamBuilder builder = new RequestParamBuilder();
		String sdkUrl=builder.buildWebUrl(context, url);

		SdkLog.logInfo("sdkUrl=" + sdkUrl);

		return sdkUrl;
	}
	
	public String encryptString(String data,String key){
		return Rc4Cipher.encrypt(data, key);
	}
	
	public String decryptString(String data,String key){
		return Rc4Cipher.decrypt(data, key);
	}
	
	public String encryptUrlSafe(String data,String key){
		// Strips '=' and maps '/' to '_' and '+' to '-', so "a+b/c==" becomes "a-b_c". The '+' is
		// escaped because replaceAll takes a regex.
		return Rc4Cipher.encrypt(data, key).replaceAll("=", "").replaceAll("/", "_").replaceAll("\\+", "-");
	}
	
	public String decryptUrlSafe(String data,String key){
		// Undoes the character swaps, so "a-b_c" becomes "a+b/c"; in the replacement string, "\\+"
		// yields a literal '+'.
		return Rc4Cipher.decrypt(data.replaceAll("_", "/").replaceAll("-", "\\+"), key);
	}
	
	public String encryptUrlSafe(String data){
		return encryptUrlSafe(data, CommonDataConfig.getGameKey(context));
	}
	public String decryptUrlSafe(String data){

		return decryptUrlSafe(data, CommonDataConfig.getGameKey(context));
	}
	/**
	 * Prefers the id cached in CommonDataConfig. When that is empty, it takes the id from
	 * DeviceIdStore and caches it, so later calls skip the file.
	 */
	public String getMobileDevid(){
		
		String id=CommonDataConfig.getMobileDevid(context);
		if (TextUtils.isEmpty(id)) {
			
			DeviceIdStore deviceIdStore=new DeviceIdStore(context);
			id=deviceIdStore.getOrCreateId();
			CommonDataConfig.setMobileDevid(context, id);
		}
		return id;
		
	}
	
	
}
