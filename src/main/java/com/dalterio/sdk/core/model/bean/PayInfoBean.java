/*
 * Carries one payment order between the game and the payment screens: amount, order numbers,
 * product name, pass-through data, and the player's role and server. Every value is a string,
 * including the amount, and nothing is validated. copy moves a whole order across field by field,
 * and toString prints every field for logs.
 */
package com.dalterio.sdk.core.model.bean;

public class PayInfoBean {

	/**
	 * The amount is kept as text exactly as the caller set it; no number format is checked here.
	 */
	private String money;
	private String order_no;
	private String order_no_m;//合作方订单号
	
	private String order_name;//商品名称
	private String order_ext;//游戏传入数据
	private String order_ext_m;
	
	private String role_id;
	private String role_name;
	private String role_level;
	private String server_id;
	private String server_name;
	
	
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	
	public String getRole_id() {
		return role_id;
	}
	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}
	public String getRole_name() {
		return role_name;
	}
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	public String getRole_level() {
		return role_level;
	}
	public void setRole_level(String role_level) {
		this.role_level = role_level;
	}
	public String getOrder_name() {
		return order_name;
	}
	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}
	public String getOrder_ext() {
		return order_ext;
	}
	public void setOrder_ext(String order_ext) {
		this.order_ext = order_ext;
	}
	public String getServer_id() {
		return server_id;
	}
	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}
	public String getServer_name() {
		return server_name;
	}
	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}
	public String getOrder_no_m() {
		return order_no_m;
	}
	public void setOrder_no_m(String order_no_m) {
		this.order_no_m = order_no_m;
	}
	public String getOrder_ext_m() {
		return order_ext_m;
	}
	public void setOrder_ext_m(String order_ext_m) {
		this.order_ext_m = order_ext_m;
	}
	/**
	 * Lists every field by name for log output, with an unset field printed as "null".
	 */
	@Override
	public String toString() {
		return "PayInfoBean [money=" + money + ", order_no=" + order_no
				+ ", order_no_m=" + order_no_m + ", order_name=" + order_name
				+ ", order_ext=" + order_ext + ", order_ext_m=" + order_ext_m
				+ ", role_id=" + role_id + ", role_name=" + role_name
				+ ", role_level=" + role_level + ", server_id=" + server_id
				+ ", server_name=" + server_name + "]";
	}
	
	/**
	 * Overwrites all eleven fields of target with those of source, nulls included, so target ends
	 * as a field-for-field match. A null target or source throws NullPointerException. The strings
	 * are shared rather than duplicated, and since String is immutable this ties nothing together.
	 */
	public static void copy(PayInfoBean target,PayInfoBean source){
		
		target.setMoney(source.getMoney());
		target.setOrder_no(source.getOrder_no());
		target.setOrder_ext_m(source.getOrder_ext_m());
		target.setOrder_name(source.getOrder_name());
		target.setOrder_ext(source.getOrder_ext());
		target.setOrder_no_m(source.getOrder_no_m());
		
		target.setRole_id(source.getRole_id());
		target.setRole_level(source.getRole_level());
		target.setRole_name(source.getRole_name());
		target.setServer_id(source.getServer_id());
		target.setServer_name(source.getServer_name());
	}
	
}
