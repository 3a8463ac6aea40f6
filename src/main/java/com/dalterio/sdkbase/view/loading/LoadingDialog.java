/*
 * Shows a modal loading box, built in code, with a LoadingSmile animation above a caption, and
 * keeps it open for a minimum time. show() posts handler message 0 after 100 ms; that message
 * starts the animation and schedules message 1 after showTime seconds, which marks the minimum
 * time as over. Until then dismiss() only records the request, so a quick show/dismiss pair still
 * stays visible for the full time. Both flags are cleared after each real dismissal so the dialog
 * can be shown again.
 */
package com.dalterio.sdkbase.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterio.sdkbase.utils.CommonUtil;

public class LoadingDialog extends Dialog {


    private TextView mTextView;
    private CharSequence mMessage;
    private Context mContext;
    LoadingSmile mLoading;
    /**
     * Minimum display time in seconds; with the default 1 the dialog stays about 1100 ms, counting
     * the 100 ms start delay.
     */
    int showTime = 1;
    /**
     * Set by message 1 when the minimum time is over.
     */
    boolean isDefaultTimeEnd = false;
    /**
     * Set when dismiss() is called before the minimum time is over.
     */
    boolean isUserTimeEnd = false;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    LoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme_main", "style", mContext));

        RelativeLayout root = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        root.setLayoutParams(lp);
        root.setGravity(Gravity.CENTER);

        RelativeLayout loadingBox = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(mContext, 120),
                CommonUtil.dip2px(mContext, 120));
        loadingBox.setGravity(Gravity.CENTER);
        int padding = CommonUtil.dip2px(mContext, 10);
        int background = CommonUtil.getResourcesID("sjoy_bg_loading", "drawable", mContext);

        loadingBox.setPadding(padding, padding, padding, padding);
        loadingBox.setBackgroundResource(background);

        root.addView(loadingBox, params);


        mLoading = new LoadingSmile(mContext);
        // The caption's BELOW rule refers to this id, so it is set before that rule is built.
        mLoading.setId(1); //一般在java要设置View的id，需要调用这个方法，这个是int类型的数据
        params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(mContext, 50),
                CommonUtil.dip2px(mContext, 50));

        params.bottomMargin = CommonUtil.dip2px(mContext, 10);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL); //设置组件在父容器中水平居中
        loadingBox.addView(mLoading, params);


        mTextView = new TextView(mContext);
        // A message set before onCreate is used here; a null or empty one falls back to the
        // sjoy_loading string.
        mTextView.setText(TextUtils.isEmpty(mMessage) ? CommonUtil.getStringByName("sjoy_loading", mContext) : mMessage);
        mTextView.setTextColor(CommonUtil.getColorByName("sjoy_white", mContext));
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.BELOW, mLoading.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingBox.addView(mTextView, params);

        setContentView(root);
    }

    /**
     * Set the text to display in the dialog.
     */
    public void setLoadingMessage(CharSequence message) {
        mMessage = message;
        // A null or empty message is stored but leaves the shown text unchanged.
        if (!TextUtils.isEmpty(mMessage)) {
            // Before onCreate has built the views, the message is only stored; onCreate shows it.
            if (mTextView == null) {
                return;
            }

            mTextView.setText(mMessage);
        }
    }

    /*
     * 设置showTime  目前设置大于1s
     */
    public void setShowTime(int seconds){
        // Values of 1 or less are ignored and the previous time is kept; for example 3 makes
        // message 1 arrive 3000 ms after the animation starts.
        if (seconds>1){
            showTime = seconds;
        }
    }

    @Override
    public void show() {
        // Message 0 is queued before the window opens; the handler runs it on the thread that
        // created the dialog.
        mHandler.sendEmptyMessageDelayed(0, 100);
        super.show();

    }

    @Override
    public void dismiss() {
        // Closing waits for the minimum display time, unless the owning activity is closing and
        // its window with it. An earlier call only records the request, and message 1 then calls
        // dismiss() again.
        if (isDefaultTimeEnd || (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()))){
            mLoading.stopAnim();
            super.dismiss();
            // Cleared after a real close, so the next show() again waits the full time.
            resetAttr();
        }else {
            isUserTimeEnd = true;
        }
    }

    private void resetAttr(){
        isDefaultTimeEnd = false;
        this.isUserTimeEnd = false;
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mLoading.startAnim();
                    // Seconds are turned into milliseconds here, so showTime 2 schedules message 1
                    // 2000 ms later.
                    sendEmptyMessageDelayed(1,showTime*1000);
                    break;
                case 1:
                    isDefaultTimeEnd = true;
                    // A dismiss() arrived before the time ran out. With isDefaultTimeEnd now true,
                    // it closes the dialog, unless the owning activity is destroyed and its window gone.
                    if (isUserTimeEnd && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())){dismiss();}
                    break;
            }
        }
    };
}
