/*
 * Callback for an HTTP call: response data and message, or an error text.
 */
package com.dalterio.msdk.interfaces;

public interface HttpCallBack {

    void onSuccess(String resData, String resMsg);

    void onFail(String errMsg);

}
