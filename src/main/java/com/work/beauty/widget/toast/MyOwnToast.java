package com.work.beauty.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's own short toast: white text on a rounded dark box in the middle of the screen.
 */
public class MyOwnToast {

	@SuppressWarnings("deprecation")
	public static Toast makeText(Context context, CharSequence text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		float density = context.getResources().getDisplayMetrics().density;
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(14);
		tv.setGravity(Gravity.CENTER);
		int h = (int) (16 * density), v = (int) (10 * density);
		tv.setPadding(h, v, h, v);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#cc000000"));
		bg.setCornerRadius(6 * density);
		tv.setBackgroundDrawable(bg);
		toast.setView(tv);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
}
