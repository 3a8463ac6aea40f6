/*
 * Final step of the pay chain, given to responseParser.handlePay by PayChannelCallback. The
 * Bundle's type picks the route: new opens the SDK pay page with a PayInfoBean built from params,
 * while any other value, null included, adds the order number and channel data to params and hands
 * them to the platform's mUserPay. A failure reports onPayFail.
 */
package com.dalterio.msdk.control;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.model.bean.PayInfoBean;

import java.util.HashMap;

class PayOrderCallback implements MsdkCallback {
    final PayChannelCallback parent;
    private final HashMap params;
    private final Context context;

    PayOrderCallback(PayChannelCallback parent, HashMap cchParams, Context context) {
        this.parent = parent;
        this.params = cchParams;
        this.context = context;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // getString returns null for a missing key; the new route replaces a missing url with the
        // default page, and the other route stores any null values in params as they are.
        String order_no_m = bundle.getString("no");
        String callbackType = bundle.getString("type");
        String order_cch_data = bundle.getString("cch_data");
        String payUrl = bundle.getString("url");
        // "new" 走 SDK 自己的支付页面，否则交给渠道支付
        if ("new".equals(callbackType)) {
            PayInfoBean payInfo = new PayInfoBean();
            payInfo.setMoney((String) params.get("money"));
            payInfo.setOrder_no((String) params.get("order_no"));
            payInfo.setOrder_name((String) params.get("order_name"));
            payInfo.setOrder_ext((String) params.get("order_ext"));
            payInfo.setRole_id((String) params.get("role_id"));
            payInfo.setRole_name((String) params.get("role_name"));
            payInfo.setRole_level((String) params.get("role_level"));
            payInfo.setServer_id((String) params.get("server_id"));
            payInfo.setServer_name((String) params.get("server_name"));
            payInfo.setOrder_no_m(order_no_m);
            payInfo.setOrder_ext_m("");
            if (TextUtils.isEmpty(payUrl)) {
                payUrl = ReqUrls.API_PAY_PAGE;
            }
            // The page is shown on the controller's context, reached through parent.parent.sdk,
            // rather than the context stored here; PayDialogCallback reports its result.
            PublicUtils.showSdkPayDialog(parent.parent.sdk.context, payUrl, payInfo, new PayDialogCallback(this));
        } else {
            // params is the map passed in at construction and is changed in place, so these two
            // keys remain in it after this call.
            params.put("order_no_m", order_no_m);
            params.put("order_cch_data", order_cch_data);
            parent.parent.sdk.platformCore.mUserPay(context, params);
        }
    }

    @Override
    public void onFail(String msg) {
        parent.parent.sdk.sdkCallback.onPayFail(msg);
    }
}
