/*
 * Shows a modal guide panel with a picture, a button that advances the picture, and two buttons
 * whose labels come from the caller. The constructor records the screen size. onCreate inflates
 * the layout by resource name, sizes the panel from the screen width and attaches one shared
 * GuideDialogClickListener to all three buttons. That handler reads the button, image, context and
 * listener fields directly, so they must stay visible within the package. Button presses reach the
 * outside only through the ConfirmListener given to setConfirmListener.
 */
package com.dalterio.sdk.app.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalterio.sdkbase.utils.CommonUtil;

public class FWGuideDialog extends Dialog {
    Button contentButton;
    Button cancelButton;
    Button setButton;
    ImageView guideImage;
    Context context;

    private LinearLayout backgroundLayout;
    private WindowManager windowManager;
    private Display display;
    private int screenWidth;
    private int screenHeight;
    /**
     * These defaults are always replaced by the constructor arguments before onCreate reads them.
     */
    private String cancelText = "关闭";
    private String setText = "设置";

    ConfirmListener confirmListener;
    View.OnClickListener clickListener = new GuideDialogClickListener(this);

    public FWGuideDialog(Context context, String cancel, String set) {
        super(context);

        this.context = context;

        cancelText = cancel;
        setText = set;

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // The width and height are read only here, so they keep their construction-time values for
        // the life of this dialog instance, even if the screen later rotates.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContext().setTheme(CommonUtil.getResourcesID("sjoy_dialog_theme", "style", context));
        setContentView(getResourceId(context, "sjoy_float_guide", "layout"));
        backgroundLayout = (LinearLayout) findViewById(getResourceId(context, "lLayout_bg", "id"));

        contentButton = (Button) findViewById(getResourceId(context, "content", "id"));
        cancelButton = (Button) findViewById(getResourceId(context, "cancle", "id"));
        setButton = (Button) findViewById(getResourceId(context, "toset", "id"));
        guideImage = (ImageView) findViewById(getResourceId(context, "img", "id"));

        cancelButton.setText(cancelText);
        setButton.setText(setText);
        guideImage.setImageResource(getResourceId(context, "sjoy_float_guide_one", "drawable"));

        // Both sizes come from the screen width, so the panel keeps a fixed shape. For example, a
        // portrait width of 1000 px gives 880 px wide and about 560 px high (1000 × 0.80 × 0.7).
        // Landscape uses 60% of the width, with a height of 0.55 × 0.7 of the width.
        FrameLayout.LayoutParams params = null;
        if (CommonUtil.isScreenLandscape(context)) {
            params = new FrameLayout.LayoutParams((int) (screenWidth * 0.6),
                    (int) (screenWidth * 0.55 * 0.7));
        } else {
            params = new FrameLayout.LayoutParams((int) (screenWidth * 0.88),
                    (int) (screenWidth * 0.80 * 0.7));
        }

        params.gravity = Gravity.CENTER;

        backgroundLayout.setLayoutParams(params);

        contentButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        setButton.setOnClickListener(clickListener);

        // Touches outside the panel do not close it, so it is closed by the cancel and set buttons
        // through the listener.
        this.setCanceledOnTouchOutside(false);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Looks up a resource by name and type in the app's own package; getIdentifier returns 0 when
     * no resource of that name exists.
     */
    public static int getResourceId(Context context, String valueName, String categoryName) {
        return context.getResources().getIdentifier(valueName, categoryName, context.getPackageName());
    }

    public interface ConfirmListener {
        /**
         * 点击设置按钮后，跳转到系统设置的接口
         */
        void onToSet();

        /**
         * 点击关闭按钮的回调接口
         */
        void onCancel();
    }
}
