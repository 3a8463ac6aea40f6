/*
 * Runnable that runs MCommonUtil.mapToMapTrim on the pay map and then calls the manager's doPay
 * with the manager's own context, not one supplied to the task.
 */
package com.dalterio.msdk.control;

import com.dalterio.msdk.utils.MCommonUtil;

import java.util.HashMap;

class TrimmedPayTask implements Runnable {
    final MsdkManager controller;
    private final HashMap map;

    TrimmedPayTask(MsdkManager controller, HashMap map) {
        this.controller = controller;
        this.map = map;
    }

    @Override
    public void run() {
        // 将所有的值trim
        MCommonUtil.mapToMapTrim(map);
        controller.doPay(controller.context, map);
    }
}
