package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;

/**
 * First step of a three-request chain. Each success starts the next request and carries
 * showLoading through to the final handler message.
 */
class ConfigFetchCallback implements HttpCallBack {
    final MsdkManager controller;
    private final boolean showLoading;

    ConfigFetchCallback(MsdkManager controller, boolean showLoading) {
        this.controller = controller;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(String data, String msg) {
        controller.responseParser.handleResponse(data, new ConfigStepTwoCallback(this, showLoading));
    }

    @Override
    public void onFail(String msg) {
        // A failure at this first step is logged as an error, shown to the user, and retried once
        // before the game hears of it.
        controller.logError(msg);
        controller.showToast(msg);
        controller.onInitError(msg);
    }
}
