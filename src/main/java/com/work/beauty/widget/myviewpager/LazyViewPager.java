package com.work.beauty.widget.myviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The app's pager: a ViewPager (its OnPageChangeListener is ViewPager's) that takes a scroller
 * set on its own mScroller field, which screens do by reflection to slow down page changes.
 */
public class LazyViewPager extends ViewPager {

	/** Scroller for page changes; put in by reflection, handed to ViewPager before it scrolls. */
	private Scroller mScroller;
	/**
	 * This remembers the scroller already handed over, so reflection runs once per new scroller.
	 */
	private Scroller mUsedScroller;

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void computeScroll() {
		// The scroller is handed over before super.computeScroll, which steps ViewPager's
		// scroller.
		useScroller();
		super.computeScroll();
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// Handing it over first makes this page change already use the new scroller.
		useScroller();
		super.setCurrentItem(item, smoothScroll);
	}

	/** Puts a newly set mScroller into ViewPager's own field of the same name. */
	private void useScroller() {
		if (mScroller == null || mScroller == mUsedScroller) {
			return;
		}
		// This is marked before the attempt, so a failing field lookup is not retried for the same
		// scroller.
		mUsedScroller = mScroller;
		try {
			// If the field is missing, the exception is printed and ViewPager keeps its own
			// scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
