package com.work.beauty.widget.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Spinning wheel shown on a follow button while the request runs; the same wheel as
 * LoadingProgress.
 */
public class MyProgress extends LoadingProgress {

	/**
	 * Adds nothing to LoadingProgress; each constructor only passes its arguments up.
	 */
	public MyProgress(Context context) {
		super(context);
	}

	public MyProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
