package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout as high as it is wide, used for grid cells.
 */
public class SquareLinearLayout extends LinearLayout {

	public SquareLinearLayout(Context context) {
		super(context);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With the width spec for height too, weights and match_parent children see a square.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is used for both sides.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
