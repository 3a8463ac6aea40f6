/*
 * Turns a page URL into one that carries the current player's session token, role, server, app
 * version and device details. buildSignedUrl collects these from SdkSettings and the device
 * helpers. PublicUtils then signs and encodes them, and the resulting query string is appended to
 * the URL.
 */
package com.dalterio.msdk.http;

import android.content.Context;
import android.os.Build;

import com.dalterio.msdk.model.SdkSettings;
import com.dalterio.msdk.utils.MCommonUtil;
import com.dalterio.sdk.core.utils.PublicUtils;
import com.dalterio.open.common.AppUtils;
import com.dalterio.open.common.DeviceUtils;

import java.util.HashMap;

public class SignedUrlBuilder {
    /**
     * Adds the role, device and app parameters as a query string after PublicUtils signs them.
     * originalUrl must not be null.
     */
    public String buildSignedUrl(Context context, String originalUrl) {
        // Values are read from SdkSettings at call time, so the URL reflects whatever role and
        // token are stored at that moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("sversion", SdkSettings.getSdkVersion(context));
        params.put("access_token", SdkSettings.getUserToken(context));
        params.put("role_id", SdkSettings.getRoleId(context));
        params.put("role_name", SdkSettings.getRoleName(context));
        params.put("role_level", SdkSettings.getRoleLevel(context));
        params.put("sid", SdkSettings.getRoleServerId(context));
        params.put("sname", SdkSettings.getRoleServerName(context));
        params.put("os", "android");
        params.put("app_ver", AppUtils.getAppVersionName(context));
        params.put("device_model", DeviceUtils.getModel());
        params.put("device_brand", DeviceUtils.getManufacturer());
        params.put("os_ver", Build.VERSION.RELEASE);
        params.put("net", MCommonUtil.getNetWorkTypeName(context));
        
        // The whole map is passed to httpSignParamsCommon before encoding, so a parameter added to
        // the URL after this point is not part of what was signed.
        String paramsStr = PublicUtils.buildUrlParams(PublicUtils.httpSignParamsCommon(context, params));
        
        // The separator depends on whether any "?" appears anywhere in the URL. For example,
        // "page?a=1" becomes "page?a=1&<params>" and "page" becomes "page?<params>".
        if (originalUrl.contains("?")) {
            originalUrl = originalUrl + "&" + paramsStr;
        } else {
            originalUrl = originalUrl + "?" + paramsStr;
        }
        
        return originalUrl;
    }
}
