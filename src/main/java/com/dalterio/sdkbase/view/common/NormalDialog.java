/*
 * Builds the two-button dialog's whole view tree in code from the settings in BaseAlertDialog: a
 * rounded background, the content text, a 1-px divider, then a row of two equal-width buttons
 * split by a 1-px line. onCreate reads the settings once, so changes made after the dialog is
 * first created don't show. button gives each button a pressed-state background rounded only at
 * its outer bottom corner, and sends taps to leftListener or rightListener.
 */
package com.dalterio.sdkbase.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterio.sdkbase.utils.CommonUtil;

/**
 * 内容加左右两个按钮的提示框，界面由代码生成
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    /**
     * Default labels; nothing in this class changes them.
     */
    private String leftText = "进入游戏";
    private String rightText = "绑定账号";

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, so this runs before
        // super.onCreate and setContentView.
        if (!titleShow) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // cornerRadius is kept in dp and converted here for the background.
        float radius = CommonUtil.dip2px(context, cornerRadius);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        root.setBackground(bg);

        TextView contentView = new TextView(context);
        int padding = CommonUtil.dip2px(context, 15);
        // Gives 15 dp at the sides and 30 dp above and below the text.
        contentView.setPadding(padding, padding * 2, padding, padding * 2);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1-px line; each
        // button is 45 dp tall.
        buttons.addView(button(leftText, leftBtnTextSize, leftBtnTextColor, true, false),
                new LinearLayout.LayoutParams(0, CommonUtil.dip2px(context, 45), 1));
        View middle = new View(context);
        middle.setBackgroundColor(dividerColor);
        buttons.addView(middle, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(button(rightText, rightBtnTextSize, rightBtnTextColor, false, true),
                new LinearLayout.LayoutParams(0, CommonUtil.dip2px(context, 45), 1));
        root.addView(buttons);

        // For example, 1080 px at the default 0.8 gives 864 px; the cast drops any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window's own background is cleared so the rounded corners of root show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text, float size, int color, final boolean left, boolean right) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        button.setTextColor(color);
        float r = CommonUtil.dip2px(getContext(), cornerRadius);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(btnPressColor);
        // GradientDrawable radii come in x,y pairs, clockwise from top-left, so the third and
        // fourth pairs are bottom-right and bottom-left. The right button rounds only its
        // bottom-right corner and the left only its bottom-left, matching the dialog's outer
        // corners.
        pressed.setCornerRadii(new float[]{0, 0, 0, 0, right ? r : 0, right ? r : 0, left ? r : 0, left ? r : 0});
        StateListDrawable states = new StateListDrawable();
        // Only the pressed state has a drawable, so at rest the button has no background of its
        // own and the dialog background shows through.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        button.setBackground(states);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is picked when the tap happens, so listeners set after onCreate
                // still take effect.
                ButtonClickListener listener = left ? leftListener : rightListener;
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
