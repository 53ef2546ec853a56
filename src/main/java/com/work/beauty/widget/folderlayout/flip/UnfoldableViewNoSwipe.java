/*
 * Unfoldable view variant whose touch intercept step is switched off, leaving every other behavior
 * to the superclass.
 */
package com.work.beauty.widget.folderlayout.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Uses onInterceptTouchEvent to prevent swiping open
 * 
 */
public class UnfoldableViewNoSwipe extends UnfoldableView {

	public UnfoldableViewNoSwipe(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UnfoldableViewNoSwipe(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnfoldableViewNoSwipe(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// False on every event, so this group never takes a gesture away from a child during the
		// intercept pass.
		return false;
	}
}
