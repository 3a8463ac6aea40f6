/*
 * Fills a PayInfoBean with fixed sample order, role and server values and hands it to the SDK pay
 * flow, with PayResultCallback reporting the result.
 */
package com.dalterio.sdk.app;

import com.dalterio.sdk.core.model.bean.PayInfoBean;

class PayRunnable implements Runnable {
    final PayClickListener clickListener;

    PayRunnable(PayClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void run() {
        PayInfoBean payInfoBean = new PayInfoBean();
        // The amount goes in as a decimal string, not a number.
        payInfoBean.setMoney("0.1");        // 充值金额
        // The order number is a fixed prefix plus the current epoch milliseconds, so at 12345 ms
        // it would be s_oder_12345. Two calls in the same millisecond get the same number.
        payInfoBean.setOrder_no("s_oder_"+System.currentTimeMillis());      // 订单号
        payInfoBean.setOrder_name("一毛钱都不给我");       // 商品名称
        payInfoBean.setOrder_ext("!*()");        // 拓展字段
        payInfoBean.setRole_id("110");       // 角色ID
        payInfoBean.setRole_name("张三李四");      // 角色名称
        payInfoBean.setRole_level("12");     // 角色等级
        payInfoBean.setServer_id("131415");      // 服务器ID
        payInfoBean.setServer_name("梦回大唐");    // 服务器名称
        clickListener.activity.sdkCore.userPay(clickListener.activity, payInfoBean, new PayResultCallback(this));
    }
}
