/*
 * Wraps a private SharedPreferences file with float-window flags: whether the ball has been
 * touched, and "is shown" flags for six menu entries. Each setter commits at once. Bundle helpers
 * copy config values into the shared editor and compare them with stored ones. They need the
 * bundle from the two-argument constructor or from initWithContext, while prefs and the editor
 * exist only after the one-argument constructor or initWithContext. The static counters and URLs
 * are shared by every instance.
 */
package com.dalterio.sdk.app.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

public class FloatWindowPreferences {

    private Context context;
    private SharedPreferences prefs;
    private Editor editor;
    private String prefsName="sjoy_fw_sp";
    private Bundle bundle;
    // display time
    public String ucDisplayTime="uc_display_time";

    public String ltDisplayTime="lt_display_time";
    public String gfDisplayTime="gf_display_time";
    public String kfDisplayTime="kf_display_time";
    public String ext1DisplayTime="ext1_display_time";
    public String ext2DisplayTime="ext2_display_time";
    // display isShow
    public String ucDisplayIsShow="uc_display_isShow";
    public String ltDisplayIsShow="lt_display_isShow";
    public String gfDisplayIsShow="gf_display_isShow";
    public String kfDisplayIsShow="kf_display_isShow";
    public String ext1DisplayIsShow="ext1_display_isShow";
    public String ext2DisplayIsShow="ext2_display_isShow";
    // isShowMessage
    public String isShowMessage="IsShowMessage";

    /**
     * Static fields held in memory for the process. They are not written to the preferences file.
     */
    public static int ucShowCount=0,ltShowCount=0,gfShowCount=0,kfShowCount=0,ext1ShowCount=0,ext2ShowCount=0;
    public static String ext1IconUrl="",ext1Url="",ext2IconUrl="",ext2Url="";

    public FloatWindowPreferences(Context context){
        this.context=context;
        prefs=context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor=prefs.edit();
    }
    /**
     * Keeps only context and bundle. prefs and editor stay null until initWithContext, so the flag
     * methods need that call first.
     */
    public FloatWindowPreferences(Context context,Bundle bundle){
        this.context=context;
        this.bundle=bundle;
    }
    /**
     * Sets both context and bundle and opens the preference file, so that all methods can be used.
     */
    public void initWithContext(Context context,Bundle bundle){
        this.context=context;
        this.bundle=bundle;
        prefs=context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor=prefs.edit();
    }

    private String touchFWKey="isTouchFW";
    /**
     * Written when the ball is clicked. Until then showMessage returns without showing anything.
     */
    public void markTouchFW(){
        editor.putBoolean(touchFWKey, true);
        editor.commit();
    }
    public Boolean isTouchFW(){
        return prefs.getBoolean(touchFWKey, false);
    }

    /**
     * Each setter reuses the shared editor and commits at once, which also writes any edits staged
     * by the bundle helpers.
     */
    public void setUcDisplayIsShow(Boolean flag){
        editor.putBoolean(ucDisplayIsShow, flag);
        editor.commit();
    }
    /**
     * The getters return false for a flag that was never set.
     */
    public Boolean getUcDisplayIsShow(){
        return prefs.getBoolean(ucDisplayIsShow, false);
    }
    //--Lt
    public void setLtDisplayIsShow(Boolean flag){
        editor.putBoolean(ltDisplayIsShow, flag);
        editor.commit();
    }
    public Boolean getLtDisplayIsShow(){
        return prefs.getBoolean(ltDisplayIsShow, false);
    }
    //--Gf
    public void setGfDisplayIsShow(Boolean flag){
        editor.putBoolean(gfDisplayIsShow, flag);
        editor.commit();
    }
    public Boolean getGfDisplayIsShow(){
        return prefs.getBoolean(gfDisplayIsShow, false);
    }
    //--Kf
    public void setKfDisplayIsShow(Boolean flag){
        editor.putBoolean(kfDisplayIsShow,flag);
        editor.commit();
    }
    public Boolean getKfDisplayIsShow(){
        return prefs.getBoolean(kfDisplayIsShow, false);
    }

    public void setExt1DisplayIsShow(Boolean flag){
        editor.putBoolean(ext1DisplayIsShow,flag);
        editor.commit();
    }
    public Boolean getExt1DisplayIsShow(){
        return prefs.getBoolean(ext1DisplayIsShow, false);
    }

    public void setExt2DisplayIsShow(Boolean flag){
        editor.putBoolean(ext2DisplayIsShow,flag);
        editor.commit();
    }
    public Boolean getExt2DisplayIsShow(){
        return prefs.getBoolean(ext2DisplayIsShow, false);
    }

    /**
     * putBundleString and putBundleBoolean only stage edits, and this writes them.
     */
    public void commitChanges(){
        editor.commit();
    }

    /**
     * Stages the bundle's string for key. Nothing is written until a commit.
     */
    public void putBundleString(String key){
        editor.putString(key, bundle.getString(key));
    }
    /**
     * Stages the given value under key. The bundle is not read.
     */
    public void putBundleBoolean(String key,Boolean value){
        editor.putBoolean(key, value);
    }
    /**
     * True when the bundle value matches the stored one, with a missing stored key read as "". A
     * key missing from the bundle matches nothing.
     */
    public Boolean isBundleStringEqual(String key){
        // A reference match is checked first, then equals is called on the stored side, which the
        // default keeps non-null.
        if(bundle.getString(key)==prefs.getString(key, "")||prefs.getString(key, "").equals(bundle.getString(key))){
            return true;
        }else{
            return false;
        }
    }
}
