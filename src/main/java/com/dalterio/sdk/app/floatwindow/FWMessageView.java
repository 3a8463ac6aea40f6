/*
 * A small single-line bubble view that inflates its layout into itself and shows a fixed
 * new-message text taken from string resources. setPosition swaps the bubble background to match
 * the side the floating button is docked on. It returns the view itself, so the caller can attach
 * the result straight away.
 */
package com.dalterio.sdk.app.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterio.sdkbase.utils.CommonUtil;

public class FWMessageView extends LinearLayout {
    private static FWMessageView instance = null;
    private Context context;
    private View rootView;

    private LinearLayout messageLayout;
    private TextView messageText;

    public FWMessageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FWMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Only LEFT selects the left background; every other value, null included, falls to the
     * right-hand one.
     */
    public View setPosition(DockSide side) {
        if (side == DockSide.LEFT) {
            messageLayout.setBackgroundResource(CommonUtil.getResourcesID("sjoy_floatbutton_message_left", "drawable",
                    context));
        } else {
            messageLayout.setBackgroundResource(CommonUtil.getResourcesID("sjoy_floatbutton_message_right", "drawable",
                    context));
        }
        return this;
    }

    private void initView() {
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing this as the root attaches the inflated views as children of this
            // LinearLayout rather than returning a detached tree.
            rootView = inflater.inflate(context.getResources().getIdentifier("sjoy_float_message_view", "layout",
                    context.getPackageName()), this);
        }
        messageLayout = (LinearLayout) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_message_layout",
                "id", context));
        messageText = (TextView) rootView.findViewById(CommonUtil.getResourcesID("sjoy_float_message_txt", "id",
                context));
        // setSingleLine keeps the message on one line, so the bubble does not grow taller with
        // longer text.
        messageText.setSingleLine();
        messageText.setText(CommonUtil.getStringByName("sjoy_float_window_new_message", context));
    }
}
