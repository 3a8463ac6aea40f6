package com.dalterio.msdk.control;

import com.dalterio.msdk.interfaces.HttpCallBack;
import com.dalterio.msdk.interfaces.MResultCallback;
import com.dalterio.msdk.views.ActivationDialog;

/**
 * Last step of the channel chain. The caller hears success either right away or only after the
 * notice is closed.
 */
class ShowNoticeCallback implements HttpCallBack {
    final ChannelLoginCallback parent;
    private final String title;
    private final String content;
    private final String button;
    private final MResultCallback callback;

    ShowNoticeCallback(ChannelLoginCallback parent, String title, String content, String button, MResultCallback callback) {
        this.parent = parent;
        this.title = title;
        this.content = content;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url, String callbackData) {
        // 返回 "0" 时先弹窗，关闭后再继续；否则直接继续
        if ("0".equals(url)) {
            ActivationDialog dialog = new ActivationDialog(parent.parent.sdk.context);
            dialog.setActivationInfo(title,
                    content, button);
            // Success is reported only on dismiss, so the flow waits until the dialog goes away,
            // however the user closes it.
            dialog.setOnDismissListener(new NoticeDismissCallback(this, callback));
            dialog.show();
        } else {
            callback.onSuccess();
        }
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
