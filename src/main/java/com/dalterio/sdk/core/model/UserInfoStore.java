/*
 * Keeps the saved account list and a single visitor account as files in a hidden directory on
 * external storage. Each file holds JSON of the form {"user":[{uname,vname,pwd}]}; the whole text
 * goes through SdkHelper.encryptString with sdkDirName, and each pwd inside goes through it again
 * with that file's own name. A list therefore has to be serialized again with the target file name
 * before it is written elsewhere. The self-login flag and cch_id in CommonDataConfig decide which
 * account file is current. Saves and removals read the full list, change it in memory and
 * overwrite the whole file.
 */
package com.dalterio.sdk.core.model;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdk.core.utils.SdkLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoStore {

	/**
	 * Used by parseUsers, usersToJson and the visitor variants to build SdkHelper, since those
	 * methods take no Context parameter; the other methods use their own context argument.
	 */
	private Context context;
	private final String userSuffix100 = "100";
	private final String userSuffix185 = "185";
	/**
	 * Serves both as the directory name and as the argument for whole-file encryptString and
	 * decryptString, so changing it moves the directory and also changes that argument.
	 */
	private final String sdkDirName = ".com.dalterio.sdk";
	private final String sysConfigName = "sys.config";
	private final String visitorConfigName = "visitor.config";
	/**
	 * getCurrentConfigName returns this name under self-login; sys.config.185 is only read and
	 * rewritten in that mode.
	 */
	private final String sysConfig100Name = "sys.config.100";
	private final String sysConfig185Name = "sys.config.185";

	public UserInfoStore(Context context) {
		this.context = context;
	}

	/**
	 * mkdir creates one level only. The returned path ends with a separator, and callers add
	 * another one, which java.io.File collapses.
	 */
	private String getSdkDirPath(Context context) {
		File sdkDir = new File(getExternalStoragePath(context)
				+ File.separator + sdkDirName);
		if (!sdkDir.exists()) {
			sdkDir.mkdir();
		}

		return getExternalStoragePath(context) + File.separator + sdkDirName
				+ File.separator;
	}

	/**
	 * 获取SD卡路径
	 */
	public String getExternalStoragePath(Context context) {
		String sdcardPath = null;
		// 判断SDcard是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// 获取根目录

			File file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/");
			try {
				if (!file.exists() || file.isDirectory()) {
					file.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sdcardPath = file.getAbsolutePath();
		}
		return sdcardPath;
	}

	/**
	 * Self-login wins over cch_id. Without self-login, a cch_id of "7" gives "sys.config.7", and
	 * an empty cch_id gives plain "sys.config".
	 */
	private String getCurrentConfigName(Context context) {
		if (CommonDataConfig.getSdkSelfLogin(context)) {
			return sysConfig100Name;
		} else if (!TextUtils.isEmpty(CommonDataConfig.getGameCchId(context))) {
			return sysConfigName + "." + CommonDataConfig.getGameCchId(context);
		} else {
			return sysConfigName;
		}
	}

	/**
	 * 返回配置文件
	 */
	public File getConfigFile(Context context, String fileName) {
		File configFile = new File(getSdkDirPath(context) + File.separator
				+ fileName);
		try {
			if (!configFile.exists()) {
				configFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configFile;
	}

	/**
	 * 加载配置文件
	 */
	public List<UserInfoBean> loadAllUsers(Context context) {
		List<UserInfoBean> users = readUsersFromFile(getCurrentConfigName(context), context);

		// Under self-login, users from sys.config.185 whose uname is not in the current list are
		// appended. For example, current [a,b] and 185 [b,c] give [a,b,c], with b taken from the
		// current file. If the current file yields null, the 185 list is used as it is.
		if (CommonDataConfig.getSdkSelfLogin(context)) {
			if (readUsersFromFile(sysConfig185Name, context) != null) {
				if (users != null) {
					// A user already in the current file (saved there by an earlier save) is not added twice.
					for (UserInfoBean other : readUsersFromFile(sysConfig185Name, context)) {
						boolean isContain = false;
						for (UserInfoBean user : users) {
							isContain = isContain || user.getUname().equals(other.getUname());
						}
						if (!isContain) {
							users.add(other);
						}
					}
				} else {
					users = readUsersFromFile(sysConfig185Name, context);
				}
			} 
		}
	
		// Null when neither file yields a list.
		return users;
	}

	/**
	 * 从配置文件中读取用户列表（如果为空返回null）
	 * 
	 * @param fileName
	 *            配置文件名称
	 * @return 用户列表
	 */
	public List<UserInfoBean> readUsersFromFile(String fileName, Context context) {

		File configFile = getConfigFile(context, fileName);

		if (!configFile.exists()) {// 文件不存在
			return null;
		}
		String configString = "";
		BufferedReader bufread = null;
		try {
			bufread = new BufferedReader(new FileReader(configFile));
			String read = null;
			while ((read = bufread.readLine()) != null) {

				// Lines are joined with no separator, so line breaks in the stored text are
				// dropped before decoding.
				configString = configString + read;
			}
			bufread.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufread != null) {
				try {
					bufread.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// An empty file, such as one just created by getConfigFile, yields null.
		if (configString.equals("")) {// 文件内容为空
			return null;
		}
		List<UserInfoBean> users = new ArrayList<UserInfoBean>();
		try {
			// The whole text is decoded with sdkDirName, then each pwd with fileName. If
			// decryptString throws, the empty list created above is returned; a JSON failure
			// inside parseUsers returns null instead.
			users = parseUsers(new SdkHelper(context).decryptString(
					configString, sdkDirName), fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return users;
	}

	/**
	 * 保存用户信息到配置文件
	 */
	public void saveUser(Context context, UserInfoBean currentUser) {
		// Under self-login this is the merged list, so users from sys.config.185 are copied into
		// the current file by the write below.
		List<UserInfoBean> users = loadAllUsers(context);
		if (users != null) {
			boolean isContain = false;
			// The loop does not stop at the first match, so every entry with the same uname is
			// updated.
			for (int i = 0; i < users.size(); i++) { // 原始数据
				if (users.get(i).getUname().equals(currentUser.getUname())) {
					isContain = true;

					// An empty password keeps the stored one, while vname is always replaced.
					// Saving a with pwd "" and vname "x" keeps a's old pwd and sets its vname to
					// x.
					if (!TextUtils.isEmpty(currentUser.getPwd()))
						users.get(i).setPwd(currentUser.getPwd());
					users.get(i).setVname(currentUser.getVname());
				}
			}

			if (!isContain) {
				users.add(currentUser);
			}
		} else {
			users = new ArrayList<UserInfoBean>();
			users.add(currentUser);
		}

		try {
			// Only the current file is written, as the whole list, and each pwd is encoded with
			// the current file name.
			File configFile = getConfigFile(context, getCurrentConfigName(context));
			if (configFile.exists()) {
				FileWriter fw = new FileWriter(configFile.getAbsolutePath(),
						false);
				String usersJsonArray = usersToJson(users, getCurrentConfigName(context));
				fw.write(new SdkHelper(context).encryptString(usersJsonArray,
						sdkDirName));
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移除用户
	 * 
	 * @param uname
	 */
	public void removeUser(Context context, String uname) {
		// Filters the merged list by uname. Under self-login, the current file therefore also
		// receives the remaining users from sys.config.185.
		List<UserInfoBean> users = loadAllUsers(context);
		if (users == null) {
			return;
		}

		List<UserInfoBean> newUserList = new ArrayList<>();

		for (UserInfoBean user : users) {
			if (!user.getUname().equals(uname)) {
				newUserList.add(user);
			}
		}

		try {
			File configFile = getConfigFile(context, getCurrentConfigName(context));
			if (configFile.exists()) {
				String usersJsonArray = usersToJson(newUserList, getCurrentConfigName(context));
				FileWriter fw = new FileWriter(configFile.getAbsolutePath(),
						false);
				fw.write(new SdkHelper(context).encryptString(usersJsonArray,
						sdkDirName));
				fw.close();
			}
			// Under self-login the list also shows the second file's users, so the user leaves that file too.
			List<UserInfoBean> others = CommonDataConfig.getSdkSelfLogin(context) ? readUsersFromFile(sysConfig185Name, context) : null;
			if (others != null) {
				List<UserInfoBean> otherUserList = new ArrayList<>();
				for (UserInfoBean user : others) {
					if (!user.getUname().equals(uname)) {
						otherUserList.add(user);
					}
				}
				// The remaining users are encoded with sysConfig185Name so that parseUsers can
				// decode them when reading that file back.
				FileWriter fw = new FileWriter(getConfigFile(context, sysConfig185Name).getAbsolutePath(), false);
				fw.write(new SdkHelper(context).encryptString(usersToJson(otherUserList, sysConfig185Name), sdkDirName));
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 把用户信息的json字符串转换成用户列表
	 * 
	 * @param jsonString
	 * @return 用户列表(如果json串不合法则返回null)
	 */
	public List<UserInfoBean> parseUsers(String jsonString, String fileName) {
		SdkLog.logInfo("---->UserInfo:" + jsonString);
		try {
			// A missing key or malformed entry ends the whole parse with null, not with a partial
			// list.
			JSONObject object = new JSONObject(jsonString);
			List<UserInfoBean> users = new ArrayList<UserInfoBean>();
			JSONArray usersArray = object.getJSONArray("user");
			for (int i = 0; i < usersArray.length(); i++) {
				JSONObject user = usersArray.getJSONObject(i);
				UserInfoBean userInfoBean = new UserInfoBean();
				userInfoBean.setUname(user.getString("uname"));
				userInfoBean.setVname(user.getString("vname"));
				// pwd is decoded with the name of the file it came from, which must match the name
				// usersToJson was given when that file was written.
				userInfoBean.setPwd(new SdkHelper(context).decryptString(
						user.getString("pwd"), fileName));
				users.add(userInfoBean);
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把用户列表转换成json串
	 * 
	 * @param users
	 * @param fileName
	 *            配置文件名称（密码按它加密，与parseUsers对应）
	 * @return json串
	 */
	public String usersToJson(List<UserInfoBean> users, String fileName) {
		try {
			// Returns null for a null or empty list, or when building the JSON throws.
			if (users != null && users.size() > 0) {
				JSONObject jsonObject = new JSONObject();
				JSONArray usersArray = new JSONArray();
				for (int i = 0; i < users.size(); i++) {
					JSONObject user = new JSONObject();
					user.put("uname", users.get(i).getUname());
					user.put("vname", users.get(i).getVname());
					user.put("pwd", new SdkHelper(context).encryptString(
							users.get(i).getPwd(), fileName));
					usersArray.put(user);
				}
				jsonObject.put("user", usersArray);
				return jsonObject.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes only the file chosen by getCurrentConfigName; sys.config.185 and the visitor file
	 * stay.
	 */
	public void deleteCurrentConfig(Context context) {
		File configFile = getConfigFile(context, getCurrentConfigName(context));
		if (configFile.exists()) {
			configFile.delete();
		}
	}

	/**
	 * Always returns "visitor.config.100"; the context argument has no effect on the name.
	 */
	private String getVisitorConfigName(Context context) {
		return visitorConfigName + "." + userSuffix100;
	}

	/**
	 * 返回游客文件
	 */
	public File getVisitorConfigFile(Context context) {
		File configFile = new File(getSdkDirPath(context) + File.separator
				+ getVisitorConfigName(context));
		try {
			if (!configFile.exists()) {
				configFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configFile;
	}

	/**
	 * 加载游客
	 */
	public List<UserInfoBean> loadVisitorUsers(Context context) {

		// Same read path as readUsersFromFile, but parsed by parseVisitorUsers, which decodes
		// passwords with the visitor file name.
		File configFile = getVisitorConfigFile(context);

		if (!configFile.exists()) {// 文件不存在
			return null;
		}
		String configString = "";
		BufferedReader bufread = null;
		try {
			bufread = new BufferedReader(new FileReader(configFile));
			String read = null;
			while ((read = bufread.readLine()) != null) {

				configString = configString + read;
			}
			bufread.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufread != null) {
				try {
					bufread.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (configString.equals("")) {// 文件内容为空
			return null;
		}
		List<UserInfoBean> users = new ArrayList<UserInfoBean>();
		try {
			users = parseVisitorUsers(new SdkHelper(context)
					.decryptString(configString, sdkDirName));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return users;
	}

	/**
	 * 保存游客
	 */
	public void saveVisitorUser(Context context, UserInfoBean currentUser) {
		// Writes only when no list comes back, meaning the file is missing, empty or fails JSON
		// parsing. Once a visitor is stored, later calls leave the file unchanged.
		List<UserInfoBean> users = loadVisitorUsers(context);
		if (users == null) {
			users = new ArrayList<UserInfoBean>();
			users.add(currentUser);

			try {
				File configFile = getVisitorConfigFile(context);
				if (configFile.exists()) {
					FileWriter fw = new FileWriter(configFile.getAbsolutePath(),
							false);
					String usersJsonArray = visitorUsersToJson(users);
					fw.write(new SdkHelper(context).encryptString(
							usersJsonArray, sdkDirName));
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除游客
	 * 
	 * @param uname
	 */
	public void deleteVisitorConfig(Context context, String uname) {
		// Deletes the whole visitor file, as deleteVisitorFile does.
		File configFile = getVisitorConfigFile(context);
		if (configFile.exists()) {
			configFile.delete();
		}
	}

	/**
	 * 把游客信息的json字符串转换成游客列表
	 * 
	 * @param jsonString
	 * @return 用户列表(如果json串不合法则返回null)
	 */
	public List<UserInfoBean> parseVisitorUsers(String jsonString) {
		SdkLog.logInfo("---->UserInfo:" + jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);
			List<UserInfoBean> users = new ArrayList<UserInfoBean>();
			JSONArray usersArray = object.getJSONArray("user");
			for (int i = 0; i < usersArray.length(); i++) {
				JSONObject user = usersArray.getJSONObject(i);
				UserInfoBean userInfoBean = new UserInfoBean();
				userInfoBean.setUname(user.getString("uname"));
				userInfoBean.setVname(user.getString("vname"));
				// The visitor file name is fixed, so passwords read here match those that
				// visitorUsersToJson wrote.
				userInfoBean.setPwd(new SdkHelper(context).decryptString(
						user.getString("pwd"), getVisitorConfigName(context)));
				users.add(userInfoBean);
			}
			return users;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把游客列表转换成json串
	 * 
	 * @param users
	 * @return json串
	 */
	public String visitorUsersToJson(List<UserInfoBean> users) {
		try {
			// Returns null for a null or empty list, or when building the JSON throws.
			if (users != null && users.size() > 0) {
				JSONObject jsonObject = new JSONObject();
				JSONArray usersArray = new JSONArray();
				for (int i = 0; i < users.size(); i++) {
					JSONObject user = new JSONObject();
					user.put("uname", users.get(i).getUname());
					user.put("vname", users.get(i).getVname());
					user.put("pwd", new SdkHelper(context).encryptString(
							users.get(i).getPwd(), getVisitorConfigName(context)));
					usersArray.put(user);
				}
				jsonObject.put("user", usersArray);
				return jsonObject.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除游客文件
	 */
	public void deleteVisitorFile(Context context) {
		File configFile = getVisitorConfigFile(context);
		if (configFile.exists()) {
			configFile.delete();
		}
	}

	/**
	 * 删除用户文件和游客文件
	 */
	public void clearAllConfigs(Context context) {
		// sys.config.185 is not deleted here, so under self-login its users still appear in
		// loadAllUsers afterwards.
		deleteCurrentConfig(context);
		deleteVisitorFile(context);
	}

}
