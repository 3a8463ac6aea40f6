/*
 * Receives a request's outcome: response text on success, or code and message.
 */
package com.dalterio.sdk.core.interfaces;

public interface HttpCallBack {
    void onSuccess(String data);

    void onFail(int code, String msg);

}
