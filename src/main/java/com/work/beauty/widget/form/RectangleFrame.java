/*
 * Frame layout that outlines all four edges with a 0.5 dp line in the line color resource and
 * paints no fill.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.work.beauty.R;
import com.work.beauty.tools.DipPxUtils;

public class RectangleFrame extends FrameLayout {
	private Paint paint = new Paint();

	public RectangleFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public RectangleFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RectangleFrame(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		// A FrameLayout without a background skips onDraw by default; this makes the border
		// drawing run.
		setWillNotDraw(false);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(DipPxUtils.dip2px(getContext(), 0.5f));
		paint.setColor(getContext().getResources().getColor(R.color.line));
	}


	@Override
	protected void onDraw(Canvas canvas) {
		// Children are drawn after onDraw, so a child reaching an edge covers that part of the
		// border.
		canvas.drawLine(0, 0, getMeasuredWidth(), 0, paint);
		canvas.drawLine(0, 0, 0, getMeasuredHeight(), paint);
		canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
		canvas.drawLine(getMeasuredWidth(), getMeasuredHeight(), getMeasuredWidth(), 0, paint);
	}
}
