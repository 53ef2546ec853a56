package com.work.beauty.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size in any TypedValue unit (dp, sp, ...) to pixels.
 */
public class PXChanger {

	/**
	 * unit is a TypedValue.COMPLEX_UNIT_* constant; 10sp at scaledDensity 2 gives 20.0px,
	 * unrounded.
	 */
	public static float getRawSize(Context context, int unit, float size) {
		return TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics());
	}
}
