/*
 * Shows short notices through three routes: the platform Toast in long or short length, the custom
 * MyOwnToast, and CToast with a "+" prefix for score gains. The one-argument showCustomeToast
 * supplies the application context from UIUtil, so it can be called without a Context at hand.
 */
package com.work.beauty.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.work.beauty.widget.toast.CToast;
import com.work.beauty.widget.toast.MyOwnToast;

public class ToastUtil {
	public static void showSystemL(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showL(Context context, int text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showS(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showS(Context context, int text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Posts the toast through runOnUiThread, so worker threads can call this.
	 */
	public static void showToastInThread(final Activity context,
			final String text) {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	public static void showCustomeToast(final String text) {
		ToastUtil.showCustomeToast(UIUtil.ResUtil_getContext(), text);
	}
	
	 
	/**
	 * Any Exception or OutOfMemoryError while building or showing the toast is swallowed, so a
	 * failed notice never reaches the caller.
	 */
	public static void showCustomeToast(final Context context, final String text) {
		 try  
		    {  
		        MyOwnToast.makeText(context, text).show();
		    }  
		    catch (OutOfMemoryError e) {}
		    catch (Exception e) {}
	}
	 

	/**
	 * Passes 1500 as the duration argument; the overload below lets the caller choose it.
	 */
	public static void showMIUIToast(Activity context, String score) {
		CToast mCToast = CToast.makeText(context, "+" + score, 1500);
		mCToast.show();
	}

	public static void showMIUIToast(Activity context, String score,
			int showDuration) {
		CToast mCToast = CToast.makeText(context, "+" + score, showDuration);
		mCToast.show();
	}
}
