/*
 * Turns web page load events into pay dialog UI: a loading indicator on start, percentage text
 * while loading, and the dialog shown once the page is done. On error it reports failure to the
 * static callback and closes the dialog.
 */
package com.dalterio.sdk.core.web;

import com.dalterio.sdk.core.interfaces.SdkWebCallback;

class PayWebCallback implements SdkWebCallback {
    final PayWebDialog dialog;
    PayWebCallback(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void loadStart(String url) {
        dialog.showLoading();
    }

    @Override
    public void loading(int progress) {
        dialog.setLoadingMessage(" "+progress+" %");
    }

    @Override
    public void loadFinish() {
        try {
            dialog.show();
            dialog.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadError(String message) {
        if(null != PayWebDialog.callback)
            PayWebDialog.callback.onFailed(message);
        try{
            dialog.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // This runs in finally, so the user sees the message even when dismissing throws.
            dialog.showToast(message);
        }
    }
}
