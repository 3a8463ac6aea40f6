/*
 * Ends the device report request by logging its outcome through MsdkManager; the result is never
 * passed on.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;

/**
 * Handles the result of the device information report. Both the success data and the failure
 * message are only logged at info level.
 */
class DeviceInfoCallback implements HttpCallBack {
    /**
     * Used here only to reach logInfo.
     */
    final MsdkManager controller;

    DeviceInfoCallback(MsdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String data, String msg) {
        controller.logInfo(data);
    }

    @Override
    public void onFail(String msg) {
        // A failure is logged the same way as a success, so no caller learns of it.
        controller.logInfo(msg);
    }
}
