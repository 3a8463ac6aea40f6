/*
 * Builds the floating menu panel by inflating a layout and showing or hiding each row based on
 * static FloatWindowPreferences counts and a CommonDataConfig switch. It also loads optional icons
 * for the two extra rows. It then picks which red dots to show from the Bundle extras and the
 * stored display state. All seven buttons share one FloatMenuClickListener created with this
 * window. The red-dot pass writes through a FloatWindowPreferences instance, commits once, and
 * then tells FloatWindowManager whether any visible row still has a red dot. Both constructors run
 * initRootView before initViews, because initViews looks up every view inside rootView.
 */
package com.dalterio.sdk.app.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdkbase.utils.CommonUtil;

public class SdkFloatWindow extends LinearLayout {
    private static SdkFloatWindow instance = null;
    private View rootView;

    private RelativeLayout userLayout;
    private RelativeLayout bbsLayout;
    private RelativeLayout giftLayout;
    private RelativeLayout csLayout;
    private RelativeLayout changeUserLayout;
    private RelativeLayout otherLayout;
    private RelativeLayout other2Layout;
    /**
     * Left visible within the package for other classes there, such as the FloatMenuClickListener
     * built with this window.
     */
    ImageView userRedDot;
    ImageView bbsRedDot;
    ImageView giftRedDot;
    ImageView csRedDot;
    ImageView otherRedDot;
    ImageView other2RedDot;
    ImageView userButton;
    ImageView bbsButton;
    ImageView giftButton;
    ImageView csButton;
    ImageView changeUserButton;
    ImageView otherButton;
    ImageView other2Button;

    private FWClickListener itemClickListener;

    /**
     * Source of the per-row display flags and display times read in initViews.
     */
    private Bundle extras;

    Context context;
    /**
     * Holds the stored red-dot state for each row; it is created in initViews and written by
     * updateRedDot.
     */
    FloatWindowPreferences config;

    View.OnClickListener onClickListener = new FloatMenuClickListener(this);

    public SdkFloatWindow(Context context, Bundle extras) {
        super(context);
        this.context = context;
        this.extras = extras;
        initRootView();
        initViews();
    }

    /**
     * Inflated from a layout there are no extras, so every display flag reads as false.
     */
    public SdkFloatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.extras = new Bundle();
        initRootView();
        initViews();
    }

    /**
     * 加载浮动窗口布局
     */
    public View initRootView() {
        // Inflation happens once per instance; later calls return the same rootView.
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(CommonUtil.getResourcesID("sjoy_float_popwindow", "layout", context), this);
        }
        return rootView;
    }

    private void initViews() {
        // Both calls receive the same context and extras before any of the time or shown-state
        // reads below.
        config = new FloatWindowPreferences(context, extras);
        config.initWithContext(context, extras);

        userLayout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_user", "id",
                context));
        bbsLayout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_bbs", "id",
                context));
        giftLayout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_gift", "id",
                context));
        csLayout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_cs", "id", context));
        changeUserLayout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_changeuser",
                "id", context));
        otherLayout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_other", "id",
                context));
        other2Layout = (RelativeLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_other2", "id",
                context));

        // A row is shown only when its static count equals 1. Any other value, 0 or 2 included,
        // hides it with GONE, so it takes no space.
        setLayoutVisible(FloatWindowPreferences.ucShowCount, userLayout);
        setLayoutVisible(FloatWindowPreferences.ltShowCount, bbsLayout);
        setLayoutVisible(FloatWindowPreferences.gfShowCount, giftLayout);
        setLayoutVisible(FloatWindowPreferences.kfShowCount, csLayout);
        setLayoutVisible(FloatWindowPreferences.ext1ShowCount, otherLayout);
        setLayoutVisible(FloatWindowPreferences.ext2ShowCount, other2Layout);

        // Comparing from the literal side means a null switch value hides the row instead of
        // throwing.
        if ("1".equals(CommonDataConfig.getSdkFloatSwitch(context))) {
            changeUserLayout.setVisibility(VISIBLE);
        } else {
            changeUserLayout.setVisibility(GONE);
        }

        userRedDot = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_user_red", "id", context));
        bbsRedDot = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_bbs_red", "id", context));
        giftRedDot = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_gift_red", "id", context));
        csRedDot = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_cs_red", "id", context));
        otherRedDot = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_other_red", "id", context));
        other2RedDot = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_other_red2", "id", context));
        userButton = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_user_button", "id", context));
        bbsButton = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_bbs_button", "id", context));
        giftButton = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_gift_button", "id", context));
        csButton = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_cs_button", "id", context));
        changeUserButton = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_changeuser_button", "id", context));
        otherButton = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_other_button", "id", context));
        other2Button = (ImageView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_other2_button", "id", context));

        // Only the two extra rows get icons from URLs; the other buttons are not given images
        // here.
        loadImage(otherButton, 1);
        loadImage(other2Button, 2);

        userButton.setOnClickListener(onClickListener);
        bbsButton.setOnClickListener(onClickListener);
        giftButton.setOnClickListener(onClickListener);
        csButton.setOnClickListener(onClickListener);
        changeUserButton.setOnClickListener(onClickListener);
        otherButton.setOnClickListener(onClickListener);
        other2Button.setOnClickListener(onClickListener);

        // Each call passes the row's display flag, whether the stored time matches the Bundle
        // value, the stored shown state, the dot view, and the two preference keys to update.
        updateRedDot(extras.getBoolean("uc_display"), config.isBundleStringEqual("uc_display_time"), config.getUcDisplayIsShow(), userRedDot, "uc_display_time", "uc_display_isShow");
        updateRedDot(extras.getBoolean("lt_display"), config.isBundleStringEqual("lt_display_time"), config.getLtDisplayIsShow(), bbsRedDot, "lt_display_time", "lt_display_isShow");
        updateRedDot(extras.getBoolean("gf_display"), config.isBundleStringEqual("gf_display_time"), config.getGfDisplayIsShow(), giftRedDot, "gf_display_time", "gf_display_isShow");
        updateRedDot(extras.getBoolean("kf_display"), config.isBundleStringEqual("kf_display_time"), config.getKfDisplayIsShow(), csRedDot, "kf_display_time", "kf_display_isShow");
        updateRedDot(extras.getBoolean("ext1_display"), config.isBundleStringEqual("ext1_display_time"), config.getExt1DisplayIsShow(), otherRedDot, "ext1_display_time", "ext1_display_isShow");
        updateRedDot(extras.getBoolean("ext2_display"), config.isBundleStringEqual("ext2_display_time"), config.getExt2DisplayIsShow(), other2RedDot, "ext2_display_time", "ext2_display_isShow");

        // commitChanges follows all six updateRedDot calls, so it covers every write they make.
        // hasRedDot runs only after both the row and the dot visibility passes, because it reads
        // both.
        config.commitChanges();
        // This cast means the window must be built with an Activity context.
        FloatWindowManager.getInstance((Activity) context).setVisible(hasRedDot());
    }

    /**
     * Decides one row's dot. If show is false, the dot is hidden and nothing is written. If show
     * is true with a new time (timeMatch false), the time is stored, the dot is shown and isShow
     * is set to false. If the time matches, the dot is shown while the stored isShow is false and
     * hidden once it is true. For example, a row flagged again with the same time after isShow
     * became true keeps its dot hidden.
     */
    private void updateRedDot(Boolean show, Boolean timeMatch, Boolean isShow, ImageView redDot, String time, String isShowString) {
        if (show) {
            if (timeMatch) {
                if (!isShow) {
                    redDot.setVisibility(VISIBLE);
                    config.putBundleBoolean(isShowString, false);
                } else {
                    redDot.setVisibility(INVISIBLE);
                }
            } else {
                config.putBundleString(time);
                redDot.setVisibility(VISIBLE);
                config.putBundleBoolean(isShowString, false);
            }
        } else {
            redDot.setVisibility(INVISIBLE);
        }
    }

    void resetImage(ImageView redDot) {

    }

    /**
     * A dot counts only when its row is also VISIBLE, so a GONE row with a shown dot does not mark
     * the window. A dot set to INVISIBLE never counts.
     */
    public Boolean hasRedDot() {
        return (userLayout.getVisibility() == VISIBLE && userRedDot.getVisibility() == VISIBLE) ||
                (bbsLayout.getVisibility() == VISIBLE && bbsRedDot.getVisibility() == VISIBLE) ||
                (giftLayout.getVisibility() == VISIBLE && giftRedDot.getVisibility() == VISIBLE) ||
                (csLayout.getVisibility() == VISIBLE && csRedDot.getVisibility() == VISIBLE) ||
                (otherLayout.getVisibility() == VISIBLE && otherRedDot.getVisibility() == VISIBLE) || (other2Layout.getVisibility() == VISIBLE && other2RedDot.getVisibility() == VISIBLE);
    }

    public void setItemClickListener(FWClickListener listener) {
        itemClickListener = listener;
    }

    void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private void setLayoutVisible(int isVisible, RelativeLayout relativeLayout) {
        if (isVisible == 1) {
            relativeLayout.setVisibility(VISIBLE);
        } else {
            relativeLayout.setVisibility(GONE);
        }
    }

    /**
     * Item 1 reads ext1IconUrl and any other number reads ext2IconUrl. A null or empty URL returns
     * before any load starts.
     */
    private void loadImage(ImageView logoImg, int itemNum) {
        String url;
        if (itemNum == 1) {
            url = FloatWindowPreferences.ext1IconUrl;
        } else {
            url = FloatWindowPreferences.ext2IconUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // FloatWindowLogoCallback receives this window and the button to fill; the load result is
        // handled there.
        new OpenImageUtils(context).loadBitmap(url, new FloatWindowLogoCallback(this, logoImg));
    }

    public interface FWClickListener {
        void onItemClick();
    }
}
