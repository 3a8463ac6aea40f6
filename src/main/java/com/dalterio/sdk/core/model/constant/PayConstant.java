/*
 * Shared codes for the payment flow: message flags, result codes, and the channel identifiers in
 * both string-key and integer form.
 */
package com.dalterio.sdk.core.model.constant;

public class PayConstant {

	/**
	 * The values 1 and 2 here also appear among the result and channel codes below, so compare a
	 * value only against constants of its own group.
	 */
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_CHECK_FLAG = 2;
	
	/**支付成功**/
	public static final int CODE_PAY_SUCCESS = 1;
	/**支付失败**/
	public static final int CODE_PAY_FAILED = 0;
	/**支付取消**/
	public static final int CODE_PAY_CANCEL = 2;
	/**支付跳转**/
	public static final int CODE_PAY_JUMP=3;
	
	/**支付类型**/
	public static final String PAY_TYPE = "pay_type";
	/**支付数据**/
	public static final String PAY_DATA_STRING = "pay_data_string";
	
	/**微信支付**/
	public static final String PAY_WX_WFT = "pay_wx_wft";
	/**支付宝支付**/
	public static final String PAY_ALIPAY_WFT = "pay_alipay_wft";
	/**银联支付**/
	public static final String PAY_UPOMP = "pay_upomp";
	
	/**银联支付**/
	public final static int PAY_CODE_UPOMP = 1;
	/**微信支付**/
	public final static int PAY_CODE_WX_WFT=2;
	/**支付宝支付**/
	public final static int PAY_CODE_ALIPAY_WFT=3;
}
