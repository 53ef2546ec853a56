/*
 * Linear layout that fills its whole area with a fixed light pink and outlines all four edges with
 * a 0.5 dp line in a darker pink.
 */
package com.work.beauty.widget.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.work.beauty.tools.DipPxUtils;

public class RateTitleRectangle extends LinearLayout {
	private Paint paintLine;

	public RateTitleRectangle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public RateTitleRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RateTitleRectangle(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		// A LinearLayout skips onDraw by default when it has no background; this makes the custom
		// painting run.
		setWillNotDraw(false);
		paintLine = new Paint();
		paintLine.setARGB(255, 250, 200, 198);
		paintLine.setAntiAlias(true);
		paintLine.setStrokeWidth(DipPxUtils.dip2px(getContext(), 0.5f));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The fill is painted before the lines so the border stays visible; children are drawn
		// after onDraw and cover both.
		canvas.drawARGB(255, 255, 234, 227);
		canvas.drawLine(0, 0, 0, getMeasuredHeight(), paintLine);
		canvas.drawLine(0, 0, getMeasuredWidth(), 0, paintLine);
		canvas.drawLine(getMeasuredWidth(), 0, getMeasuredWidth(), getMeasuredHeight(), paintLine);
		canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paintLine);
	}
}
