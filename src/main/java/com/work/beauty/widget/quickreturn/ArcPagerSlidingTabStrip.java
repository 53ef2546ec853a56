package com.work.beauty.widget.quickreturn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Tab strip drawn as a segmented control: a frame with round ends around tabs of equal width.
 * The current tab is filled with the main colour and titled in the second colour; the others
 * are titled in the main colour.
 */
public class ArcPagerSlidingTabStrip extends PagerSlidingTabStrip {

	private int mainColor = 0xFFFF6A98;
	private int secondColor = 0xFFFFFFFF;
	private int lineWidth;
	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private Path path = new Path();

	public ArcPagerSlidingTabStrip(Context context) {
		super(context);
		init();
	}

	public ArcPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ArcPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		lineWidth = dp(1);
		framePaint.setStyle(Paint.Style.STROKE);
		// Every tab gets the same share of the width.
		setShouldExpand(true);
		// Titles are shown as given, not upper-cased.
		setAllCaps(false);
	}

	/** Background of the whole strip, from a drawable resource. */
	public void setBackground(int resId) {
		setBackgroundResource(resId);
	}

	/**
	 * @param mainColor frame, fill of the current tab and titles of the other tabs
	 * @param secondColor title of the current tab
	 */
	public void setColor(int mainColor, int secondColor) {
		this.mainColor = mainColor;
		this.secondColor = secondColor;
		updateTabStyles();
		invalidate();
	}

	public void setLineWidth(int lineWidthPx) {
		this.lineWidth = lineWidthPx;
		invalidate();
	}

	@Override
	protected void onTabSelected(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			// Only TextView tabs change colour; a tab of another view type keeps its colours.
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == position ? secondColor : mainColor);
			}
		}
	}

	/**
	 * There is no super.onDraw, so the base indicator, underline and dividers are replaced by this
	 * drawing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (tabCount == 0) {
			return;
		}
		float half = lineWidth / 2f;
		// Inset by half the line width so the stroke lies wholly inside the strip.
		rect.set(half, half, tabsContainer.getWidth() - half, getHeight() - half);
		// Half the height gives semicircular ends.
		float radius = rect.height() / 2;
		// The current tab's fill, cut to the frame's round ends.
		float[] bounds = getIndicatorBounds();
		path.reset();
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(path);
		rectPaint.setColor(mainColor);
		// A full-height fill of the indicator bounds; the clip rounds it at the first and last
		// tab.
		canvas.drawRect(bounds[0], 0, bounds[1], getHeight(), rectPaint);
		canvas.restore();
		framePaint.setColor(mainColor);
		framePaint.setStrokeWidth(lineWidth);
		canvas.drawRoundRect(rect, radius, radius, framePaint);
		// A line at the right edge of each tab but the last: n tabs give n-1 lines.
		for (int i = 0; i < tabCount - 1; i++) {
			float x = tabsContainer.getChildAt(i).getRight();
			canvas.drawLine(x, rect.top, x, rect.bottom, framePaint);
		}
	}
}
