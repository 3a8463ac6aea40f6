package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;

class ConfigStepThreeCallback implements HttpCallBack {
    final ConfigStepTwoCallback parent;
    private final boolean showLoading;

    ConfigStepThreeCallback(ConfigStepTwoCallback parent, boolean showLoading) {
        this.parent = parent;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // Posts message 0 with showLoading as its object, delayed by 200 ms. The delay applies only
        // after all three steps succeed.
        parent.parent.controller.handler.sendMessageDelayed(parent.parent.controller.handler.obtainMessage(0, showLoading), 200L);
    }

    @Override
    public void onFail(String msg) {
        parent.parent.controller.showToast(msg);
        parent.parent.controller.onInitError(msg);
    }
}
