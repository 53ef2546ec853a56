package com.work.beauty.widget.gallery;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls all last the same time, set by setmDuration (in ms), whatever the
 * distance; put into a ViewPager it sets the speed of page changes.
 */
public class FixedSpeedScroller extends Scroller {

	/**
	 * 250ms is used until setmDuration is called.
	 */
	private int mDuration = 250;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setmDuration(int duration) {
		this.mDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// The four-argument form also takes mDuration, so no path falls back to Scroller's own
		// default.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration the caller asks for is dropped; a ViewPager's distance-based time has no
		// effect.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
