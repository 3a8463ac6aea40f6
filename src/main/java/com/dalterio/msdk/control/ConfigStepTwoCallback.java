package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;

/**
 * Second step: the response data goes to handleInit. A failure here is shown as a toast but is not
 * logged, unlike step one.
 */
class ConfigStepTwoCallback implements HttpCallBack {
    final ConfigFetchCallback parent;
    private final boolean isSwitch;

    ConfigStepTwoCallback(ConfigFetchCallback parent, boolean isSwitch) {
        this.parent = parent;
        this.isSwitch = isSwitch;
    }

    @Override
    public void onSuccess(String data, String msg) {
        parent.controller.httpRequest.handleInit(data, new ConfigStepThreeCallback(this, isSwitch));
    }

    @Override
    public void onFail(String msg) {
        parent.controller.showToast(msg);
        parent.controller.onInitError(msg);
    }
}
