package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Level bar: a marker and a name for each threshold of the divider list, and a filled part up to
 * the grade. The marker of every reached level is filled too.
 */
public class GradeBar extends View {

	private static final int COLOR_ON = Color.parseColor("#ffff6a98");
	private static final int COLOR_OFF = Color.parseColor("#ffe5e5e5");
	private static final int COLOR_TEXT = Color.parseColor("#ff999999");

	private List<Integer> values = new ArrayList<Integer>();
	private List<String> names = new ArrayList<String>();
	/** True spaces the markers evenly; false places them in proportion to their values. */
	private boolean bAverage;
	private int grade;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float density;

	public GradeBar(Context context) {
		super(context);
		init();
	}

	public GradeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GradeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		density = getResources().getDisplayMetrics().density;
		paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * @param map level threshold to level name
	 * @param bAverage true to space the levels evenly
	 */
	public void setDividerList(Map<Integer, String> map, boolean bAverage) {
		this.bAverage = bAverage;
		// Map keys are distinct, so after sorting each value is strictly above the one before; xOf
		// relies on this and never divides by zero.
		values = new ArrayList<Integer>(map.keySet());
		Collections.sort(values);
		names = new ArrayList<String>();
		for (Integer v : values) {
			// A null name gives a marker without text.
			names.add(map.get(v));
		}
		invalidate();
	}

	public void setGrade(int grade) {
		this.grade = grade;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 16dp for the marker row, one text line, 8dp under it.
		int h = (int) (16 * density + paint.getFontSpacing() + 8 * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	/** x of the given value on the bar, between left and right. */
	private float xOf(float value, float left, float right) {
		int n = values.size();
		// With fewer than two levels everything sits at left.
		if (n < 2) {
			return left;
		}
		if (!bAverage) {
			// Proportional: values 0, 100, 300 on a 300px bar put 200 at 200px; values outside the
			// range are clamped to the ends.
			float min = values.get(0), max = values.get(n - 1);
			float v = Math.max(min, Math.min(max, value));
			return left + (right - left) * (v - min) / (max - min);
		}
		// Even: every gap gets the same width and a value moves linearly inside its gap. Values 0,
		// 100, 300 on 0..200: step 100; 200 is halfway from 100 to 300, so x is 150.
		float step = (right - left) / (n - 1);
		for (int i = 0; i < n - 1; i++) {
			int a = values.get(i), b = values.get(i + 1);
			if (value < b) {
				// Values under the first level get part 0 in the first gap, so they sit at left.
				float part = value <= a ? 0 : (value - a) / (float) (b - a);
				return left + step * (i + part);
			}
		}
		// Values at or past the last level.
		return right;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (values.isEmpty()) {
			return;
		}
		float radius = 5 * density;
		// Room is left at both ends for the first and last names.
		float textHalf = paint.measureText(names.get(0) == null ? "" : names.get(0)) / 2;
		// Room at each end is the larger of the marker radius and half the end name, so neither is
		// cut off.
		float left = getPaddingLeft() + Math.max(radius, textHalf);
		float right = getWidth() - getPaddingRight() - Math.max(radius, paint.measureText(names.get(names.size() - 1) == null ? "" : names.get(names.size() - 1)) / 2);
		float cy = getPaddingTop() + 8 * density;
		float lineHalf = 1.5f * density;
		paint.setColor(COLOR_OFF);
		canvas.drawRect(left, cy - lineHalf, right, cy + lineHalf, paint);
		paint.setColor(COLOR_ON);
		canvas.drawRect(left, cy - lineHalf, xOf(grade, left, right), cy + lineHalf, paint);
		// ascent is negative, so subtracting it puts the baseline one ascent below the markers
		// plus a 4dp gap.
		float textY = cy + radius + 4 * density - paint.ascent();
		for (int i = 0; i < values.size(); i++) {
			float x = xOf(values.get(i), left, right);
			// A level's marker fills once grade reaches its value.
			paint.setColor(grade >= values.get(i) ? COLOR_ON : COLOR_OFF);
			canvas.drawCircle(x, cy, radius, paint);
			if (names.get(i) != null) {
				paint.setColor(COLOR_TEXT);
				canvas.drawText(names.get(i), x, textY, paint);
			}
		}
	}
}
