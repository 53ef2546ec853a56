/*
 * An image view built on SquareImageView that also acts as a touch listener; onTouch always
 * returns false, so if it is registered as a listener it never consumes an event and touch
 * handling carries on.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PointHorizontalImageViewSecond extends SquareImageView implements View.OnTouchListener {
	
	public PointHorizontalImageViewSecond(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PointHorizontalImageViewSecond(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PointHorizontalImageViewSecond(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
