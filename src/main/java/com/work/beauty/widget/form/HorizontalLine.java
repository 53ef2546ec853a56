package com.work.beauty.widget.form;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Grey divider line 0.5dp high, across the width it is given.
 */
public class HorizontalLine extends View {

	public HorizontalLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HorizontalLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalLine(Context context) {
		super(context);
		init();
	}

	private void init() {
		// A background from the layout wins over the default grey.
		if (getBackground() == null) {
			// init runs after the super constructor has applied the layout attributes, so a
			// background set there is already present.
			setBackgroundColor(Color.parseColor("#ffdddddd"));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// At least 1px, so the line does not vanish on low-density screens.
		int height = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
		// The width comes from super; any height from the layout is ignored.
		setMeasuredDimension(getMeasuredWidth(), height);
	}
}
