/*
 * Static helpers for an Android SDK covering device identity, resources and assets, clipboard,
 * toasts, unit conversion, screen captures and bitmap shaping. The two identity getters share one
 * pattern. They read a saved value from CommonDataConfig, then from DeviceIdStore, then from a
 * platform lookup. As a last resort they use getUniqueID, which packs time and random numbers
 * through IntByteConverter and BytesCodec. The capture helpers need an Activity context and
 * mounted external storage, and they write files under the external storage directory. Most other
 * helpers catch failures, print them and return a default such as 0, an empty string or null.
 */
package com.dalterio.sdkbase.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalterio.open.common.AppUtils;
import com.dalterio.open.common.DeviceUtils;
import com.dalterio.open.common.NetworkUtils;
import com.dalterio.open.common.PhoneUtils;
import com.dalterio.sdk.core.model.CommonDataConfig;
import com.dalterio.sdk.core.utils.DeviceIdStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

/**
 * 通用的工具类
 *
 */
public class CommonUtil {

    /**
     * 获取手机操作系統版本号
     */
    public static int getOSVersionId() {
        return DeviceUtils.getSDKVersion();
    }


    /**
     * 获取手机IMEI
     *
     */
    public static String getPhoneIMEI(Context ctx) {

        // Sources are tried in order and the first non-empty one wins; source only records which
        // one it was, for the printed line.
        String imei = "";
        String source = "";
        DeviceIdStore deviceIdStore = new DeviceIdStore(ctx);

        // A value saved by an earlier call is found here first, so once a value has been saved the
        // later lookups are skipped.
        imei = CommonDataConfig.getMobileIMEI(ctx);
        source = "sp";

        if (TextUtils.isEmpty(imei)) {
            imei = deviceIdStore.readImeiId();
            source = "local";
        }

        if (TextUtils.isEmpty(imei)) {
            imei = PhoneUtils.getIMEI(ctx);
            source = "api";
        }


        // The generated fallback makes a new value on every call, but it is written back below, so
        // later calls reuse it instead of generating again.
        if (TextUtils.isEmpty(imei)) {
            imei = getUniqueID();
            source = "build";
        }

        /**
         * 保证 IMEI 以数字或字母组成
         */
        String mimei = imei.replaceAll("[^\\w]", "");

        // The stored value keeps only letters, digits and underscore, so "35-12 34" becomes
        // "351234". It is saved in both stores so they hold the same value.
        CommonDataConfig.setMobileIMEI(ctx, mimei);
        deviceIdStore.saveImeiId(mimei);
        System.out.println("-->-->IMEI:" + mimei + "-->" + source);
        return mimei;
    }

    /**
     * 获取手机Mac地址
     */
    public static String getMacAddress(Context ctx) {
        String mac = "";
        String source = "";

        String tag = "-->-->Mac:";
        DeviceIdStore deviceIdStore = new DeviceIdStore(ctx);

        // Same lookup order and write-back as getPhoneIMEI: shared config, then DeviceIdStore,
        // then DeviceUtils, then a generated ID.
        mac = CommonDataConfig.getMobileMac(ctx);
        source = "sp";


        if (TextUtils.isEmpty(mac)) {
            mac = deviceIdStore.readMacId();
            source = "local";
        }

        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtils.getMacAddress(ctx);
            source = "api";
        }

        if (TextUtils.isEmpty(mac)) {
            mac = getUniqueID();
            source = "build";

        }

        /**
         * 保证 mac 以数字或字母组成
         */
        String mmac = mac.replaceAll("[^\\w]", "");

        // Separators are removed before saving, so "AA:BB:CC:11:22:33" is stored and returned as
        // "AABBCC112233".
        CommonDataConfig.setMobileMac(ctx, mmac);
        deviceIdStore.saveMacId(mmac);
        System.out.println(tag + mmac + "-->" + source);
        return mmac;
    }


    /**
     * 获取手机厂商
     */
    public static String getManufacturer() {
        return DeviceUtils.getManufacturer();
    }

    /**
     * 判断手机是否联网
     */
    public static boolean isNetConnected(Context ctx) {
        return NetworkUtils.isConnected(ctx);
    }

    /**
     * 判断是否安装了app
     *
     * @param ctx
     * @param packageName Android包名
     */
    public static boolean isInstallApp(Context ctx, String packageName) {

        return AppUtils.isInstallApp(ctx, packageName);
    }

    /**
     * 安装app
     *
     * @param ctx
     * @param path Android 安装应用路径
     */
    public static void installApp(Context ctx, String path) {
        AppUtils.installApp(ctx, path);
    }

    /**
     * 启动app
     *
     * @param ctx        Android 上下文
     * @param packageName Android 应用包名
     */
    public static void launchApp(Context ctx, String packageName) {
        AppUtils.launchApp(ctx, packageName);
    }


    /**
     * 由当前时间与随机数生成唯一的str
     *
     */
    public static String getUniqueID() {

        // Builds 16 bytes from four ints: seconds since the epoch truncated to int, the low 32
        // bits of nanoTime, then two random ints. IntByteConverter writes each one high byte
        // first, and the returned text is whatever BytesCodec.encode makes of the array.
        int seconds = (int) (System.currentTimeMillis() / 1000);
        int nano = (int) System.nanoTime();
        int num1 = new Random().nextInt();
        int num2 = new Random().nextInt();

        byte[] secBytes = IntByteConverter.toBytes(seconds);
        byte[] nanBytes = IntByteConverter.toBytes(nano);
        byte[] rand1Bytes = IntByteConverter.toBytes(num1);
        byte[] rand2Bytes = IntByteConverter.toBytes(num2);


        byte[] result = new byte[16];

        // Offsets 0, 4, 8 and 12 place the four 4-byte blocks end to end, filling all 16 bytes
        // with no overlap.
        System.arraycopy(secBytes, 0, result, 0, 4);
        System.arraycopy(nanBytes, 0, result, 4, 4);
        System.arraycopy(rand1Bytes, 0, result, 8, 4);
        System.arraycopy(rand2Bytes, 0, result, 12, 4);


        return BytesCodec.encode(result);
    }


    /**
     * 通过资源名称获取资源 id
     *
     * @param name 资源名称
     * @param type 资源类型
     * @param ctx  Android上下文
     */
    public static int getResourcesID(String name, String type, Context ctx) {
        int id = 0;
        try {

            // getIdentifier returns 0 when no resource matches, so 0 means not found either way;
            // the catch only covers thrown failures such as a null context.
            id = ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(" type:" + type + ",name:" + name + " NOT FOUND!");
        }
        return id;
    }

    /**
     * 通过字符串资源名称获取值
     *
     * @param name
     * @param context
     * @return
     */
    public static String getStringByName(String name, Context context) {
        int id = 0;
        try {
            id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            // For an unknown name id is 0, and getString then throws Resources.NotFoundException,
            // which the catch turns into an empty string.
            return context.getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(" type:string,name:" + name + " NOT FOUND!");
        }
        return "";
    }

    /**
     * Looks up a color resource by name and returns its ColorStateList, or null when the lookup
     * throws, as it does for an unknown name (id 0).
     */
    public static ColorStateList getColorByName(String name, Context context) {
        try {
            int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
            return context.getResources().getColorStateList(id);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(" type:color,name:" + name + " NOT FOUND!");
        }
        return null;
    }


    /**
     * 将字符串进行md5加密
     */
    public static String Md5(String str) {
        byte[] digest;

        try {
            // The result is the MD5 digest of the UTF-8 bytes written as 32 lowercase hex
            // characters.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {

            // should never happen
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {

            // should never happen
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Integer.toHexString drops leading zeros, so values below 0x10 get one added: byte
            // 0x0A becomes "0a", not "a". The mask b & 0xFF turns negative bytes such as -1 into
            // 255, which prints as "ff".
            if ((b & 0xFF) < 0x10)
                hexString.append("0");
            hexString.append(Integer.toHexString(b & 0xFF));

        }
        return hexString.toString();
    }


    /**
     * 隐藏系统键盘
     */
    public static void hideSystemKeyBoard(Context ctx, View v) {

        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is used only for its window token, which identifies the window whose soft
        // keyboard is asked to close.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

    }

    /**
     * 判断屏幕方向
     */
    public static boolean isScreenOrientationPortrait(Context ctx) {
        // Only ORIENTATION_PORTRAIT gives true; landscape and undefined both give false.
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 读取Assets中的消息
     *
     * @param ctx
     * @param propertiesName
     * @return
     */
    public static Properties readProperties(Context ctx, String propertiesName) {
        AssetManager assetManager = ctx.getResources().getAssets();
        // The stream is closed by try-with-resources; a missing or unreadable asset returns null,
        // not an empty Properties.
        try (InputStream inputStream = assetManager.open(propertiesName)) {
            Properties properties = new Properties();
            properties.load(inputStream);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * 读取配置信息
     *
     * @param context
     * @param key
     * @return
     */
    public static String getFromAssets(Context context, String key) {
        String result = "";
        // Lines are joined with no separator, so an asset holding "a" and "b" on two lines yields
        // "ab"; the reader uses the platform default charset. On any exception the text read so
        // far is returned.
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(key)))) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * 打开系统默认浏览器
     *
     * @param ctx
     * @param url
     */
    public static void toUri(Context ctx, String url) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows the browser activity to be started from a non-Activity
        // context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        ctx.startActivity(intent);
    }


    /**
     * 拷贝消息至系统剪贴板
     *
     * @param ctx
     * @param msg
     * @return
     */
    public static boolean copyString2System(Context ctx, String msg, String ret) {
        boolean tag = false;
        // Null or empty text returns false without touching the clipboard or showing a toast.
        if (msg == null || "".equals(msg)) {
            return tag;
        }
        try {
            // The newer branch copies the trimmed text under the label "code", while the older
            // branch copies it untrimmed. The toast with ret appears only when the copy did not
            // throw.
            if (Build.VERSION.SDK_INT > 11) {
                ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("code", msg.trim());
                cmb.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(msg);
            }
            showToast(ctx, ret);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据布局文件获取view
     *
     * @param ct
     * @param id
     * @return
     */
    @SuppressWarnings("deprecation")
    public static View inflate(Activity ct, int id) {
        return ct.getLayoutInflater().inflate(id, null);
    }

    @SuppressWarnings("deprecation")
    public static View inflate(Context ct, int id) {
        // ct must be an Activity, otherwise the cast throws ClassCastException. The layout is
        // inflated without a parent, so the root view's layout_ attributes from the XML are not
        // applied.
        return ((Activity) ct).getLayoutInflater().inflate(id, null);
    }


    /**
     * 吐司样式(内容)
     *
     * @param ct      上下文
     * @param message 吐司内容
     */
    public static void showToast(Context ct, String message) {
        Toast ts = Toast.makeText(ct, message, Toast.LENGTH_SHORT);
        ts.setText(message);
        ts.show();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param dpVal
     * @return
     */
    public static int dip2px(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 15 dp gives
        // 22.5 + 0.5 = 23 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param pxVal
     * @return
     */
    public static int px2dip(Context context, float pxVal) {
        // Same rounding in the other direction: 45 px at density 1.5 gives 30 + 0.5, truncated to
        // 30 dp.
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 保存截屏
     *
     * @param ctx
     * @param path
     * @param fileName
     */
    public static void saveScreenShot(Context ctx, String path, String fileName) {
        // ctx must be an Activity. The capture is the window's decor view cropped to the display
        // width and height, saved as PNG under the external storage directory at path/fileName; an
        // existing file is overwritten.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
            int w = display.getWidth();
            int h = display.getHeight();
            Bitmap bp = null;
            View dView = ((Activity) ctx).getWindow().getDecorView();
            // The drawing cache is enabled only long enough to copy it into bp, then it is
            // disabled and destroyed.
            dView.setDrawingCacheEnabled(true);
            dView.buildDrawingCache(true);
            bp = Bitmap.createBitmap(dView.getDrawingCache(), 0, 0, w, h);
            dView.setDrawingCacheEnabled(false);
            dView.destroyDrawingCache();

            FileOutputStream fos = null;
            String fname = Environment.getExternalStorageDirectory() + File.separator + path + File.separator;
            try {
                File dirFile = new File(fname);
                File file = new File(fname + File.separator + fileName);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                if (fos != null) {
                    // PNG is lossless, so the quality value 90 does not change the output.
                    bp.compress(CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("数据有误，账号截图保存失败：" + fileName);
            } finally {
                // finally also runs after the return above; closing the already closed stream a
                // second time has no effect.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            System.out.println("没有存储卡，账号截图没法保存：" + fileName);
        }
    }


    /**
     * 保存View
     *
     * @param ctx  上下文
     * @param view 需要截屏的View
     * @param name 保存的图片名字
     */
    public static void saveView(Context ctx, View view, String name) {
        // Captures the view's drawing cache and saves it as JPEG at quality 100 in the DCIM folder
        // of external storage. It then shows a success toast with the folder path and asks the
        // media scanner to index the file.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            // The view's background is replaced with the named drawable and stays that way after
            // this method returns; if the drawable is not found, id 0 clears the background
            // instead.
            view.setBackgroundResource(getResourcesID("sjoy_login_bg_dialog", "drawable", ctx));
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();

            FileOutputStream fos = null;
            String userAccountPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator;
            try {
                File dirFile = new File(userAccountPath);
                File file = new File(userAccountPath + File.separator + name);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                if (fos != null) {
                    bitmap.compress(CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Toast.makeText(ctx, getStringByName("sjoy_tips_screencap_success", ctx) + "\n" + userAccountPath, Toast.LENGTH_SHORT).show();
                }

                // Broadcasting the file URI asks the media scanner to add the image so that
                // gallery apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                ctx.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("数据有误，帐号截图保存失败：" + name);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            System.out.println("没有存储卡，帐号截图没法保存：" + name);
        }
    }

    /**
     * Returns a copy of the view's drawing cache, or null when no cache could be built; the cache
     * is disabled again only when a copy was made.
     */
    public static Bitmap getCacheBitmapFromView(View view) {

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {

            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * Only ORIENTATION_LANDSCAPE gives true; portrait and any other value give false.
     */
    public static boolean isScreenLandscape(Context ctx) {
        int orientation = ctx.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        } else return false;

    }

    /**
     * 根据时间字符串判断是否显示登录Logo
     *
     * @param startTime
     * @return
     */
    public static boolean isDisplayLoginLogo(String startTime) {

        // The text is parsed in the device's default time zone. The result is true only while that
        // moment is now or still ahead; a past time or an unparseable string gives false.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (date.getTime() < System.currentTimeMillis()) {
            return false;
        } else {
            return true;
        }

    }


    /**
     * 生成圆角图像
     *
     * @param bitmap 原图
     * @param radius 圆角半径
     * @return 圆角图像
     */
    public static Bitmap createRoundCornerImage(Bitmap bitmap, Float radius) {
        // Draws an anti-aliased rounded rectangle as a mask, then draws the source with SRC_IN so
        // only pixels inside the mask are kept. The result is ARGB_8888, the same size as the
        // source, with transparent corners.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

}
