/*
 * Holds one saved account as three strings and a visitor flag, with no validation; the flag has a
 * setter but no getter in this class.
 */
package com.dalterio.sdk.core.model.bean;

/**
 * 保存的账号：用户名、显示名、密码，是否游客
 */
public class UserInfoBean {

	private String uname;
	private String vname;
	private String pwd;
	private boolean visitor;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setVisitor(boolean visitor) {
		this.visitor = visitor;
	}
}
