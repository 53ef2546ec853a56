package com.work.beauty.widget.myviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager that does not follow the finger: its pages change only through setCurrentItem, as for
 * steps of a form or pages picked from tabs.
 */
public class CustomViewPager extends LazyViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepting leaves every touch to the pages' own views.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches are not consumed, so swiping does nothing; only setCurrentItem changes pages.
		return false;
	}
}
