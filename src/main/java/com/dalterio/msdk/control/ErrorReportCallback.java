package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;

/**
 * Handles the result of an error report request. Both the success data and the failure message are
 * only logged at info level.
 */
class ErrorReportCallback implements HttpCallBack {
    final MsdkManager controller;

    ErrorReportCallback(MsdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String data, String msg) {
        controller.logInfo(data);
    }

    @Override
    public void onFail(String msg) {
        controller.logInfo(msg);
    }
}
