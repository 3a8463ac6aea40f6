/*
 * Manages a draggable floating ball shown over an Activity through the system WindowManager, plus
 * two popups beside it: a message bubble and an expanded menu built from server config. show()
 * runs init(), which measures the screen, requests the config, builds the message popup, restores
 * the cached position and inflates the ball, then adds the view and starts a 3 s shrink timer. The
 * touch, click and timer helpers write the shared position fields and post numbered messages to
 * the handler for delayed UI work. getInstance keeps a single lazily created instance.
 */
package com.dalterio.sdk.app.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalterio.open.main.OpenImageUtils;
import com.dalterio.sdk.core.http.SdkApiClient;
import com.dalterio.sdk.core.model.LoginConfig;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.lang.reflect.Field;

/*
 * 悬浮窗管理类。
 * 提供悬浮窗的添加、删除、显示消息功能。
 */
public class FloatWindowManager {
	
	/**
	 * Cast from the constructor's context. Resource lookups, preferences and the window service go
	 * through it.
	 */
	Activity activity;
	FloatWindowPreferences preferences;
	/**
	 * Refreshed by updateScreenSize on init and on each touch up. Half of screenWidth decides
	 * which side the ball docks to.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
    private SdkApiClient		httpClient;
	/**
	 * Created on each addFloatView. When it finishes it posts the shrink message. Touches cancel
	 * it, and it restarts after drags and when the menu closes.
	 */
	HideCountDownTimer hideTimer;
	private PopupCountDownTimer  messageTimer;
	
	/**
	 * Returns the first instance created. Later calls ignore their activity argument, so the
	 * manager stays bound to the first Activity.
	 */
	public static FloatWindowManager getInstance(Activity activity){
		if(instance==null){
			instance=new FloatWindowManager(activity);
		}
		return instance;
	}	
	public FloatWindowManager(Context context) {
		activity = (Activity) context;
		if (context == null) {
			System.out.println("FWManager 上下文 为空");
		}
	}

	/**
	 *  显示悬浮窗
	 */
	public void show() {
		// Does nothing when the login config disables the float window.
		if (!LoginConfig.isFloatWindowEnabled(activity)) {
			return;
		}
		// attached prevents adding the view twice. Each show after a hide runs init again, which
		// recreates the views, timers and preferences.
		if (attached == false) {
			attached = true;
			init();//初始化
			addFloatView();// 显示悬浮球
		}
	}
		
	/**
	 * HIDE THE FLOATWINDOW
	 */
	public void hide() {
		if (attached == true) {
			attached = false;
			removeFloatView();
		}
	}
	
	private Boolean attached = false;

	// ************************* 初始化View与WindowManager
	// *************************//
    private static FloatWindowManager instance=null;                     //本类实例
	/**
	 * Static, and filled by getWindowManager from the first context. updatePosition and the
	 * handler messages return early while it is null.
	 */
	static WindowManager windowManager;         // 悬浮窗管理器
	View floatView;                     // 悬浮窗View
	ImageView outerImage;               // 外部按键
	ImageView logoRedImage;             // logo+红点标记
	ImageView logoImage;                // 缩进到两端时的标记
	// 触摸包涵四个事件，OnTouch,Move,Up,Down，大概都是直接修改View位置；所以要响应触摸必须要有对WindowManager和
	// LayoutParam的引用，从而调用WindowManager.updateViewLayout(view,layoutParam)方法更新位置
	LayoutParams layoutParams;          // 悬浮窗布局参数
	/** 初始化 悬浮窗管理器、悬浮球、悬浮球参数-缓存位置*/
	public void init() {
		// Screen size must be known first: initMessageView and loadLayoutParams use it for the
		// side choice and for the default y of half the screen height.
		updateScreenSize();

		httpClient = new SdkApiClient(activity);
		preferences = new FloatWindowPreferences(activity);
		// expandedPopup stays null until the config callback reaches initSdkWindow, and
		// toggleMessage returns early while it is null.
		loadSdkConfig(activity);
		initMessageView(activity);
        // Runs after initMessageView, so the message popup's side choice uses posX from before the
        // cached position is loaded.
        loadLayoutParams();
		initViews();

        isShrunk = false;
	}
	
	public void addFloatView(){
        // The touch listener handles drags and taps. The click listener runs when a tap calls
        // performClick.
        floatView.setOnTouchListener(new FloatTouchListener(this));// 设置触摸监听
        floatView.setOnClickListener(clickListener);
        windowManager.addView(floatView, layoutParams);                 // 显示悬浮球
		
	    // Runs 3000 ms with 1000 ms ticks. Only onFinish acts, posting the shrink message.
	    hideTimer = new HideCountDownTimer(this,3000, 1000);
		hideTimer.start(); //开启隐藏计时。
	}
	public void removeFloatView(){
		try{
			if (activity == null || windowManager == null || floatView == null){
                return;
            }
			if(hideTimer != null)
				hideTimer.cancel();
			
			// Both popups were shown anchored to floatView, so they are dismissed before the view
			// is removed.
			if(expandedPopup != null && expandedPopup.isShowing()){
				expandedPopup.dismiss();
			}
			if(messagePopup.isShowing()){
				messagePopup.dismiss();
			}
			windowManager.removeView(floatView);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// ************************* 初始化扩展的Popup ******************//
	PopupWindow expandedPopup;

	/**
	 * Toggles the expanded menu, first dismissing any message popup. Opening shrinks the ball
	 * image, stops the hide timer and removes the drag listener so the ball stays put. It then
	 * rebuilds the menu content and posts message 2 or 3 after 100 ms to show the menu on the
	 * ball's side. Closing restarts the timer, grows the ball and restores dragging.
	 */
	@SuppressLint("NewApi")
	protected void toggleMessage() {
		if (activity == null || expandedPopup == null) {
            return;
        }
		if (messagePopup != null|| messagePopup.isShowing()) {
            messagePopup.dismiss();
            messageTimer.cancel();
        }
		if(messagePopup.isShowing()){
			messageTimer.cancel();
			messagePopup.dismiss();
		}
		if (!expandedPopup.isShowing()) {
			hideBallAnimation();
			isExpanded = true;
			if (hideTimer != null) {
                hideTimer.cancel();
            }
			floatView.setOnTouchListener(null);
            // setAttachedInDecor exists only from API 22, hence the version check.
            if(android.os.Build.VERSION.SDK_INT>=22){
                expandedPopup.setAttachedInDecor(false);
            }
			expandedPopup.setContentView(sdkWindow.initRootView());
			if (isOnRightSide()) {
				handler.sendEmptyMessageDelayed(2, 100);
			} else {
				handler.sendEmptyMessageDelayed(3, 100);
			}
			expandedPopup.update();
		} else {
			if(hideTimer!=null){
				hideTimer.start();
			}
            // Closing re-checks the red dot, which may pop up the message; the menu counts as
            // closed by then.
			isExpanded = false;
            setVisible(sdkWindow.hasRedDot());
			showBallAnimation();
			// Opening removed the touch listener, so a new one is attached.
			floatView.setOnTouchListener(new FloatTouchListener(this));
			expandedPopup.dismiss();
		}
	}
	
	/** 显示消息 */
	@SuppressLint("NewApi")
	public void showMessage() {
		// Runs only after the ball has been clicked once. If the popup is hidden, it starts the 2
		// s auto-dismiss timer, removes dragging, picks the side's animation and content, and
		// posts message 0 or 1 to show the popup after 500 ms. If the popup is already showing, it
		// restores dragging and dismisses it.
		if (activity == null || messagePopup==null){
            return;
        }
		if (!preferences.isTouchFW()){
            return;
        }
        // 如果正在隐藏则停止
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (!messagePopup.isShowing()) {
            messageTimer.start(); // 开启自动收起计时

            floatView.setOnTouchListener(null);// 取消触摸监听
            if(android.os.Build.VERSION.SDK_INT>=22){
                messagePopup.setAttachedInDecor(false);
            }
            if (isOnRightSide()) {
                messagePopup.setAnimationStyle(CommonUtil.getResourcesID("right_popwin_anim_style","style",activity));
                messagePopup.setContentView(messageView.setPosition(DockSide.RIGHT));
                handler.sendEmptyMessageDelayed(0, 500);
            } else {
                messagePopup.setAnimationStyle(CommonUtil.getResourcesID("left_popwin_anim_style","style",activity));
                messagePopup.setContentView(messageView.setPosition(DockSide.LEFT));
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
        // 已显示则恢复触摸监听并收起消息
        else {
            floatView.setOnTouchListener(new FloatTouchListener(this));
            messagePopup.dismiss();
        }
    }

	// ************************* 初始化SDKMessageView ******************//
	private SharedPreferences prefs;
	/**
	 * Called with the parsed config. A non-null context rebuilds sdkWindow, but the PopupWindow is
	 * created only once. Later configs reach it when toggleMessage resets its content view.
	 */
	void initSdkWindow(Context contextWrapper,Bundle bundle) {
		if (contextWrapper != null) {
			sdkWindow=new SdkFloatWindow(contextWrapper,bundle);
			sdkWindow.setItemClickListener(new FloatWindowItemClickListener(this));
		}
		if (expandedPopup == null) {
			// Non-focusable and not outside-touchable, so key input stays with the Activity.
			expandedPopup = new PopupWindow(sdkWindow.initRootView(), ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, false);
			expandedPopup.setFocusable(false);
			expandedPopup.setOutsideTouchable(false);
		}
	}

	private FWMessageView messageView;
	PopupWindow messagePopup;
	/**
	 * Set while the menu is open, so that setVisible does not pop the message over it.
	 */
	private Boolean isExpanded = false;// 设立标志位 记录“扩展窗口”是否显示
    SdkFloatWindow sdkWindow;

    /**
     * Shows or hides the red dot. While the ball is shrunk it does nothing. Showing also opens the
     * message popup unless the menu is open.
     */
    public void setVisible(Boolean isVisible) {
        if (isShrunk) {
            return;
        }
        if (windowManager == null || activity == null || logoRedImage==null||floatView==null||layoutParams==null) {
            return;
        }
        if (isVisible) {
            if (!this.isExpanded) {
                showMessage();
            }
            logoRedImage.setVisibility(View.VISIBLE);
        } else {
            logoRedImage.setVisibility(View.INVISIBLE);
        }
    }
	private void initMessageView(Context contextWrapper) {
		if (messageView==null) {
			messageView = new FWMessageView(contextWrapper);
		}
		// A new 2000 ms timer on each init. Its onFinish dismisses the message popup.
		messageTimer = new PopupCountDownTimer(this, 2000, 1000);
		if (messagePopup == null) {
			if (isOnRightSide()) {
				messagePopup = new PopupWindow(messageView.setPosition(DockSide.RIGHT), LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, false);
			} else {
				messagePopup = new PopupWindow(messageView.setPosition(DockSide.LEFT), LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, false);
			}
			messagePopup.setFocusable(false);
			messagePopup.setOutsideTouchable(false);
		}
	}

	// ************************* 初始化Handler ******************//
	Handler		handler			= new FloatWindowHandler(this);// 显示和处理SDKFloatWindow

	// ************************* 准备触摸功能 ******************//
	View.OnClickListener clickListener = new FloatWindowClickListener(this);

	// ************************* 触摸相关的Utils ******************//
    private int statusBarHeight;// 状态栏Hight
	/** 更新屏幕尺寸 */
	final void updateScreenSize() {
		// Both sizes come from getWindowManager, which also fills the static windowManager on
		// first use.
		screenWidth = getWindowManager(activity).getDefaultDisplay().getWidth();
		screenHeight = getWindowManager(activity).getDefaultDisplay().getHeight();
	}

	/** 辅助获取System WM */
    private static WindowManager getWindowManager(Context context) {
		// Fetched once. Later calls ignore their context.
		if (windowManager==null) {
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
		return windowManager;
	}

	float posX;//x坐标位置，更新后就立即被改成更新后的X坐标
	float posY;//y坐标位置，更新后就立即被改成更新后的Y坐标
    float touchOffsetX, touchOffsetY;// 触摸点在View内的位置（用于移动View时不让View抖动）
	
	boolean isTapGesture(View v) {//按下与当前位置相差不到12像素则视为点击
        // Compares magnitudes on each axis. For example, down at (100, 300) and the latest
        // position (108, 305) differ by 8 and 5, both under 12, so this is a tap. posX and posY
        // change only on move, so a press without a move is always a tap.
        if (Math.abs((Math.abs(downRawX)) - (Math.abs(posX))) < 12.0f && Math.abs((Math.abs(downRawY)) - (Math.abs(posY))) < 12.0f) {
            return true;
        }
	    return false;
	}

	float	downRawX, downRawY;// MotionEvent.ACTION_DOWN时的位置，用于判断点击
	/** 悬浮球是否在屏幕右侧 */
	final boolean isOnRightSide() {
		// Uses integer halving: with screenWidth 1080 the ball is on the right once posX exceeds
		// 540, and exactly 540 counts as left.
		if (posX > screenWidth / 2) {//当前悬浮球的坐标posX>屏幕一半宽度
			return true;
		}
		return false;
	}

	private void loadSdkConfig(Context context){
		httpClient.getFloatWindow(new ConfigHttpCallBack(this,context),false);
	}
	/** 获得Statusbar Hight **/
	final int getStatusBarHeight() {
		// Reads the platform's internal status_bar_height dimen id by reflection and resolves it
		// to pixels. Zero means not yet read, so a failed lookup is retried on each call, and
		// meanwhile touch Y is not adjusted.
		if (statusBarHeight==0) {
			try {
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimen=dimenClass.newInstance();
				Field field = dimenClass.getField("status_bar_height");
				int resourceId = field.getInt(dimen);
				statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}
	 /**
	  * Maps imgState 1, 3 and 2 to the LoginConfig URLs for the full logo, the left half and the
	  * right half. Other values or an empty URL leave the image unchanged. LogoImageCallback sets
	  * the downloaded bitmap.
	  */
	 void loadLogo(ImageView imageView, int imgState) {
	        String url = null;
	        if (imgState == 1) {//正常显示
	            url = LoginConfig.getFloatLogoUrl(activity);
	        } else if (imgState == 3){//隐藏到右边，只显示左半部分
	            url = LoginConfig.getFloatBallLeftUrl(activity);
	        } else if (imgState == 2){//隐藏到左边，显示右半部分
	            url = LoginConfig.getFloatBallRightUrl(activity);
	        }

	        if (TextUtils.isEmpty(url)) {
	            return;
	        }
	        OpenImageUtils imageUtils = new OpenImageUtils(activity);
	        imageUtils.loadBitmap(url, new LogoImageCallback(this,imageView));
	    }

    private void initViews() {
        // The layout and ids are looked up by name at runtime in the host app's package.
        floatView = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("sjoy_float_button","layout",activity.getPackageName()), null);
        outerImage = (ImageView) floatView.findViewById(CommonUtil.getResourcesID("sjoy_floatbutton_out","id",activity));
        logoRedImage = (ImageView) floatView.findViewById(CommonUtil.getResourcesID("sjoy_floatbutton_logo_red","id",activity));
        logoImage = (ImageView) floatView.findViewById(CommonUtil.getResourcesID("sjoy_floatbutton_logo","id",activity));
        loadLogo(logoImage, 1);
    }

    // 更新悬浮球位置，并缓存贴边后的位置
    final void updatePosition() {
        if (windowManager == null || floatView == null || layoutParams == null){
            return;
        }
        // Subtracting the touch offset keeps the finger on the same point of the view while
        // dragging. For example, posX 500 with offset 40 gives x 460.
        layoutParams.x = (int) (posX - touchOffsetX);
        layoutParams.y = (int) (posY - touchOffsetY);
        windowManager.updateViewLayout(floatView, layoutParams);
        // For x only the side is cached: the right side stores posX and the left side stores 0. y
        // stores the finger position. prefs is set in loadLayoutParams, so this runs only after
        // init.
        SharedPreferences.Editor editor = prefs.edit();
        if (isOnRightSide()) {
            editor.putFloat("x", (int) posX);
        } else {
            editor.putFloat("x", 0);
        }
        editor.putFloat("y", (int) posY);
        // commit writes synchronously, on every move event.
        editor.commit();

    }

    // 延迟恢复悬浮球（取消缩去半边的状态）
    final void scheduleRestore() {
        // Posts message 5 after 100 ms. It acts only if the ball is shrunk.
        handler.sendEmptyMessageDelayed(5, 100);
    }

    //初始化悬浮球布局参数，位置取缓存值
    private void loadLayoutParams() {
        int layoutFlag = WindowTypeUtil.getLayoutType(activity);
        // Not focusable and not touch modal, so key input and touches outside the ball go to the
        // windows behind it.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,layoutFlag,LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        prefs = activity.getPreferences(Activity.MODE_PRIVATE);
        // 初始化的位置为缓存值
        posX = prefs.getFloat("x", 0);
        // Defaults to the left edge at half the screen height, for example 960 on a 1920 px
        // screen. Cached values are restored without a touch offset.
        posY = prefs.getFloat("y", screenHeight / 2);
        layoutParams.x = (int) posX;
        layoutParams.y = (int) posY;
    }

    //按钮动画
    private void showBallAnimation() {
        outerImage.setVisibility(View.VISIBLE);
        // Scales from 80% to full size around the view's centre over 300 ms, the reverse of
        // hideBallAnimation.
        ScaleAnimation anim = new ScaleAnimation(0.8f,1.0f,0.8f,1.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        outerImage.startAnimation(anim);
    }

    private void hideBallAnimation() {
        ScaleAnimation anim = new ScaleAnimation(1.0f,0.8f,1.0f, 0.8f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        outerImage.startAnimation(anim);

        // The listener is attached after startAnimation and hides outerImage when the shrink ends.
        anim.setAnimationListener(new ButtonAnimationListener(this));
    }

    /**
     * True from message 4 until message 5.
     */
    Boolean isShrunk = false;// 是否已经缩进去了
}
