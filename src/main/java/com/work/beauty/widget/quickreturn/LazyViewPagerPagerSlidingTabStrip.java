package com.work.beauty.widget.quickreturn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip for a LazyViewPager (or any pager extending it); the same strip as
 * PagerSlidingTabStrip.
 */
public class LazyViewPagerPagerSlidingTabStrip extends PagerSlidingTabStrip {

	/**
	 * Adds nothing to PagerSlidingTabStrip; each constructor only passes its arguments up.
	 */
	public LazyViewPagerPagerSlidingTabStrip(Context context) {
		super(context);
	}

	public LazyViewPagerPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyViewPagerPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
