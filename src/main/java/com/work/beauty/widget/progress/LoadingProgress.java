package com.work.beauty.widget.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Small spinning wheel shown while a request runs, in the colour given to setColor (pink by
 * default).
 */
public class LoadingProgress extends ProgressWheel {

	/**
	 * The same pink as ProgressWheel's default bar colour, so setColor(COLOR_PINK) restores the
	 * default look.
	 */
	public static final int COLOR_PINK = Color.parseColor("#ffff6a98");

	public LoadingProgress(Context context) {
		super(context);
	}

	public LoadingProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setColor(int color) {
		setBarColor(color);
	}
}
