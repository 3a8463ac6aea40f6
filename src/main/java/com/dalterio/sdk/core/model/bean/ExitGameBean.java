/*
 * Plain holder for one recommended game in the exit dialog: its name, category, icon and download
 * link, each a string with a getter and setter and no validation.
 */
package com.dalterio.sdk.core.model.bean;

/**
 * 退出弹框推荐的游戏
 */
public class ExitGameBean {

	/**
	 * All fields stay null until their setter is called.
	 */
	private String appName;
	private String categoryName;
	private String iconUrl;
	private String downloadUrl;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
