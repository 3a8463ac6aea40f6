/*
 * Result callback without payload: plain success, or failure with a message.
 */
package com.dalterio.msdk.interfaces;

public interface MResultCallback {

    void onSuccess();

    void onFail(String msg);

}
