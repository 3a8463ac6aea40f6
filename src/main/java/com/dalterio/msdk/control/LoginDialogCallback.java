/*
 * Handles a parsed login result. It may first show a media dialog described by JSON in the
 * "dialog" entry. It then either treats the login as a change to a new account, or builds a token
 * bundle and hands it on directly or after an app-active check run by the controller.
 */
package com.dalterio.msdk.control;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalterio.msdk.interfaces.LoginCallback;
import com.dalterio.msdk.interfaces.MsdkCallback;
import com.dalterio.msdk.utils.MJsonObjUtils;
import com.dalterio.sdk.core.utils.PublicUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDialogCallback implements MsdkCallback {
    final LoginHttpCallback parent;
    private final LoginCallback callback;

    LoginDialogCallback(LoginHttpCallback parent, LoginCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle data) {
        String dialog = data.getString("dialog");
        if (!TextUtils.isEmpty(dialog)) {
            try {
                JSONObject object = new JSONObject(dialog);
                String url = MJsonObjUtils.getJsonStr(object, "url");
                // The close control is hidden only when "state" is exactly "2"; any other value,
                // including a missing one, shows it.
                boolean showClose = !"2".equals(MJsonObjUtils.getJsonStr(object, "state"));
                PublicUtils.showMediaDialog(parent.owner.context, url, showClose, true, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For a "new" login the controller's userLoginS runs first and then the caller gets
        // onSwitch, with no token bundle built.
        if ("new".equals(data.getString("type"))) {
            parent.owner.userLoginS(parent.owner.context);
            callback.onSwitch();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("token", data.getString("token"));
            bundle.putString("cch_data", data.getString("cch_data"));
            String activeTime = data.getString("app_active");
            // With no "app_active" value the bundle goes straight to the caller; otherwise
            // delivery waits until checkAppActive calls the LoginResultAdapter.
            if (TextUtils.isEmpty(activeTime)) {
                callback.onSuccess(bundle);
            } else {
                parent.owner.checkAppActive(activeTime, new LoginResultAdapter(this, callback, bundle));
            }
        }
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
