/*
 * Checks an app-op for this app through a hidden AppOpsManager method called by reflection, and
 * builds the intent that opens this app's system settings page. showGuideDialog connects these
 * pieces in the UI. It opens FWGuideDialog with a GuideDialogListener, which dismisses the dialog
 * and, on the set button, launches the settings intent.
 */
package com.dalterio.sdk.app.floatwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;

import com.dalterio.sdkbase.utils.CommonUtil;

import java.lang.reflect.Method;

public class FloatPermissionHelper {
    private static FloatPermissionHelper instance = null;
    private Context context;

    /**
     * The first context passed is kept; every later call returns the same instance and ignores its
     * argument.
     */
    public static FloatPermissionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FloatPermissionHelper(context);
        }
        return instance;
    }

    public FloatPermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * The context passed here must be an Activity, because GuideDialogListener casts it to start
     * the settings screen for a result.
     */
    public void showGuideDialog(Context context) {
        final FWGuideDialog dialog = new FWGuideDialog(context, CommonUtil
                .getStringByName("sjoy_float_window_guide_close", context), CommonUtil.getStringByName
                ("sjoy_float_window_guide_toset", context));
        dialog.setConfirmListener(new GuideDialogListener(this, dialog, context));
        dialog.show();
    }

    public boolean checkOp(int op) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(
                    Context.APP_OPS_SERVICE);
            try {
                Class<?> managerClass = Class.forName(manager.getClass().getName());
                Method method = managerClass.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE,
                        Integer.TYPE, String.class});
                // The hidden checkOp(op, uid, package) returns a mode; 0 is
                // AppOpsManager.MODE_ALLOWED, so only that mode counts as granted.
                int mode = ((Integer) method.invoke(manager, new Object[]{Integer.valueOf(op),
                        Binder.getCallingUid(), context.getPackageName()})).intValue();
                if (mode == 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return true;
            }
        } else {
            return true;
        }
    }

    public Intent getAppSettingsIntent() {
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.ApplicationSettings");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

}
