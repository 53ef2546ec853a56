/*
 * Draws the drawable centred at its intrinsic size in front of a white circle that expands from
 * half the drawable width to half the view width while fading from alpha 150 to 0, once per second
 * on repeat. The nineoldandroids animator's update listener computes the alpha and radius fields,
 * and onDraw only reads them.
 */
package com.work.beauty.widget.begin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

public class SlashImageView extends ImageView {

	private static final int ALPHA = 150;
	private Paint paint = new Paint();
	private int alpha;

	public SlashImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlashImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlashImageView(Context context) {
		super(context);
	}

	private ValueAnimator va;
	private Drawable draw;
	private int radius;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The animation starts when inflation finishes, so a view built in code without inflation
		// never animates; it is stopped while the view is detached from its window.
		va = new ValueAnimator();
		va.setFloatValues(0, 1);
		va.setRepeatCount(ValueAnimator.INFINITE);
		va.setRepeatMode(ValueAnimator.RESTART);
		va.setDuration(1000);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				draw = getDrawable();
				if (draw != null) {
					// For drawable width 40, view width 200 and value 0.5, alpha is 75 and the
					// radius is 20 plus 40, which is 60. At value 1 the radius reaches 100, half
					// the view width.
					alpha = (int) ((1 - (Float) va.getAnimatedValue()) * ALPHA);
					radius = draw.getIntrinsicWidth()
							/ 2
							+ (int) ((Float) va.getAnimatedValue() * ((getMeasuredWidth() - draw
									.getIntrinsicWidth()) / 2));
					invalidate();
				}
			}
		});
		va.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a detach has cancelled the animator, isStarted is false, so reattaching restarts
		// the pulse. The null check covers views that were never inflated.
		if (va != null && !va.isStarted()) {
			va.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (va != null) {
			va.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getDrawable() != null) {
			draw = getDrawable();
			paint.setAntiAlias(true);
			// Before the first update, alpha and radius are both 0, so only the drawable shows.
			paint.setARGB(alpha, 0xff, 0xff, 0xff);
			canvas.drawCircle(getMeasuredWidth() / 2,
					getMeasuredHeight() / 2, radius, paint);
			// A 40 by 40 drawable in a 200 by 200 view gets bounds 80, 80, 120, 120.
			draw.setBounds(
					(getMeasuredWidth() - draw.getIntrinsicWidth()) / 2,
					(getMeasuredHeight() - draw.getIntrinsicHeight()) / 2,
					(getMeasuredWidth() - draw.getIntrinsicWidth()) / 2
							+ draw.getIntrinsicWidth(),
					(getMeasuredHeight() - draw.getIntrinsicHeight()) / 2
							+ draw.getIntrinsicHeight());
			draw.draw(canvas);
		}
	}

}
