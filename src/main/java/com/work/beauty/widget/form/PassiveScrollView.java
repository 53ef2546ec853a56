/*
 * Scroll view that never intercepts touches during the intercept pass. Each time that pass runs,
 * it also asks its ancestors not to intercept, so the gesture goes on to the child under the
 * finger.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PassiveScrollView extends ScrollView {

	public PassiveScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PassiveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PassiveScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
