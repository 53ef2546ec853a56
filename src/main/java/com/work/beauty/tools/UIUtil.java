/*
 * View and resource helpers. Resource lookups go through the application object from QuickUtils,
 * so they work without an Activity. The widget setters find a view by ID and set its text or
 * image. The remaining methods convert between dp and pixels, read display metrics, control the
 * soft keyboard and pick a dialog theme by API level.
 */
package com.work.beauty.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;

public class UIUtil {

	// 通过全局Application获取Context和Resources
	public static Context ResUtil_getContext() {
		// Every resource helper below goes through this, so all of them depend on what
		// QuickUtils.getApplication returns.
		return QuickUtils.getApplication();
	}

	public static Resources ResUtil_getResources() {
		return ResUtil_getContext().getResources();
	}

	public static Drawable ResUtil_getDrawable(int drawableId) {
		return ResUtil_getResources().getDrawable(drawableId);
	}

	public static String getString(int resString) {
		return ResUtil_getResources().getString(resString);
	}

	public static int getDimens(int resDimens) {
		// Adds 0.5 before the int cast to round to the nearest pixel: 10.6 becomes 11 and 10.4
		// becomes 10.
		return (int) (ResUtil_getResources().getDimension(resDimens) + 0.5f);
	}

	public static String[] getStringArray(int tabNames) {
		return ResUtil_getResources().getStringArray(tabNames);
	}

	/**
	 * 获取全局主题色
	 * 
	 * @return
	 */
	public static int setMainStyleColor() {
		return ResUtil_getResources().getColor(R.color.app_main_style_color);
	}

	public static void WidgetUtil_setTextView(Activity context, int textID,
			String content) {
		// The Activity overloads skip a null Activity. The View overloads have no such guard and
		// need a non-null container.
		if (context != null) {
			TextView tv = (TextView) context.findViewById(textID);
			tv.setText(content);
		}
	}

	public static void WidgetUtil_setTextView(View view, int textID,
			String content) {
		TextView tv = (TextView) view.findViewById(textID);
		tv.setText(content);
	}

	public static void WidgetUtil_setTextView(Activity context, View view,
			int textID, int contentId) {
		TextView tv = (TextView) view.findViewById(textID);
		tv.setText(getString(contentId));
	}

	public static void WidgetUtil_setImgResource(Activity context, int imgId,
			int sourceId) {
		if (context != null) {
			ImageView iv = (ImageView) context.findViewById(imgId);
			iv.setImageResource(sourceId);
		}
	}

	public static void WidgetUtil_setImgResource(Activity context, int imgId,
			Bitmap source) {
		if (context != null) {
			ImageView iv = (ImageView) context.findViewById(imgId);
			iv.setImageBitmap(source);
		}
	}

	public static void WidgetUtil_setImgResource(View container, int imgId,
			int sourceId) {
		ImageView iv = (ImageView) container.findViewById(imgId);
		iv.setImageResource(sourceId);
	}

	public static void WidgetUtil_setImgResource(View container, int imgId,
			Bitmap source) {
		ImageView iv = (ImageView) container.findViewById(imgId);
		iv.setImageBitmap(source);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int DipPxUtil_useDip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds half up for positive values: 3dp at density 1.5 is 4.5, and adding 0.5 gives 5px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int DipPxUtil_usePx2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The inverse of the method above, with the same rounding: 45px at density 3 is 15, plus
		// 0.5 is 15.5, which casts to 15dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取屏幕的宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int DipPxUtil_getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取屏幕的高度
	 * 
	 * @param context
	 * @return
	 */
	public static int DipPxUtil_getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取屏幕的密度
	 * 
	 * @param context
	 * @return
	 */
	public static float DipPxUtil_getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 隐藏键盘，窗口平移以显示输入框
	 */
	public static void hideEditTextInInflatView(Activity activity) {
		// Pans the window so the focused field stays visible, and keeps the keyboard hidden when
		// the window opens.
		activity.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static void hideMethod(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when nothing has focus. The exception that follows is
			// caught and only logged, so the call then does nothing.
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showMethod(Activity activity, EditText ed) {
		// The field takes focus before showSoftInput because the keyboard attaches to the focused
		// view.
		ed.requestFocus();// 获得焦点
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 以隐式方式显示软键盘
		imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 光标选择
	 * 
	 */
	public static void edit_select(EditText ed, int index) {
		ed.setSelection(index);
	}

	/**
	 * 为了适配新样式，统一样式的对话框 DialogFragment onCreate() : setStyle(0,
	 * UiUtil.getDialogTheme(true)); setStyle(int style, @StyleRes int theme)
	 * 
	 * @param isLight
	 * @return
	 */
	public static int getDialogTheme(boolean isLight) {
		int theme;
		// API 11 and above use the Holo light or dark dialog theme. Older versions fall back to
		// the base dialog theme and ignore isLight.
		if (Build.VERSION.SDK_INT >= 11) {
			theme = isLight ? android.R.style.Theme_Holo_Light_Dialog
					: android.R.style.Theme_Holo_Dialog;
		} else {
			theme = android.R.style.Theme_Dialog;
		}
		return theme;
	}

}
