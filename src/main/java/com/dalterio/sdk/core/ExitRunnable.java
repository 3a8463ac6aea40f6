package com.dalterio.sdk.core;

import android.content.Context;

import com.dalterio.sdk.app.exit.ExitDialog;
import com.dalterio.sdk.app.exit.ExitDialogForSecond;
import com.dalterio.sdk.core.http.ReqUrls;
import com.dalterio.sdk.core.interfaces.SdkActionCallback;
import com.dalterio.sdk.core.model.LoginConfig;

import java.util.List;

/**
 * Runs on the main looper. It chooses the exit dialog from the stored exit-games json.
 */
class ExitRunnable implements Runnable {
    private final Context context;
    private final SdkActionCallback callback;
    private final String cancelTip;
    final SdkSelfImpl sdk;

    ExitRunnable(SdkSelfImpl sdk, Context context, SdkActionCallback callback, String cancelTip) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
        this.cancelTip = cancelTip;
    }

    @Override
    public void run() {
        String exitGamesJson = LoginConfig.getExitGamesJson(context);
        List list = sdk.httpApi.parseExitGames(exitGamesJson);
        // With no stored json, parseExitGames gives null and the plain ExitDialog shows. A null
        // parse result shows the plain ExitDialog only when URL_EXIT_IMAGE is set; a non-null list
        // shows the list dialog instead.
        if ((null == list && null != ReqUrls.URL_EXIT_IMAGE)) {//显示第一种退出框
            ExitDialog dialog = new ExitDialog(context, new ExitDialogCallback(this, callback, cancelTip));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (null != list) {//显示第二种退出框
            ExitDialogForSecond secondDialog = new ExitDialogForSecond(context, list, new SecondExitDialogCallback(this, callback, cancelTip));
            secondDialog.setCancelable(true);
            secondDialog.setCanceledOnTouchOutside(true);
            secondDialog.show();
        }
    }
}
