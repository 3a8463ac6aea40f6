/*
 * Last step of the payment chain. It builds a new PayInfoBean from the original pay data plus the
 * order number and extension field from the parsed result, then opens the in-SDK pay web page.
 */
package com.dalterio.sdk.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.interfaces.ResultCallback;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.bean.PayInfoBean;

class PayResultCallback implements ResultCallback {
    private final PayInfoBean payBean;
    private final SdkActionCallback callback;
    private final Context context;
    final PayOrderCallback parent;

    PayResultCallback(PayOrderCallback payOrderCallback, PayInfoBean payInfo, Context context, SdkActionCallback callback) {
        parent = payOrderCallback;
        payBean = payInfo;
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void onSuccess(Bundle bundle) {
        PayInfoBean resultBean = new PayInfoBean();
        PayInfoBean.copy(resultBean, payBean);
        String order_no = bundle.getString("no");
        String order_ext = bundle.getString("ext");
        // TextUtils.isEmpty treats null and "" alike, so a bundle with no url or an empty one
        // falls back to ReqUrls.API_PAY_PAGE; any other value is used as given.
        String url = TextUtils.isEmpty(bundle.getString("url")) ? ReqUrls.API_PAY_PAGE : bundle.getString("url");
        resultBean.setOrder_no_m(order_no);
        resultBean.setOrder_ext_m(order_ext);
        // SdkSelfImpl is reached through the parent links of PayOrderCallback and PayHttpCallback,
        // so each step of the chain must keep its parent.
        parent.parent.sdk.showPayWeb(context, url, resultBean, callback);
    }

    @Override
    public void onFail(String msg) {
        callback.onFailed(msg);
    }
}
