package com.work.beauty.widget.myviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LazyViewPager whose pages follow the finger freely (unlike CustomViewPager); a name of its own
 * for the flash-sale pager.
 */
public class FreeLazyViewPager extends LazyViewPager {

	/**
	 * There is no behaviour of its own; swiping works as in ViewPager.
	 */
	public FreeLazyViewPager(Context context) {
		super(context);
	}

	public FreeLazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
