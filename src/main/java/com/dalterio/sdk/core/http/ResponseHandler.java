/*
 * Turns server JSON responses into SDK state and callback results. dispatchResult does the generic
 * code check, and each other public method parses one response shape. Login data is decrypted and
 * written into CommonDataConfig, UserInfoStore and the static fields of FloatWindowPreferences.
 * Init data fills ReqUrls and LoginConfig, with applySkin storing skin settings and preloading the
 * login background. Pay, nickname and float-display data are repacked into a Bundle for a
 * ResultCallback, and exit data becomes a list; parse errors reach the callback instead of being
 * thrown, while parseExitGames returns null.
 */
package com.dalterio.sdk.core.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.app.floatwindow.FloatWindowPreferences;
import com.dalterio.sdk.app.login.AutoLoginSuccessDialog;
import com.dalterio.sdk.core.interfaces.HttpCallBack;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.model.UserInfoStore;
import com.dalterio.sdk.core.model.bean.ExitGameBean;
import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.utils.JsonObjUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：对请求返回的数据进行解析
 */
public class ResponseHandler {

	/**
	 * 数据解析错误
	 */
	private final int PARSE_ERROR_CODE =100100;

	/**
	 * 平台初始化错误
	 */
	private final int PLATFORM_INIT_ERROR_CODE =100101;

	/**
	 * 更新换肤资源错误
	 */
	private final int SKIN_UPDATE_ERROR_CODE =100102;	
	/**
	 * Messages paired with the codes above: parseErrorMsg goes with 100100, platformInitErrorMsg
	 * with 100101 and skinUpdateErrorMsg with 100102. loginParseErrorMsg is passed alone to
	 * ResultCallback.onFail, which takes no code.
	 */
	private final String parseErrorMsg= "数据解析错误";
	private final String platformInitErrorMsg= "平台初始化数据解析失败";
	private final String skinUpdateErrorMsg= "更新换肤资源数据解析失败";
	private final String loginParseErrorMsg= "登录时数据解析失败";
	/**
	 * Used for every CommonDataConfig and LoginConfig read and write, for SdkHelper decryption and
	 * for the dialogs opened after login.
	 */
	private Context context;
	public ResponseHandler(Context context) {
		this.context = context;
	}

	/**
	 * 说明：解析接口返回的数据，判断code值
	 * @param result 返回的json字符串
	 * @param callBack http请求回调对象
	 */
	public void dispatchResult(String result, HttpCallBack callBack) {		
		// Only a code of exactly 200 counts as success, and the success path hands over the
		// unparsed string, so the caller parses the body again. Example: {"code":403,"msg":"x"}
		// gives onFail(403, "x").
		try {
			JSONObject jsonObj = new JSONObject(result);
			int code = jsonObj.getInt("code");
			if(code == 200) {
				callBack.onSuccess(result);
			}else {
				// getString throws when msg is missing, so a non-200 reply without msg lands in
				// the catch and is reported as 100100 rather than with its own code.
				String msg = jsonObj.getString("msg");
				callBack.onFail(code, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including text that is not JSON or has no integer code, is mapped to
			// PARSE_ERROR_CODE.
			callBack.onFail(PARSE_ERROR_CODE, parseErrorMsg);
		}
	}
	
	/**
	 * 说明：解析登录接口返回的数据，保存用户信息
	 * @param result 登录接口返回的json字符串
	 * @param pwd 用户输入的密码，为空时使用返回数据中的密码
	 * @param visitor 判断用户是否是游客登录，true代表游客账号
	 * @param callback http请求回调对象
	 */ 
	public void handleLoginResult(String result, String pwd, Boolean visitor, ResultCallback callback) {
		try {
			// The uinfo field under data is encrypted text, so it must be decrypted with SdkHelper
			// before it can be parsed as the user object.
			JSONObject jsonObject = JsonObjUtils.getJsonObj(new JSONObject(result), "data");
			String uinfoStr = JsonObjUtils.getJsonStr(jsonObject, "uinfo");
			SdkHelper helper = new SdkHelper(this.context);
			// The log line below replaces the quoted value of any "pwd" or "mpwd" key, so
			// "pwd":"abc" is logged as "pwd":"***", while every other field is logged as it is.
			String userInfo = helper.decryptUrlSafe(uinfoStr);
			// 日志中隐藏密码
			SdkLog.logWarn("[uinfo]="+(userInfo == null ? null : userInfo.replaceAll("(\"m?pwd\"\\s*:\\s*)\"[^\"]*\"", "$1\"***\"")));
			JSONObject userInfoObj = new JSONObject(userInfo);
			// The presence of mpwd, not the visitor argument, chooses which fields are saved: in
			// this branch the user name is taken from vname and the visitor flag is forced to
			// true.
			if(userInfoObj.has("mpwd")) {
				// 保存游客账号
				CommonDataConfig.setUserId(this.context, JsonObjUtils.getJsonStr(userInfoObj,"uid"));
				CommonDataConfig.setUserName(this.context, JsonObjUtils.getJsonStr(userInfoObj, "vname"));  
				CommonDataConfig.setUserVname(this.context, JsonObjUtils.getJsonStr(userInfoObj, "vname"));
				CommonDataConfig.setUserPassword(this.context, JsonObjUtils.getJsonStr(userInfoObj, "mpwd"));
				CommonDataConfig.setUserIsVisitor(this.context, true);
			}else {
				// 保存真实账号
				CommonDataConfig.setUserId(this.context, JsonObjUtils.getJsonStr(userInfoObj, "uid"));
				CommonDataConfig.setUserName(this.context, JsonObjUtils.getJsonStr(userInfoObj, "uname"));
				CommonDataConfig.setUserVname(this.context, JsonObjUtils.getJsonStr(userInfoObj, "vname"));
				// A password typed by the user takes precedence; only when it is null or empty is
				// the pwd from the decrypted data stored.
				if(!TextUtils.isEmpty(pwd)) {
					CommonDataConfig.setUserPassword(this.context, pwd);
				}else {
					CommonDataConfig.setUserPassword(this.context, JsonObjUtils.getJsonStr(userInfoObj, "pwd"));
				}
				// In this branch the visitor argument alone sets the stored visitor flag.
				if(visitor) {
					CommonDataConfig.setUserIsVisitor(this.context, true);
				}else {
					CommonDataConfig.setUserIsVisitor(this.context, false);
				}
			}
			CommonDataConfig.setUserToken(this.context, JsonObjUtils.getJsonStr(jsonObject, "access_token"));
			
			//悬浮球消息
			if(jsonObject.has("float_icon")) {
				JSONObject floatIconObj=JsonObjUtils.getJsonObj(jsonObject, "float_icon");	
				JSONObject ext1Obj=JsonObjUtils.getJsonObj(floatIconObj, "ext1");	
				JSONObject ext2Obj=JsonObjUtils.getJsonObj(floatIconObj, "ext2");	
				// Only uc_display falls back to 1 when absent; the other counts and the ext1 and
				// ext2 entries are read without such a default.
				if (!floatIconObj.has("uc_display")){
					FloatWindowPreferences.ucShowCount=1;
				  }else {
					  FloatWindowPreferences.ucShowCount=JsonObjUtils.getJsonInt(floatIconObj, "uc_display");
				  }
				  FloatWindowPreferences.ltShowCount=JsonObjUtils.getJsonInt(floatIconObj, "lt_display");
				  FloatWindowPreferences.gfShowCount=JsonObjUtils.getJsonInt(floatIconObj, "gf_display");
				  FloatWindowPreferences.kfShowCount=JsonObjUtils.getJsonInt(floatIconObj, "kf_display");
				  FloatWindowPreferences.ext1ShowCount=JsonObjUtils.getJsonInt(ext1Obj, "ext1_display");
				  FloatWindowPreferences.ext1IconUrl=JsonObjUtils.getJsonStr(ext1Obj, "ext1_icon");
				  FloatWindowPreferences.ext1Url=JsonObjUtils.getJsonStr(ext1Obj, "ext1_url");  
				  FloatWindowPreferences.ext2ShowCount=JsonObjUtils.getJsonInt(ext2Obj, "ext2_display");
				  FloatWindowPreferences.ext2IconUrl=JsonObjUtils.getJsonStr(ext2Obj, "ext2_icon");
				  FloatWindowPreferences.ext2Url=JsonObjUtils.getJsonStr(ext2Obj, "ext2_url");
			}
			
			// 保存用户信息
			UserInfoBean user = new UserInfoBean();
			user.setUname(CommonDataConfig.getUserName(this.context));
			user.setVname(CommonDataConfig.getUserVname(this.context));
			user.setPwd(CommonDataConfig.getUserPassword(this.context));
			if(visitor) {
				user.setVisitor(true);
				new UserInfoStore(this.context).saveVisitorUser(this.context, user);
			}else {
				user.setVisitor(false);
				new UserInfoStore(this.context).saveUser(this.context, user);
			}
			SdkLog.logWarn("[保存帐号]uname=" + CommonDataConfig.getUserName(this.context)
					+ ", vname=" + CommonDataConfig.getUserVname(this.context)
					+ ", visitor=" + visitor);
			
			//解析弹窗
			if(jsonObject.has("dialog")){
				JSONObject dialogObj = JsonObjUtils.getJsonObj(jsonObject, "dialog");
				if(dialogObj != null) {
					String url = JsonObjUtils.getJsonStr(dialogObj, "url");
					String state = JsonObjUtils.getJsonStr(dialogObj, "state");
					// Only state "2" removes the close button; any other value keeps it.
					boolean isCloseBtn = !"2".equals(state);
					PublicUtils.showMediaDialog(this.context,url, isCloseBtn, true,  null);
				}
			}
			
			//通知激活信息
			String appActive = "";
			if(jsonObject.has("app_active")) {
				appActive = JsonObjUtils.getJsonStr(jsonObject, "app_active");
			}
			
			// With a null callback the real-name check, the result bundle and the welcome dialog
			// are all skipped, although the account has already been saved by this point.
			if(callback != null ) {
				//强制实名制
				if(userInfoObj != null && isRealNameRequired(userInfoObj)) {
					SdkLog.logDebug("弹出实名注册页面");
					if(TextUtils.isEmpty(ReqUrls.WEB_USER_CERTIFICATION)) {
						SdkLog.logDebug("弹出实名注册页面,地址不存在");
					}else {
						//弹出实名注册的html
						PublicUtils.showMediaDialog(this.context, ReqUrls.WEB_USER_CERTIFICATION, false, true, null);
					}
				}
				
				// Values are read back from CommonDataConfig, so they match what was just stored;
				// for an account saved through the mpwd branch uname equals vname.
				Bundle data = new Bundle();
				data.putString("uid", CommonDataConfig.getUserId(context));
				data.putString("uname", CommonDataConfig.getUserName(context));
				data.putString("vname", CommonDataConfig.getUserVname(context));
				data.putString("token", CommonDataConfig.getUserToken(context));
				data.putString("app_active", appActive);
				callback.onSuccess(data);
				// The welcome dialog is opened only after the caller has been notified.
				showLoginNameDialog(this.context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSONException is caught here; the caller gets loginParseErrorMsg, and whatever
			// was saved before the failure stays saved.
			if (callback != null) callback.onFail(loginParseErrorMsg);
		}
	}
	
	//登录弹窗
	private void showLoginNameDialog(Context context) {
		// show() runs before setName, and the name shown is the stored vname.
		AutoLoginSuccessDialog dialog =new AutoLoginSuccessDialog(context);
		dialog.show();
		dialog.setName(CommonDataConfig.getUserVname(context));
	}
	
	/**
	 * 说明：解析返回的用户名
	 * @param result 返回的json字符串
	 * @param callback 回调接口
	 */
	public void parseVname(String result, ResultCallback callback) {
		String vname = null;
		try {
			JSONObject jsonObj = new JSONObject(result);
			// The nickname is the whole data value read as a string; no nested object is looked
			// into.
			vname = JsonObjUtils.getJsonStr(jsonObj, "data");
			if(callback != null) {
				Bundle data = new Bundle();
				data.putString("vname", vname);
				callback.onSuccess(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) callback.onFail("获取用户名时发生错误");
		}
	}
	
	/**
	 * 说明：支付相关数据解析
	 * @param result 支付相关数据字符串
	 * @param callback 回调对象
	 */
	public void parsePayResult(String result, ResultCallback callback) {
		// Each field defaults to an empty string, so a missing key yields "" in the bundle rather
		// than an absent entry; the bundle keys are shortened to no, url and ext.
		String r_order_no = "";
		String paycenter_url = "";
		String m_ext = "";
		try {
			JSONObject jsonObj = new JSONObject(result);
			jsonObj = JsonObjUtils.getJsonObj(jsonObj, "data");
			if(jsonObj.has("r_order_no")) {
				r_order_no = JsonObjUtils.getJsonStr(jsonObj, "r_order_no");	
			}
			if(jsonObj.has("paycenter_url")) {
				paycenter_url = JsonObjUtils.getJsonStr(jsonObj, "paycenter_url");
			}
			if(jsonObj.has("m_ext")) {
				m_ext = JsonObjUtils.getJsonStr(jsonObj, "m_ext");
			}
			
			if(callback != null) {
				Bundle data = new Bundle();
				data.putString("no", r_order_no);
				data.putString("url", paycenter_url);
				data.putString("ext", m_ext);
				callback.onSuccess(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) callback.onFail("支付时发生错误");
		}
	}
	
	/**说明：解析悬浮窗口的数据
	 * @param result 数据字符串
	 * @param callback 回调接口
	 */
	public void parseFloatDisplay(String result,ResultCallback callback) {
		JSONObject uc_displayObj = null;
		JSONObject gf_displayObj =  null;
		JSONObject lt_displayObj =  null;
		JSONObject kf_displayObj =  null;
		JSONObject ext1_displayObj =  null;
		JSONObject ext2_displayObj =  null;
		
	  	try {
			JSONObject 
			data=JsonObjUtils.getJsonObj(new JSONObject(result), "data");
			 uc_displayObj=JsonObjUtils.getJsonObj(data, "uc_display");
			 gf_displayObj=JsonObjUtils.getJsonObj(data, "gf_display");
			 lt_displayObj=JsonObjUtils.getJsonObj(data, "lt_display");
			 kf_displayObj=JsonObjUtils.getJsonObj(data, "kf_display");
			 //扩展字段   
			 ext1_displayObj=JsonObjUtils.getJsonObj(data, "ext1_display");
			 //扩展字段
			 ext2_displayObj=JsonObjUtils.getJsonObj(data, "ext2_display");
			 Bundle datas = new Bundle();
			 
			 //uc_displayObj==null  返回默认值
			if (uc_displayObj!=null) {
				datas.putBoolean("uc_display", JsonObjUtils.getJsonBoolean(uc_displayObj, "display"));
				datas.putString("uc_display_time",JsonObjUtils.getJsonStr(uc_displayObj, "time"));	
			}else {
				datas.putBoolean("uc_display",false);
				datas.putString("uc_display_time","1");
			}
			
			if (gf_displayObj!=null) {
				datas.putBoolean("gf_display", JsonObjUtils.getJsonBoolean(gf_displayObj, "display"));
				datas.putString("gf_display_time",JsonObjUtils.getJsonStr(gf_displayObj, "time"));
			}else{
				datas.putBoolean("gf_display",false);
				datas.putString("gf_display_time","1");
			}
			
			
			if (lt_displayObj!=null) {
				datas.putBoolean("lt_display", JsonObjUtils.getJsonBoolean(lt_displayObj, "display"));
				datas.putString("lt_display_time",JsonObjUtils.getJsonStr(lt_displayObj, "time"));	
			}else {
				datas.putBoolean("lt_display",false);
				datas.putString("lt_display_time","1");
			}
			
			if (kf_displayObj!=null) {
				datas.putBoolean("kf_display", JsonObjUtils.getJsonBoolean(kf_displayObj, "display"));
				datas.putString("kf_display_time",JsonObjUtils.getJsonStr(kf_displayObj, "time"));
			}else{
				datas.putBoolean("kf_display",false);
				datas.putString("kf_display_time","1");
			}
			
			if (ext1_displayObj!=null) {
				datas.putBoolean("ext1_display", JsonObjUtils.getJsonBoolean(ext1_displayObj, "display"));
				datas.putString("ext1_display_time",JsonObjUtils.getJsonStr(ext1_displayObj, "time"));
			}else{
				datas.putBoolean("ext1_display",false);
				datas.putString("ext1_display_time","1");
			}
			
			if (ext2_displayObj!=null) {
				datas.putBoolean("ext2_display", JsonObjUtils.getJsonBoolean(ext2_displayObj, "display"));
				datas.putString("ext2_display_time",JsonObjUtils.getJsonStr(ext2_displayObj, "time"));
			}else{
				datas.putBoolean("ext2_display",false);
				datas.putString("ext2_display_time","1");
			}
			
			//回调
			 if(callback != null) {
				 callback.onSuccess(datas);
			 }
		} catch (JSONException e){
		e.printStackTrace();
		// A JSONException at any point sends no partial bundle; the callback only gets the failure
		// message.
		if (callback != null) callback.onFail("悬浮窗消息提示JSON解析时发生错误");
		} 
	}
	
	/**
	 * 说明：处理平台初始化的数据，包括：
	 *     1. 网页地址
	 *     2. 接口地址
	 *     3. 换肤资源
	 * @param result 数据字符串
	 * @param callBack 回调
	 */
	public void handleInitResult(String result, HttpCallBack callBack) {
		try {
			// ********* 数据获取 *********/
			JSONObject allJsonObj = new JSONObject(result);
			// dialog.logout is stored as raw JSON text; when it is missing, the value stored
			// earlier is not cleared.
			JSONObject dialogObj = JsonObjUtils.getJsonObj(allJsonObj, "dialog");
			JSONObject dataLogoutObj = null;
			if(dialogObj != null) {
				dataLogoutObj = JsonObjUtils.getJsonObj(dialogObj, "logout");
				if(dataLogoutObj != null) {
					LoginConfig.setExitGamesJson(this.context, dataLogoutObj.toString());
				}
			}
			// web_page and api are passed to ReqUrls as strings; a null value leaves ReqUrls as it
			// was.
			String web_page = JsonObjUtils.getJsonStr(allJsonObj, "web_page");
			if(web_page != null) {
				ReqUrls.initWebpages(web_page);
			}
			String api = JsonObjUtils.getJsonStr(allJsonObj, "api");
			if(api != null) {
				ReqUrls.initApis(api);
			}
			
			
			// 更新换肤资源
			applySkin(allJsonObj, callBack);
			
			// 顶部滚动信息
			JSONObject topScrollObj = JsonObjUtils.getJsonObj(allJsonObj, "top_scroll");
			// applySkin catches its own exceptions, so this step still runs after a skin failure.
			// An empty title or url leaves the stored value unchanged instead of clearing it.
			if(topScrollObj != null) {
				String topTitle = JsonObjUtils.getJsonStr(topScrollObj, "title");
				String topUrl = JsonObjUtils.getJsonStr(topScrollObj, "url");
				if(!TextUtils.isEmpty(topTitle)) {
					LoginConfig.setTopScrollTitle(context,topTitle);
				}
				if(!TextUtils.isEmpty(topUrl)) {
					LoginConfig.setTopScrollUrl(context,topUrl);
				}
			}
			
			callBack.onSuccess("初始化完成");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception outside applySkin, including input that is not JSON, is reported with
			// PLATFORM_INIT_ERROR_CODE and onSuccess is not reached.
			callBack.onFail(this.PLATFORM_INIT_ERROR_CODE, this.platformInitErrorMsg);
		}
	}
	
	/**说明：判断是否要弹出实名注册页面
	 * @param userInfoObj 用户信息
	 * @return true 表示需要弹出实名注册页面
	 */
	private boolean isRealNameRequired(JSONObject userInfoObj) {
		try {
			JSONObject id_cardObj = JsonObjUtils.getJsonObj(userInfoObj, "id_card");
			// A missing id_card object counts as needing certification.
			if(id_cardObj == null) return true;
			
			int id_confirm = JsonObjUtils.getJsonInt(id_cardObj, "id_confirm");
			int state = JsonObjUtils.getJsonInt(id_cardObj, "state");
			// id_confirm 1 always wins, and otherwise state decides. Examples: id_confirm=1,
			// state=1 gives false; id_confirm=0, state=1 gives true; id_confirm=0, state=0 gives
			// false.
			if(id_confirm == 1) {
				return false;
			}else {
				if(state == 1) {
					return true;
				}else {
					return false;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException while reading these fields also yields true.
		return true;
	}
	
	/**说明：换肤处理
	 * @param allJsonObj 所有json数据
	 * @param callBack 回调接口
	 */
	private void applySkin(JSONObject allJsonObj, HttpCallBack callBack) {
		JSONObject skinObj  = null;
		JSONObject bgImgObj = null;
		JSONObject logoObj  = null;
		JSONObject floatObj = null;
		try {
			OpenImageUtils openImageUtils = new OpenImageUtils(this.context);
			// One image loader and one PreloadImageCallback are created per call, and the callback
			// is given this handler.
			OpenImageUtils.OpenImageCallback callBackPreLoad = new PreloadImageCallback(this) ;
			

				skinObj = JsonObjUtils.getJsonObj(allJsonObj, "skin");
				// When skin is absent nothing is written, so every login skin setting keeps its
				// stored value. Once skin is present, each setting below is rewritten, with "" or
				// true as defaults.
				if(skinObj != null) {
					bgImgObj =  JsonObjUtils.getJsonObj(skinObj, "bg_img");
					logoObj  =  JsonObjUtils.getJsonObj(skinObj, "login_logo");
					floatObj =  JsonObjUtils.getJsonObj(skinObj, "float_logo");
					//登录背景
					if(bgImgObj != null) {
						String start_datetime = JsonObjUtils.getJsonStr(bgImgObj, "start_datetime");
						String bg_img = JsonObjUtils.getJsonStr(bgImgObj, "bg_img");
						
						if(!TextUtils.isEmpty(start_datetime)) {
							LoginConfig.setLoginStartDatetime(context, start_datetime);
						}else {
							LoginConfig.setLoginStartDatetime(context, "");
						}
						
						// A non-empty background URL is stored and also downloaded ahead of time,
						// and the result arrives in PreloadImageCallback.
						if(!TextUtils.isEmpty(bg_img)){
							LoginConfig.setLoginBg(context, bg_img);
							//开启预加载图片
							openImageUtils.loadBitmap(bg_img, callBackPreLoad);
						}else {
							LoginConfig.setLoginBg(context, "");
						}
					} else {
						// 默认值 ""
						LoginConfig.setLoginBg(context, "");  
						LoginConfig.setLoginStartDatetime(context, "");
					}
					
					//Logo
					if(logoObj != null) {
						String display = JsonObjUtils.getJsonStr(logoObj, "display"); // 为空或为1时显示
						String logo = JsonObjUtils.getJsonStr(logoObj, "logo");
						// The logo is hidden only for a non-empty display other than "1": "0" or
						// "2" hides it, while "" or "1" shows it.
						if((!TextUtils.isEmpty(display)) && (!"1".equals(display))){
							LoginConfig.setLoginLogoDisplay(context, false);
						}else {
							LoginConfig.setLoginLogoDisplay(context, true);
						}
						
						if(!TextUtils.isEmpty(logo)) {
							LoginConfig.setLoginLogo(context, logo);
						}else {
							LoginConfig.setLoginLogo(context, "");
						}
					}else {
						//默认显示
						LoginConfig.setLoginLogoDisplay(context, true);
						LoginConfig.setLoginLogo(context, "");
					}
					
					//icon
					if(floatObj != null) {
						String full_icon = JsonObjUtils.getJsonStr(floatObj, "full_icon");
						String floatDisplay = JsonObjUtils.getJsonStr(floatObj, "display");
						String left_icon = JsonObjUtils.getJsonStr(floatObj, "left_icon");
						String right_icon = JsonObjUtils.getJsonStr(floatObj, "right_icon");
						
						// Unlike the logo rule, the float icon is hidden only for exactly "0"; "2"
						// or an empty value still shows it.
						if("0".equals(floatDisplay)) {
							LoginConfig.setFloatDisplay(context, false);
						}else {
							LoginConfig.setFloatDisplay(context, true);
						}
						if(!TextUtils.isEmpty(full_icon)){
							LoginConfig.setFloatIcon(context, full_icon);
						}else {
							LoginConfig.setFloatIcon(context, "");
						}
						if(!TextUtils.isEmpty(left_icon)){
							LoginConfig.setFloatIconLeft(context, left_icon);
						}else {
							LoginConfig.setFloatIconLeft(context, "");
						}
						if(!TextUtils.isEmpty(right_icon)){
							LoginConfig.setFloatIconRight(context, right_icon);
						}else {
							LoginConfig.setFloatIconRight(context, "");
						}
					}else {
						// 默认值
						LoginConfig.setFloatDisplay(context, true);
						LoginConfig.setFloatIcon(context, "");
						LoginConfig.setFloatIconLeft(context, "");
						LoginConfig.setFloatIconRight(context, "");
					}
					
					System.out.println("----------------------");
					System.out.println("1.       Login_bg:"+LoginConfig.getLoginBg(context));
					System.out.println("2.     Login_logo:"+LoginConfig.getLoginLogo(context));
					System.out.println("3.     Float_icon:"+LoginConfig.getFloatIcon(context));
					System.out.println("4.Float_icon_left:"+LoginConfig.getFloatIconLeft(context));
					System.out.println("5.Float_icon_right:"+LoginConfig.getFloatIconRight(context));
					System.out.println("----------------------");
				}
			
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is reported with SKIN_UPDATE_ERROR_CODE and not rethrown, so
			// handleInitResult goes on with its next steps.
			callBack.onFail(this.SKIN_UPDATE_ERROR_CODE, this.skinUpdateErrorMsg);
		}
	}
	
	/**
	 * 说明：解析退出时游戏推荐的数据
	 * @param result 返回的json字符串
	 * @return 游戏推荐列表，无推荐列表时返回null
	 */
    public  List<ExitGameBean> parseExitGames(String result){
      try {
      
    	//如果result为空,返回null
    	if(TextUtils.isEmpty(result)) {
    		return null;
    	}
    	
    	//集合
    	List<ExitGameBean> exitGames=null;

    	JSONObject 
    	data=new JSONObject(result);
    	
		// display_type selects the mode: 1 stores a custom image and link in ReqUrls, 2 builds a
		// list of recommended games, and 3 or any other value does nothing. Only mode 2 returns a
		// list; the others return null.
		int display_type=JsonObjUtils.getJsonInt(data, "display_type");
    	
		switch (display_type) {
		case 3:
			
			break;
		//自定义图片和链接
		case 1:
			// These are static fields of ReqUrls, so the new values replace earlier ones for every
			// later reader.
			ReqUrls.URL_EXIT_IMAGE=JsonObjUtils.getJsonStr(data, "img");	//图片路径
			ReqUrls.URL_EXIT_URL=JsonObjUtils.getJsonStr(data, "url");		//链接地址
			break;
		//游戏推荐列表
		case 2:
			//创建游戏容器
			exitGames = new ArrayList<ExitGameBean>();
			
			if(data.has("app_game_1")==true) {
					
					ExitGameBean exitGame = new ExitGameBean();
					// Each app_game_N value is read as a string and parsed again, so its text must
					// itself be a JSON object. Entries are appended in the order 1, 2, 3, and
					// missing keys are skipped.
					JSONObject 
					app_game_1Obj=new JSONObject(JsonObjUtils.getJsonStr(data, "app_game_1"));
					
					exitGame.setAppName(JsonObjUtils.getJsonStr(app_game_1Obj, "app_name"));
					exitGame.setCategoryName(JsonObjUtils.getJsonStr(app_game_1Obj, "category_name"));
					exitGame.setIconUrl(JsonObjUtils.getJsonStr(app_game_1Obj, "app_icon"));
					exitGame.setDownloadUrl(JsonObjUtils.getJsonStr(app_game_1Obj, "dow_url"));

					exitGames.add(exitGame);	
					
			}
			
			if(data.has("app_game_2")==true) {
				ExitGameBean exitGame = new ExitGameBean();
				JSONObject 
				app_game_2Obj=new JSONObject(JsonObjUtils.getJsonStr(data, "app_game_2"));
				
				exitGame.setAppName(JsonObjUtils.getJsonStr(app_game_2Obj, "app_name"));
				exitGame.setCategoryName(JsonObjUtils.getJsonStr(app_game_2Obj, "category_name"));
				exitGame.setIconUrl(JsonObjUtils.getJsonStr(app_game_2Obj, "app_icon"));
				exitGame.setDownloadUrl(JsonObjUtils.getJsonStr(app_game_2Obj, "dow_url"));
				
				exitGames.add(exitGame);	
			}
			
			if(data.has("app_game_3")==true) {
				ExitGameBean exitGame = new ExitGameBean();
				JSONObject 
				app_game_3Obj=new JSONObject(JsonObjUtils.getJsonStr(data, "app_game_3"));
				
				exitGame.setAppName(JsonObjUtils.getJsonStr(app_game_3Obj, "app_name"));
				exitGame.setCategoryName(JsonObjUtils.getJsonStr(app_game_3Obj, "category_name"));
				exitGame.setIconUrl(JsonObjUtils.getJsonStr(app_game_3Obj, "app_icon"));
				exitGame.setDownloadUrl(JsonObjUtils.getJsonStr(app_game_3Obj, "dow_url"));
				
				exitGames.add(exitGame);	
			}

			break;

		default:
			break;
		}
		
		return exitGames;
		} catch (JSONException e) {
			// A JSONException anywhere, including inside one game entry, returns null and drops
			// the entries already built.
			e.printStackTrace();
		}
        return null;
    }
	
}
