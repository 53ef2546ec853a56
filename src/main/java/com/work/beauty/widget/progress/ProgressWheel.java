package com.work.beauty.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round loading indicator. It spins until setProgress is given a value from 0 to 1; from then on
 * the ring shows that share of a full turn.
 */
public class ProgressWheel extends View {

	/** Degrees per second of the spinning arc. */
	private static final float SPEED = 300;
	/**
	 * Sweep in degrees of the arc drawn while spinning; the rest of the ring stays empty.
	 */
	private static final float ARC = 100;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private int barColor = Color.parseColor("#ffff6a98");
	private boolean bSpinning = true;
	private float progress = 0;
	private long startTime = SystemClock.uptimeMillis();

	public ProgressWheel(Context context) {
		super(context);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// A 3dp stroke, e.g. 6px at density 2; onDraw insets the circle by half of it on each
		// side.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	/**
	 * @param progress share of the turn to show, from 0 to 1; this stops the spinning
	 */
	public void setProgress(float progress) {
		// Nothing here sets spinning back on, so once a progress is set the wheel stops turning.
		bSpinning = false;
		// Out-of-range values are clamped: 1.5 draws the full ring and -0.2 draws nothing.
		this.progress = Math.max(0, Math.min(1, progress));
		invalidate();
	}

	/** Colour of the ring. */
	protected void setBarColor(int color) {
		this.barColor = color;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 40dp plus padding, e.g. 80px at density 2; resolveSize lets an exact or at-most spec
		// win.
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Diameter of the stroke's centre line: an 80px box with a 6px stroke gives 74, so the
		// stroke's outer edge just fits.
		float d = Math.min(w, h) - 2 * half;
		float left = getPaddingLeft() + (w - d) / 2, top = getPaddingTop() + (h - d) / 2;
		rect.set(left, top, left + d, top + d);
		paint.setColor(barColor);
		if (bSpinning) {
			// The angle comes from elapsed time, not from the frame count: 1500 ms at 300 degrees
			// a second is 450, which wraps to 90.
			float start = (SystemClock.uptimeMillis() - startTime) * SPEED / 1000 % 360;
			// The -90 puts angle 0 at twelve o'clock.
			canvas.drawArc(rect, start - 90, ARC, false, paint);
			// Keeps turning while it is shown.
			if (getVisibility() == VISIBLE) {
				postInvalidateOnAnimation();
			}
		} else {
			// Drawn from the top, clockwise: progress 0.25 sweeps 90 degrees.
			canvas.drawArc(rect, -90, progress * 360, false, paint);
		}
	}
}
