/*
 * Draws a pulsing marker: a dot drawable centred in a square view, in front of a circle that grows
 * from radius 0 to 30 px while fading from opaque to transparent once per second.
 * onAttachedToWindow builds and starts the animator, and onDetachedFromWindow cancels it and drops
 * it. The animator's update listener sets the two percent fields that onDraw reads.
 */
package com.work.beauty.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.tools.DipPxUtils;

public class TagPoint extends View {

	private static final int ALL_WIDTH = 30;
	private static final int PT_WIDTH = 15;
	private Drawable drawPoint;
	private float alpha_percent;
	private float dis_percent;
	private Paint paint;
	private ValueAnimator va;
	private int allWidth;
	private int ptWidth;

	public TagPoint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TagPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TagPoint(Context context) {
		super(context);
		init();
	}

	private void init() {
		ptWidth = DipPxUtils.dip2px(getContext(), PT_WIDTH);
		allWidth = DipPxUtils.dip2px(getContext(), ALL_WIDTH);
		drawPoint = getResources().getDrawable(R.drawable.dot1);
		// Centres the dot in the square: at density 2, allWidth 60 and ptWidth 30 give left and
		// top 15, and right and bottom 45. right can reuse bottom only because left equals top.
		int left = (allWidth - ptWidth) / 2;
		int top = left;
		int bottom = top + ptWidth;
		int right = bottom;
		drawPoint.setBounds(left, top, right, bottom);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new animator is built on every attach, since detach sets the field to null.
		va = ValueAnimator.ofFloat(0, 1);
		va.setDuration(1000);
		va.setRepeatMode(ValueAnimator.RESTART);
		va.setRepeatCount(ValueAnimator.INFINITE);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				dis_percent = (Float) animation.getAnimatedValue();
				alpha_percent = 1 - (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		va.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		va.cancel();
		va.end();
		va = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent's measure specs are ignored, so the view is always allWidth by allWidth
		// pixels.
		setMeasuredDimension(allWidth, allWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// At animated value 0.25, alpha is 191 and the radius is 7.5 px. The radius uses the raw
		// constant, not the converted allWidth.
		paint.setAlpha((int) (alpha_percent * 255));
		canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, ALL_WIDTH * dis_percent, paint);
		drawPoint.draw(canvas);
	}

}
