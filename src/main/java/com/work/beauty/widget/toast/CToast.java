package com.work.beauty.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast that stays for the number of milliseconds it is made with, for score hints such as "+20"
 * in large pink figures.
 */
public class CToast {

	private Toast toast;
	private int duration;
	private Handler handler = new Handler(Looper.getMainLooper());

	private CToast(Toast toast, int duration) {
		this.toast = toast;
		this.duration = duration;
	}

	@SuppressWarnings("deprecation")
	public static CToast makeText(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(30);
		tv.setTextColor(Color.parseColor("#ffff6a98"));
		tv.setShadowLayer(2, 1, 1, Color.parseColor("#66000000"));
		toast.setView(tv);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return new CToast(toast, duration);
	}

	public void show() {
		toast.show();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, duration);
	}
}
