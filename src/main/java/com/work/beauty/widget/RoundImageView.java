/*
 * Clips the image view's normal drawing to a circle centred in the view, with a radius of half the
 * shorter side, so a 200×120 view shows a circle 120 across.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image cut to the largest circle that fits the view, used for avatars.
 */
public class RoundImageView extends ImageView {

	private Path path = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip is held between save and restore, so it affects only the content drawn by
		// super.onDraw.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
