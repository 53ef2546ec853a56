package com.work.beauty.widget.myviewpager;

import android.content.Context;

import com.work.beauty.widget.gallery.FixedSpeedScroller;

/**
 * Scroller with a fixed duration for pager page changes, with the default interpolator; the same
 * as the gallery's FixedSpeedScroller.
 */
public class ViewPagerScroller extends FixedSpeedScroller {

	public ViewPagerScroller(Context context) {
		// It lasts 250ms per page change unless setmDuration is called.
		super(context);
	}
}
