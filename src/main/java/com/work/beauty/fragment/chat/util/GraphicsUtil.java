package com.work.beauty.fragment.chat.util;

import android.content.res.Resources;

/**
 * dp to px with the system's display density.
 */
public class GraphicsUtil {

	public static int dipToPixel(int dip) {
		// Adding 0.5 rounds to nearest: 5 dp at density 1.5 gives 7.5 + 0.5, stored as 8.
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
