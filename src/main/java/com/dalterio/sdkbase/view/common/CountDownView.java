/*
 * Drives a TextView through a countdown using CountDownUtil callbacks. At start the view is
 * disabled. Each tick shows the remaining count, for example "5s", in a countdown color. At the
 * end the original text returns with a 10 sp size and a black color, and the view is enabled
 * again. startCountDown and stopCountDown only forward to the util.
 */
package com.dalterio.sdkbase.view.common;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.dalterio.sdkbase.utils.CountDownUtil;

/**
 * 描述: 倒计时View
 */

public class CountDownView {

    private CountDownUtil countDownUtil;

    public CountDownView(final TextView tvCodeCount, int countNumber, final Activity activity) {
        // Read once, before any tick replaces it, so onEnd can restore it; the cast requires the
        // text to be a plain String.
        final String tvDefaultText = (String) tvCodeCount.getText();
        countDownUtil = new CountDownUtil(countNumber);
        countDownUtil.setFeedBack(new CountDownUtil.CountDownFeedBack() {

            @Override
            public void onEnd() {
                tvCodeCount.setText(tvDefaultText);
                tvCodeCount.setTextSize(10f);
                tvCodeCount.setTextColor(activity.getResources().getColor(getResourcesID("sjoy_login_text_black", "color", activity)));
                tvCodeCount.setEnabled(true);
                tvCodeCount.setClickable(true);
            }

            @Override
            public void onStart() {
                tvCodeCount.setEnabled(false);
                tvCodeCount.setClickable(false);
            }

            @Override
            public void onTick(int countTime) {
                tvCodeCount.setText(countTime + "s");
                tvCodeCount.setTextColor(activity.getResources().getColor(getResourcesID("sjoy_countdown_number", "color", activity)));
            }

        });
    }

    /**
     * 获取资源Id
     *
     * @param name name
     * @param type type
     * @return int
     */
    final int getResourcesID(String name, String type, Activity activity) {
        // Stays 0 when the lookup throws, so callers get 0 rather than an exception.
        int id = 0;
        try {
            id = activity.getResources().getIdentifier(name, type, activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("CountDownView", "资源未找到：name=" + name + "_type=" + type);
        }
        return id;
    }


    public void startCountDown() {
        countDownUtil.start();
    }

    public void stopCountDown() {
        countDownUtil.cancel();
    }

}
