package com.dalterio.msdk.control;

import android.content.DialogInterface;

import com.dalterio.msdk.interfaces.MResultCallback;

class NoticeDismissCallback implements DialogInterface.OnDismissListener {
    final ShowNoticeCallback parent;
    private final MResultCallback callback;

    NoticeDismissCallback(ShowNoticeCallback parent, MResultCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.onSuccess();
    }
}
