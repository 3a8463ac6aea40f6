/*
 * Turns raw JSON server responses into results for HttpCallBack or MsdkCallback callers. Most
 * handlers parse the text, read fields from a "data" object through MJsonObjUtils helpers, and
 * report either success or a fixed failure message, catching parse errors instead of throwing
 * them. Initialization is a chain: handleInit may show a dialog whose UpdateCallback resumes at
 * handleUpdate, which may start an update or else continue to handleInitConfig, the step that
 * stores settings and reports completion. Login decrypts user and device data, persists it through
 * SdkSettings and records the account before answering.
 */
package com.dalterio.msdk.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.msdk.control.UpdateUtil;
import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.Logger;
import com.dalterio.msdk.utils.MJsonObjUtils;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdk.core.model.bean.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseParser {

	private Context context;

	public ApiResponseParser(Context context) {
		this.context = context;
	}

	/**
	 * 通用响应处理
	 */
	public void handleResponse(String res, HttpCallBack callBack) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			// getInt and getString throw when "code" or "msg" is absent or has the wrong type, so
			// such replies end in the catch below.
			int code = jsonObj.getInt("code");
			String msg = jsonObj.getString("msg");
			if (code == 200) {
				// On code 200 the whole raw response text, not just its data object, is passed on
				// with the server's message.
				callBack.onSuccess(res, msg);
			} else {
				callBack.onFail(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callBack.onFail("数据解析错误");
		}
	}

	/**
	 * 处理初始化接口响应
	 */
	public void handleInit(String res, HttpCallBack callBack) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			// getJSONObject throws if "data" is missing, which ends initialization in the catch
			// with a failure.
			JSONObject data = jsonObj.getJSONObject("data");

			JSONObject dialog = optJsonObject(data, "dialog");
			if (dialog != null) {
				JSONObject init = optJsonObject(dialog, "init");
				if (init != null) {
					String state = optString(init, "state");
					String url = optString(init, "url");
					// state 为 "2" 时弹窗不可退出
					boolean cancelable = !"2".equals(state);
					Logger.info("init", "初始化弹窗是否可退出：" + cancelable);
					// Initialization pauses here while the dialog shows; UpdateCallback holds this
					// data and callBack and resumes at handleUpdate on both success and failure.
					PublicUtils.showMediaDialog(context, url, cancelable, true, new UpdateCallback(this, data, callBack));
				} else {
					// With no init entry, or no dialog at all, the update step runs at once.
					handleUpdate(data, callBack);
				}
			} else {
				handleUpdate(data, callBack);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callBack.onFail("初始化时发生错误");
		}
	}

	/**
	 * Update step of initialization, also reached from UpdateCallback. State "1" starts the update
	 * with true and ends the chain here without calling callBack; any other state, or no update
	 * object, also continues to handleInitConfig.
	 */
	void handleUpdate(JSONObject data, HttpCallBack callBack) {
		try {
			JSONObject update = optJsonObject(data, "update");
			if (update != null) {
				String state = optString(update, "state");
				String desc = optString(update, "desc");
				String updateUrl = optString(update, "update_url");
				if ("1".equals(state)) {
					UpdateUtil.installOrDownload(context, true, desc, updateUrl);
				} else {
					UpdateUtil.installOrDownload(context, false, desc, updateUrl);
					handleInitConfig(data, callBack);
				}
			} else {
				handleInitConfig(data, callBack);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callBack.onFail("更新数据解析失败");
		}
	}

	/**
	 * Final initialization step: applies device and URL settings from data, saves the whole data
	 * object as JSON text, then reports success with an empty data string.
	 */
	private void handleInitConfig(JSONObject data, HttpCallBack callBack) {
		try {
			if (data.has("device")) {
				String device = data.getString("device");
				// The device field holds encrypted text; the decrypted result must be JSON, or the
				// constructor throws and the catch reports failure.
				String deviceData = PublicUtils.decryptUrlSafe(context, device);
				JSONObject deviceObj = new JSONObject(deviceData);
				String deviceId = optString(deviceObj, "id");
				// The new-login flag becomes true only when the decrypted id equals this fixed
				// value, and false for any other id, including a missing one; without a device
				// field the stored flag is left as it was.
				if ("JkRxRKO1".equals(deviceId)) {
					SdkSettings.setNewLogin(context, true);
				} else {
					SdkSettings.setNewLogin(context, false);
				}
			}

			String webUrl = optString(data, "web_page");
			// An empty or missing entry leaves the current RemoteUrls unchanged.
			if (!TextUtils.isEmpty(webUrl)) {
				RemoteUrls.loadServiceUrl(webUrl);
			}

			String apiUrl = optString(data, "api");
			if (!TextUtils.isEmpty(apiUrl)) {
				RemoteUrls.loadUrls(apiUrl);
			}

			// Stored only after the URL updates succeed, so an exception above skips storing and
			// reports failure instead.
			SdkSettings.setInitGameData(context, data.toString());
			callBack.onSuccess("", "初始化完成");
		} catch (Exception e) {
			e.printStackTrace();
			callBack.onFail("API接口解析失败");
		}
	}

	/**
	 * 处理支付接口响应
	 */
	public void handlePay(String res, MsdkCallback callback) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			// When the helper yields null for data, the else branch reports that the payment data
			// is empty.
			JSONObject data = optJsonObject(jsonObj, "data");
			if (data != null) {
				String orderNo = optString(data, "r_order_no");
				String cchData = optString(data, "cch_data");
				String device = optString(data, "device");
				// A decrypted device value that is not JSON throws JSONException, which the catch
				// reports as a payment error.
				String deviceData = PublicUtils.decryptUrlSafe(context, device);
				JSONObject deviceObj = new JSONObject(deviceData);

				String deviceId = "";
				String payUrl = "";
				if (deviceObj != null) {
					deviceId = optString(deviceObj, "id");
					payUrl = optString(deviceObj, "pay_url");
				}
				if (callback != null) {
					Bundle outBundle = new Bundle();
					outBundle.putString("no", orderNo);
					outBundle.putString("cch_data", cchData);
					// Type is "new" only for this fixed device id and "old" otherwise; the caller
					// receives it with the order number, channel data and payment url.
					outBundle.putString("type", "ff9aCXiM".equals(deviceId) ? "new" : "old");
					outBundle.putString("url", payUrl);
					callback.onSuccess(outBundle);
				}
			} else {
				callback.onFail("支付数据为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFail("支付时发生错误");
		}
	}

	/**
	 * 处理游戏激活状态接口响应
	 */
	public void handleGameActive(String res, HttpCallBack callBack) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			JSONObject data = jsonObj.getJSONObject("data");
			// Read through MJsonObjUtils, unlike handleUserActiveCount, whose getInt throws on a
			// missing field.
			int active = optInt(data, "active");
			if (callBack != null) {
				// The count is passed as decimal text, for example 3 becomes "3".
				callBack.onSuccess(active + "", "success");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callBack.onFail("获取游戏激活状态失败");
		}
	}

	/**
	 * 处理用户激活码数据接口响应
	 */
	public void handleUserActiveCount(String res, HttpCallBack callBack) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			JSONObject data = jsonObj.getJSONObject("data");
			// getInt throws when "active" is missing or not numeric, which reports failure through
			// the catch.
			int active = data.getInt("active");
			if (callBack != null) {
				callBack.onSuccess(active + "", "success");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callBack.onFail("获取用户激活码数据失败");
		}
	}

	/**
	 * 处理登录接口响应
	 */
	public void handleLogin(String res, MsdkCallback callback) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			JSONObject data = optJsonObject(jsonObj, "data");
			// uinfo holds encrypted user details; after decryption, uid, uname, vname and pwd are
			// written to SdkSettings, followed by the access token.
			String uinfo = optString(data, "uinfo");
			String uinfoData = PublicUtils.decryptUrlSafe(context, uinfo);
			JSONObject uinfoJson = new JSONObject(uinfoData);
			SdkSettings.setUserId(context, optString(uinfoJson, "uid"));
			SdkSettings.setUserName(context, optString(uinfoJson, "uname"));
			SdkSettings.setUserVname(context, optString(uinfoJson, "vname"));
			SdkSettings.setUserPassword(context, optString(uinfoJson, "pwd"));
			String accessToken = optString(data, "access_token");
			SdkSettings.setUserToken(context, accessToken);

			// The bean is filled by reading the just-stored values back from SdkSettings, so it
			// matches what was persisted.
			UserInfoBean userInfoBean = new UserInfoBean();
			userInfoBean.setUname(SdkSettings.getUserName(context));
			userInfoBean.setVname(SdkSettings.getUserVname(context));
			userInfoBean.setPwd(SdkSettings.getUserPassword(context));
			PublicUtils.addAccount(context, userInfoBean);

			// User data is already stored at this point, so a later exception, for example a
			// device value that does not decrypt to JSON, leaves the user saved while the caller
			// gets onFail.
			String device = optString(data, "device");
			String deviceData = PublicUtils.decryptUrlSafe(context, device);
			JSONObject deviceObj = new JSONObject(deviceData);
			String deviceId = "";
			if (deviceObj != null) {
				deviceId = optString(deviceObj, "id");
				// Login also refreshes the new-login flag, using the same fixed id as
				// handleInitConfig.
				SdkSettings.setNewLogin(context, "JkRxRKO1".equals(deviceId));
			}

			String cch_data = optString(data, "cch_data");
			String dialog = optString(data, "dialog");
			String app_active = optString(data, "app_active");
			Bundle outBundle = new Bundle();
			outBundle.putString("token", accessToken);
			outBundle.putString("type", "JkRxRKO1".equals(deviceId) ? "new" : "old");
			outBundle.putString("cch_data", cch_data);
			outBundle.putString("dialog", dialog);
			outBundle.putString("app_active", app_active);
			callback.onSuccess(outBundle);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFail("登录时发生错误.");
		}
	}

	/**
	 * 处理角色创建时间接口响应
	 */
	public void handleRoleCreateTime(String res, HttpCallBack callBack) {
		System.out.println("处理角色创建时间");
		try {
			JSONObject jsonObj = new JSONObject(res);
			JSONObject data = jsonObj.getJSONObject("data");
			// Success needs a positive int create_time; 0 or a negative value is reported as
			// invalid, and a non-numeric value throws into the catch.
			if (data.has("create_time")) {
				int createTime = data.getInt("create_time");
				if (createTime > 0) {
					callBack.onSuccess(createTime + "", "success");
				} else {
					callBack.onFail("create_time的值不正确");
				}
			} else {
				callBack.onFail("json数据没有字段：create_time");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callBack.onFail("解析角色创建时间发生错误.");
		}
	}

	/**
	 * 处理激活码响应
	 */
	public void handleActivateCode(String res, MsdkCallback callback) {
		try {
			JSONObject jsonObj = new JSONObject(res);
			// Fields are read from the top level, not from a data object. Only state "1" yields a
			// bundle; any other state, or none, is reported as needing no activation code.
			String state = optString(jsonObj, "state");
			if ("1".equals(state)) {
				String url = optString(jsonObj, "url");
				String invite_qq_key = optString(jsonObj, "a_qq_group_key");
				String code_id = optString(jsonObj, "code_id");
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("a_qq_group_key", invite_qq_key);
				bundle.putString("code_id", code_id);
				callback.onSuccess(bundle);
			} else {
				callback.onFail("不需要激活码");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Parse failures report an empty message.
			callback.onFail("");
		}

	}

	/**
	 * 获取 JSONObject
	 */
	private JSONObject optJsonObject(JSONObject json, String key) {
		// The null checks in the handlers above depend on what MJsonObjUtils returns for absent
		// keys.
		return MJsonObjUtils.getJsonObj(json, key);
	}

	/**
	 * 获取 String
	 */
	private String optString(JSONObject json, String key) {
		return MJsonObjUtils.getJsonStr(json, key);
	}

	/**
	 * 获取 int 值
	 */
	public static int optInt(JSONObject jsonObject, String key) {
		// Public and static, so it can be used without a parser instance.
		return MJsonObjUtils.getJsonInt(jsonObject, key);
	}

}
