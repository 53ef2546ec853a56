package com.work.beauty.tools;

import android.content.Context;

/**
 * dp 与 px 的转换
 */
public class DipPxUtils {

	/** dp to px, rounded */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 to round to nearest: 3dp at density 1.5 is 4.5, so 5px.
		return (int) (dpValue * scale + 0.5f);
	}
}
