/*
 * Second link of a chained configuration load: a success hands the response on to the next parsing
 * step, and a failure shows the message and reports an init error.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;

class ConfigStepTwoCallback implements HttpCallBack {
    final ConfigFetchCallback parent;
    private final boolean showLoading;

    ConfigStepTwoCallback(ConfigFetchCallback parent, boolean showLoading) {
        this.parent = parent;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(String data, String msg) {
        // The same showLoading flag is passed on, so the step-three callback can put it in the
        // final handler message.
        parent.controller.responseParser.handleInit(data, new ConfigStepThreeCallback(this, showLoading));
    }

    @Override
    public void onFail(String msg) {
        parent.controller.showToast(msg);
        parent.controller.onInitError(msg);
    }
}
