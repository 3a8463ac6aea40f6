/*
 * Builds signed request parameters and the query URLs for the pay and web pages. buildPayUrl and
 * buildWebUrl fill a map with page fields and pass it to appendCommonParams, which adds time, game
 * and device fields and then calls signParams. signParams adds a sign built from the sorted
 * non-empty values plus the game key. toQueryString then URL-encodes the values, and the result is
 * joined onto the given URL. The same map object is filled in place and returned at each step.
 */
package com.dalterio.sdk.core.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.model.bean.PayInfoBean;
import com.dalterio.sdk.core.utils.SdkHelper;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 请求参数构造
 */
public class RequestParamBuilder {
    /**
     * The sign covers these raw values before toQueryString encodes them; these are the _m order
     * getters, not the ones createPayOrder uses.
     */
    public String buildPayUrl(Context context, String payUrl, PayInfoBean payInfo, boolean needSign) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_money", payInfo.getMoney());//实际支付金额
        params.put("app_subject", payInfo.getOrder_name());//商品名字
        params.put("m_order_no", payInfo.getOrder_no_m());//游戏订单号
        params.put("m_ext", payInfo.getOrder_ext_m());//透传参数
        params.put("access_token", CommonDataConfig.getUserToken(context));
        params = appendCommonParams(context, params);
        String toQueryString = toQueryString(params);
        String payUrlParams;
        // A URL that already has a query gets the params after '&', so "/pay?x=1" becomes
        // "/pay?x=1&..."; otherwise "/pay" becomes "/pay?...".
        if (payUrl.contains("?")) {
            payUrlParams = payUrl + "&" + toQueryString;
        } else {
            payUrlParams = payUrl + "?" + toQueryString;
        }
        SdkLog.logWarn("支付页面请求参数----->" + payUrlParams);
        return payUrlParams;
    }

    public String buildWebUrl(Context context, String webUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sversion", CommonDataConfig.getSdkVersion(context));
        params.put("access_token", CommonDataConfig.getUserToken(context));
        params.put("role_id", CommonDataConfig.getRoleId(context));
        params.put("role_name", CommonDataConfig.getRoleName(context));
        params.put("role_level", CommonDataConfig.getRoleLevel(context));
        params.put("sid", CommonDataConfig.getRoleServerId(context));
        params.put("sname", CommonDataConfig.getRoleServerName(context));
        params.put("os", "android");
        params = appendCommonParams(context, params);
        String toQueryString = toQueryString(params);
        String webUrlParams;
        if (webUrl.contains("?")) {
            webUrlParams = webUrl + "&" + toQueryString;
        } else {
            webUrlParams = webUrl + "?" + toQueryString;
        }
        SdkLog.logWarn("Web页面请求参数----->" + webUrlParams);
        return webUrlParams;
    }

    /**
     * Adds the fields every request carries and signs last, so anything put into the map after
     * this call is not covered by sign. The map must not be null, because put throws before the
     * null check in signParams is reached.
     */
    public HashMap<String, String> appendCommonParams(Context context, HashMap<String, String> params) {
        // Seconds, not milliseconds: 12345678 ms gives "12345".
        params.put("tm", "" + System.currentTimeMillis() / 1000);
        params.put("app_id", CommonDataConfig.getGameId(context));
        params.put("cch_id", CommonDataConfig.getGameCchId(context));
        params.put("md_id", CommonDataConfig.getGameMdId(context));
        params.put("device_id", new SdkHelper(context).getMobileDevid());
        return signParams(context, params);
    }

    /**
     * Uses only entries whose value is non-empty, with keys in ascending String order. For
     * example, {b=2, a=1, c=""} gives "a=1&b=2&" followed by the game key. That text goes through
     * CommonUtil.Md5, is lowercased and is stored under "sign". Returns null only for a null map.
     */
    public HashMap<String, String> signParams(Context context, HashMap<String, String> params) {
        if (params != null) {
            //按键名排序
            Set<String> keySet = params.keySet();

            String[] keyArray = new String[keySet.size()];

            int i = 0;
            for (String key : keySet) {
                keyArray[i] = key;
                i++;
            }

            // HashMap iteration order is unspecified, so sorting gives the hash input a fixed
            // order; uppercase keys sort before lowercase ones.
            Arrays.sort(keyArray);
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < keyArray.length; j++) {
                String key = keyArray[j];
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    stringBuilder.append(key + "=" + value + "&");
                }

            }
            stringBuilder.append(CommonDataConfig.getGameKey(context));
            String sign = CommonUtil.Md5(stringBuilder.toString()).toLowerCase();
            params.put("sign", sign);
            return params;
        }
        return null;
    }

    //将HashMap内的参数变成url的样子（值经过URL编码），根据结尾的&来判断
    public String toQueryString(HashMap<String, String> params) {
        String result = null;
        if (params != null) {
            // Pairs follow HashMap iteration order, which need not match the sorted sign order;
            // only values are encoded, and keys go in as they are.
            StringBuilder sBuilder = new StringBuilder();
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();
                sBuilder.append(key + "=" + Uri.encode(String.valueOf(value)) + "&");
            }

            String tmpStr = sBuilder.toString();
            // Cuts the trailing '&'. An empty map gives pos -1 and substring throws; the build
            // methods never hit this because appendCommonParams always adds entries.
            int pos = tmpStr.lastIndexOf("&");
            result = tmpStr.substring(0, pos);
        }
        return result;
    }
}
