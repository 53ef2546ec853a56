/*
 * Draws the square image's content inside a rounded rectangle that covers the whole view. The
 * corner radius is turned from dp into pixels on every draw, so at density 2 the radius is 10px.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Square image with rounded corners; the corner radius is 5dp.
 */
public class SquareAngleImageView extends SquareImageView {

	private static final float RADIUS = 5;
	private Path path = new Path();
	private RectF rect = new RectF();

	public SquareAngleImageView(Context context) {
		super(context);
	}

	public SquareAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = RADIUS * getResources().getDisplayMetrics().density;
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, r, r, Path.Direction.CW);
		// The clip is held between save and restore, so it affects only the image drawn by
		// super.onDraw.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
