/*
 * Base class for screens built in code around an Activity. The constructor gets a root view from
 * the overridable getParent, which by default is a RelativeLayout. It sizes that root to fill its
 * container, stores it, and then calls onCreate, where subclasses build their UI. findViewById
 * searches only inside that root. Toast, resource-lookup, double-tap and logo-loading helpers are
 * shared by all subclasses.
 */
package com.dalterio.sdkbase.view.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdk.core.utils.SdkLog;
import com.dalterio.sdkbase.utils.CommonUtil;

public abstract class BaseTagView {
	private Activity mActivity;
	private LayoutInflater mInflater;

	private int mTagColor = 0;
	private String mTag;
	protected View mParent;
	/**
	 * One Handler shared by every instance, bound to the Looper of the thread that first loads the
	 * class.
	 */
	protected static final Handler mHandler = new Handler();
	protected long clickTime = 0;

	public BaseTagView(Activity activity, String tag) {
		mActivity = activity;
		mTag = tag;
		mInflater = LayoutInflater.from(activity);
		// getParent runs during the base constructor, before subclass fields are assigned, so an
		// override must not read them.
		View parent = getParent();
		if(parent == null){
			throw new NullPointerException("父View不能为空");
		}
		parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.mParent = parent;
		// Runs after mParent is set, so findViewById and getContentView already work inside
		// onCreate.
		onCreate();
	}

	protected void onCreate() {
	}

	public void onResume(){
	}

	protected void onDestroy() {
	}

	protected View getParent(){
		return new RelativeLayout(getActivity());
	}

	public final View getContentView() {
		return mParent;
	}

	public View findViewById(int id){
		return mParent.findViewById(id);
	}

	public View inflate(int layout){
		return mInflater.inflate(layout, null);
	}
	public Activity getActivity() {
		return mActivity;
	}

	public String getTag() {
		return mTag;
	}

	public void setTag(String tag) {
		mTag = tag;
	}

	public int getTagColor() {
		return mTagColor;
	}

	public void setTagColor(int tagColor) {
		mTagColor = tagColor;
	}

	public synchronized boolean isQuickClick() {
		long time = System.currentTimeMillis();
		// The time is saved on every call, so a steady series of taps under 500 ms apart keeps
		// returning true; calls at 1000, 1300 and 1900 ms give true for 1300 and false for 1900.
		if (time - this.clickTime < 500L) {
			this.clickTime = time;
			return true;
		}
		this.clickTime = time;
		return false;
	}

	public int getResourcesID(String name , String type){
		// Stays 0 if the lookup throws, and 0 is also what getIdentifier returns for a name it
		// does not find.
		int r = 0;
		try{
			r = getActivity().getResources().getIdentifier(name, type, getActivity().getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			SdkLog.logInfo("资源未找到：name=" + name +"_type="+type);
		}
		return r;
	}

	public void showToast(String msg){
		if(mActivity!=null){
			Toast.makeText(mActivity, msg , Toast.LENGTH_SHORT).show();
		}
	}

	public void showToastWithRes(String resName){
		if(mActivity!=null){
			Toast.makeText(mActivity, CommonUtil.getStringByName(resName, mActivity) , Toast.LENGTH_SHORT).show();
		}
	}

	public void requestLoginLogoBitmap(final ImageView imageView){
		String url = LoginConfig.getLogoUrl(mActivity);
		// Without a configured logo URL the ImageView is left unchanged.
		if(TextUtils.isEmpty(url)){
			return;
		}
		new OpenImageUtils(mActivity).loadBitmap(url, new OpenImageUtils.OpenImageCallback() {
			@Override
			public void onSuccess(Bitmap bitmap, String localPath) {
				// A null bitmap or a failed load leaves the current image in place.
				if(bitmap != null){
					imageView.setImageBitmap(bitmap);
				}
			}

			@Override
			public void onFail(String error) {

			}
		});
	}

}
