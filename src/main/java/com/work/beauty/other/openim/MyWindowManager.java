package com.work.beauty.other.openim;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.folderlayout.WeakHandler;

/**
 * Holds the floating window as static state, so at most one small window exists per process and
 * every caller shares it.
 */
public class MyWindowManager {

	/**
	 * 小悬浮窗View的实例
	 */
	private static FloatWindowSmallView smallWindow;


	/**
	 * 
	 * 小悬浮窗的参数
	 */
	private static LayoutParams smallWindowParams;


	private static WindowManager mWindowManager;

	private static AnimationDrawable animationDrawable;
	
	private static Activity mContext;
	

	/**
	 * 创建一个小悬浮窗。
	 */
	public static void createSmallWindow(Activity context) {
		WindowManager windowManager = getWindowManager(context);
		// Screen size is read even when the window already exists and nothing is created.
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (smallWindow == null) {
			smallWindow = new FloatWindowSmallView(context);
			if (smallWindowParams == null) {
				smallWindowParams = new LayoutParams();
				// Type 1000 is passed as a raw number and the window is tied to the activity's
				// decor token, so the activity must already be attached to a window.
				smallWindowParams.type = 1000;
				smallWindowParams.token =  context.getWindow().getDecorView().getWindowToken(); 
				smallWindowParams.format = PixelFormat.RGBA_8888;
				smallWindowParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
				smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				smallWindowParams.width = FloatWindowSmallView.viewWidth;
				smallWindowParams.height = FloatWindowSmallView.viewHeight;
				// x is past the right screen edge, for example 1080 + 100/2 = 1130 with a 100 px
				// wide view; y sits 230 dp above the bottom.
				smallWindowParams.x = FloatWindowSmallView.viewWidth/2+screenWidth;
				smallWindowParams.y = screenHeight - DipPxUtils.dip2px(context, 230);
			}
			smallWindow.setParams(smallWindowParams);
			// showing is set only after addView succeeds; an exception here leaves smallWindow
			// non-null without a window being shown.
			windowManager.addView(smallWindow, smallWindowParams);
			showing = true;
		}
	}
	
	
	/**
	 * Unlike the static window, these fields are per instance, so each MyWindowManager object
	 * tracks its own second window.
	 */
	private  FloatWindowSmallView smallOtherWindow;


	/**
	 * 
	 * 另一个小悬浮窗的参数
	 */
	private  LayoutParams smallOtherWindowParams;


	private WindowManager mOtherWindowManager;
	
	public synchronized void createOtherSmallWindow(Activity context) {
		WindowManager windowManager = getOtherWindowManager(context);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (smallOtherWindow == null) {
			smallOtherWindow = new FloatWindowSmallView(context);
			if (smallOtherWindowParams == null) {
				smallOtherWindowParams = new LayoutParams();
				smallOtherWindowParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
				smallOtherWindowParams.token =  context.getWindow().getDecorView().getWindowToken(); 
				smallOtherWindowParams.format = PixelFormat.RGBA_8888;
				smallOtherWindowParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
				smallOtherWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
				smallOtherWindowParams.width = FloatWindowSmallView.viewWidth;
				smallOtherWindowParams.height = FloatWindowSmallView.viewHeight;
				smallOtherWindowParams.x = FloatWindowSmallView.viewWidth/2+screenWidth;
				smallOtherWindowParams.y = screenHeight - DipPxUtils.dip2px(context, 230);
			}
			smallOtherWindow.setParams(smallOtherWindowParams);
			try {
			// Failures here are only printed; smallOtherWindow stays set, so a later call will not
			// retry.
			windowManager.addView(smallOtherWindow, smallOtherWindowParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Clearing the params and manager makes the next create rebuild both from the new activity.
	 */
	public synchronized void removeOtherSmallWindow(Context context) {
		if (smallOtherWindow != null) {
			WindowManager windowManager = getOtherWindowManager(context);
			windowManager.removeView(smallOtherWindow);
			smallOtherWindow = null;
			smallOtherWindowParams = null;
			mOtherWindowManager = null;
		}
	}
	private WindowManager getOtherWindowManager(Context context) {
		if (mOtherWindowManager == null) {
			mOtherWindowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}
		return mOtherWindowManager;
	}
	/**
	 * 移除小悬浮窗。
	 */
	public static void removeSmallWindow(Context context) {
		if (smallWindow != null) {
			WindowManager windowManager = getWindowManager(context);
			windowManager.removeView(smallWindow);
			smallWindow = null;
			showing = false;
		}
	}

	/**
	 * 如果WindowManager还未创建，则用应用程序的Context创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
	 * 
	 * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
	 */
	private static WindowManager getWindowManager(Context context) {
		if (mWindowManager == null) {
			// Uses the application context rather than the passed context, so the cached manager
			// outlives any single activity.
			mWindowManager = (WindowManager) QuickUtils.getApplication().getSystemService(Context.WINDOW_SERVICE);
		}
		return mWindowManager;
	}

	public static String getUsedPercentValue(Context context) {
		return "";
	}

	public static void updateCount(Context context,String unReadCount) {
		if (smallWindow != null) {
			TextView percent = (TextView) smallWindow
					.findViewById(R.id.percent);
			// "0" hides the badge; any other value, including null or empty, is shown as given.
			if ("0".equals(unReadCount)) {
				percent.setVisibility(View.INVISIBLE);
				percent.setText("");
					changeStartAnim(true,percent);
			} else {
				percent.setVisibility(View.VISIBLE);
				percent.setText(unReadCount);
				changeStartAnim(false,percent);
			}
		}
	}
 /**
  * Starts true, so hideWindowTemp works even before any window was created by createSmallWindow.
  */
 private static boolean showing = true;
 
 public static void hideWindowTemp() {
	 if (smallWindow != null && showing) {
		 showing = false;
		 BaseAnimHelp.hideFromShowAnimator(smallWindow.findViewById(R.id.small_window_layout));
		}
 }
 public static void showWindowTemp(Activity context) {
	 if (smallWindow != null && !showing) {
		 showing = true;
		 BaseAnimHelp.showFromHideAnimator(context, smallWindow.findViewById(R.id.small_window_layout));
		}
 }
	public static void updateMessage(Activity context,String message,String unReadCount) {
		mContext = context;
		if (smallWindow != null) {
			LinearLayout xiaomei_message_ll = (LinearLayout) smallWindow.findViewById(R.id.xiaomei_message_ll);
			// The panel is shown and then pending hide callbacks are cancelled, so a new message
			// restarts the full five-second display instead of being cut short by an older timer.
			if(xiaomei_message_ll.getVisibility()==View.GONE)
			xiaomei_message_ll.setVisibility(View.VISIBLE);
			if (xiaomei_message_ll.getVisibility() == View.VISIBLE) {
				weakHandler.removeCallbacks(runnableRef);
				weakHandler.removeCallbacks(runnableHide);
			}
			// The message panel ends up GONE here, and the fill animation and delayed callbacks
			// drive it from this point.
			xiaomei_message_ll.setVisibility(View.GONE);
			TextView message_tv = (TextView) smallWindow.findViewById(R.id.message);
			TextView percent = (TextView) smallWindow
					.findViewById(R.id.percent);
			message_tv.setText(message);
			if ("0".equals(unReadCount)) {		
				percent.setVisibility(View.INVISIBLE);
				percent.setText("");
				changeStartAnim(true,percent);
			} else {
				percent.setVisibility(View.VISIBLE);
				percent.setText(unReadCount);
				changeStartAnim(false,percent);
			}
			closeMessageUI();
			BaseAnimHelp.showFillAnimator(context,smallWindow.findViewById(R.id.small_window_layout));
		}
	}
	private static WeakHandler weakHandler = new WeakHandler(Looper.getMainLooper());
	/**
	 * Assumes smallWindow is still non-null when it runs 5000 ms later; removing the window first
	 * would throw.
	 */
	private static Runnable runnableRef =new  Runnable() {

		@Override
		public void run() {
			 ((LinearLayout) smallWindow.findViewById(R.id.xiaomei_message_ll)).setVisibility(View.GONE);
		}
	};
	private static Runnable runnableHide = new  Runnable() {

		@Override
		public void run() {
			 BaseAnimHelp.showHalfAnimator2(mContext,smallWindow.findViewById(R.id.small_window_layout));
		}
	};
	/**
	 * The panel is hidden at 5000 ms and the half-hide animation follows 400 ms later.
	 */
	private static void closeMessageUI() {
		 weakHandler.postDelayed(
				 runnableRef
				 , 5000);
		 weakHandler.postDelayed(
				 runnableHide
				 	, 5400);
	}
	
	public static void changeStartAnim(Boolean useNomessage,TextView percent) {
		if (smallWindow != null) {
			ImageView xiaomei_anim = (ImageView) smallWindow.findViewById(R.id.xiaomei_anim);
		if (useNomessage) {
			percent.setBackgroundResource(R.drawable.mry_wen);
			xiaomei_anim.setImageResource(R.anim.openim_anim_nomessage);
		} else {
			percent.setBackgroundResource(R.drawable.mry_wen1);
			xiaomei_anim.setImageResource(R.anim.openim_anim_message);
		}
			// Assumes the image resource inflates to an AnimationDrawable; otherwise the cast
			// throws.
			animationDrawable = (AnimationDrawable) xiaomei_anim.getDrawable();
			animationDrawable.start();
		}
	}
	
	/**
	 * True whenever the window object exists, even while it is temporarily hidden.
	 */
	public static boolean isWindowShowing() {
		return smallWindow != null;
	}
	
}
