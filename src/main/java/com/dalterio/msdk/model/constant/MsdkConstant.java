/*
 * Shared constants: identity values (version name, host, OS), a platform type code, key names for
 * role-submission, login and payment data, outcome strings for the login, switch and pay flows,
 * and action names for error reports. Changing a value changes what other code matches against,
 * not just a label. The push receiver's callbacks send ERROR_ACTION_PUSH through
 * requestErrorReport.
 */
package com.dalterio.msdk.model.constant;

/**
 * 功能简述:<br/>
 * MSdk常量类
 * <br>项目名称：msdk<br/>
 * 包名：com.dalterio.msdk.model.constant<br/>
 */

public class MsdkConstant {
    public static final String SDK_VERSION_NAME = "3.0.2";
    public static final String SDK_HOST = "www.msdk-platform.example";
    public static final String SDK_OS = "android";
    //平台类型
    public static final int Platform_Default = 100;
    public static final String TOKEN = "token";
    //SDK类型
    public static final String SDKTYPE = "sdktype";

    /***********************提交角色事件相关常量**********************************/
    public static final String SUBMIT_ACTION_CREATE = "create";
    /**
     * The level-up action value is spelled with an underscore while its siblings are single words,
     * so compare against the constant rather than a retyped literal.
     */
    public static final String SUBMIT_ACTION_ENTER = "enter";
    public static final String SUBMIT_ACTION_UPGRADE = "up_level";
    public static final String SUBMIT_ACTION_UPDATE = "update";

    /**
     * Role-submission keys are camelCase, while the payment role and server keys below are
     * snake_case. The two sets are not interchangeable even where they name the same datum.
     */
    public static final String SUBMIT_ROLE_ID = "roleId";
    public static final String SUBMIT_ROLE_NAME = "roleName";
    public static final String SUBMIT_ROLE_LEVEL = "roleLevel";
    public static final String SUBMIT_SERVER_ID = "serverId";
    public static final String SUBMIT_SERVER_NAME = "serverName";
    public static final String SUBMIT_TIME_CREATE = "timeCreate";
    public static final String SUBMIT_TIME_LEVELUP = "timeLevelUp";
    public static final String SUBMIT_BALANCE = "balance";
    public static final String SUBMIT_VIP = "vip";
    public static final String SUBMIT_PARTYNAME = "partyName";

    public static final String SUBMIT_EXTRA = "extra";

    /***********************提交登录成功需要的参数********************************/
    public static final String LOGIN_TOKEN = "accessToken";
    public static final String LOGIN_USER_ID = "userId";
    public static final String LOGIN_USER_NAME = "userName";
    public static final String LOGIN_CCH_ID = "cchId";
    public static final String LOGIN_MD_ID = "mdId";
    /**
     * The notice-URL key is abbreviated, so lookups must go through this constant.
     */
    public static final String LOGIN_NOTICE_URL = "nUrl";

    /***********************提交支付事件凭证上传*************************/
    public static final String PAY_MONEY = "money";
    /***************发起订单请求************************************/
    public static final String PAY_ORDER_NO = "order_no";
    /**
     * The _m keys are separate entries from order_no and order_ext, so both forms can sit in one
     * bundle without overwriting each other.
     */
    public static final String PAY_ORDER_NO_M = "order_no_m";
    public static final String PAY_ORDER_NAME = "order_name";
    public static final String PAY_ORDER_ID = "order_id";
    public static final String PAY_ORDER_EXTRA = "order_ext";
    public static final String PAY_ORDER_EXTRA_M = "order_ext_m";
    public static final String PAY_ORDER_CCH_DATA = "order_cch_data";
    public static final String PAY_ROLE_ID = "role_id";
    public static final String PAY_ROLE_NAME = "role_name";
    public static final String PAY_ROLE_LEVEL = "role_level";
    public static final String PAY_SERVER_ID = "server_id";
    public static final String PAY_SERVER_NAME = "server_name";

    /***********************************登录结果************************************/
    public static final String CALLBACK_LOGIN_SUCCESS = "login_success";
    /**
     * Each flow has three outcome strings (success, cancel, fail), prefixed with the flow name, so
     * values from login, switch and pay never coincide.
     */
    public static final String CALLBACK_LOGIN_CANCEL = "login_cancel";
    public static final String CALLBACK_LOGIN_FAIL = "login_fail";
    /***********************************切换结果*************************************/
    public static final String CALLBACK_SWITCH_SUCCESS = "switch_success";
    public static final String CALLBACK_SWITCH_CANCEL = "switch_cancel";
    public static final String CALLBACK_SWITCH_FAIL = "switch_fail";
    /********************************支付结果*************************************/
    public static final String CALLBACK_PAY_SUCCESS = "pay_success";
    public static final String CALLBACK_PAY_CANCEL = "pay_cancel";
    public static final String CALLBACK_PAY_FAIL = "pay_fail";
    /*************************异常情况上报**********************************************/
    public static final String ERROR_ACTION_INIT = "error_init";
    /**
     * Each error action is the flow name prefixed with error_.
     */
    public static final String ERROR_ACTION_LOGIN = "error_login";
    public static final String ERROR_ACTION_SWITCH = "error_switch";
    public static final String ERROR_ACTION_PAY = "error_pay";
    public static final String ERROR_ACTION_PUSH = "error_push";

}
