/*
 * Arranges adapter views as one large tile in a corner, with small tiles along the two free edges
 * and white divider bands painted between them. setAdapter adds up to column*2 children, and
 * onMeasure turns the measured size, column and divider into small and large tile sizes. onLayout
 * then places child 0 as the large tile and the rest around it. The corner is picked at random on
 * the first layout and reused by later layouts and by onDraw, so tiles and dividers stay matched.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Random;

/**
 * 绘制思路是一模板为5个大小相等的正方形组成的动画模板
 * column(列)为3的话，代表一个大正方形占据4个格子，每行两个格子
 */
public class CornerViewGroup extends ViewGroup {

	/**
	 * column is the number of grid cells per side and the large tile spans column-1 of them, so
	 * column*2 children fill the grid: one large, column along a full row and column-1 along the
	 * free column.
	 */
	private static final int DEFAULT_COLUMN = 3;
	private static final int DEFAULT_DEVIDER = 3;
	private static final int LEFT_TOP = 0;
	private static final int LEFT_BOTTOM = 1;
	private static final int RIGHT_BOTTOM = 2;
	private static final int RIGHT_TOP = 3;

	// 宽度的间隔
	private int divider = DEFAULT_DEVIDER;
	// 宽度间隔总共有几格
	private int column = DEFAULT_COLUMN;

	// 小的正方形宽度
	private int small_width = 0;
	// 小的正方形高度
	private int small_height = 0;
	// 大正方形宽度
	private int large_width = 0;
	// 大正方形高度
	private int large_height = 0;

	private BaseAdapter adapter;

	/**
	 * -1 means no corner has been chosen yet; an onDraw before the first layout falls to the
	 * default branch and draws no dividers.
	 */
	private int type = -1;
	private Paint paint = new Paint();

	public CornerViewGroup(Context context) {
		super(context);
		// A ViewGroup skips onDraw unless this flag is cleared, and the dividers are painted
		// there.
		setWillNotDraw(false);
	}

	public CornerViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public CornerViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public void setDivider(int divider) {
		this.divider = divider;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * Appends children for positions 0 up to column*2-1 without recycling or removing existing
	 * ones, so a repeat call needs removeAllViews first; adapter must not be null.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;

		for (int i = 0; i < Math.min(adapter.getCount(), column * 2); i++) {
			addView(adapter.getView(i, null, this));
		}
		setWillNotDraw(false);
		requestLayout();
	}

	public void notifyDataSetChanged() {
		removeAllViews();
		setAdapter(adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With width 300, column 3 and divider 3, small_width is (300-6)/3 = 98 and large_width is
		// 300-101 = 199, which is two small tiles plus the divider between them.
		small_width = (getMeasuredWidth() - ((column - 1) * divider)) / column;

		small_height = (getMeasuredHeight() - ((column - 1) * divider)) / column;

		large_width = getMeasuredWidth() - (divider + small_width);

		large_height = getMeasuredHeight() - (divider + small_height);

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			if (i == 0) {
				child.measure(MeasureSpec.makeMeasureSpec(large_width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(large_height, MeasureSpec.EXACTLY));
			} else {
				child.measure(MeasureSpec.makeMeasureSpec(small_width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(small_height, MeasureSpec.EXACTLY));
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Chosen once so that relayouts keep the same corner, which onDraw also reads.
		if (type == -1)
			type = new Random().nextInt(4);

		switch (type) {
		case LEFT_TOP:
			layoutLeftTopCorner();
			break;
		case LEFT_BOTTOM:
			layoutLeftBottomCorner();
			break;
		case RIGHT_BOTTOM:
			layoutRightBottomCorner();
			break;
		case RIGHT_TOP:
			layoutRightTopCorner();
			break;
		default:
			break;
		}
	}

	/**
	 * The large tile is top-left. The first column small tiles run left to right along the bottom
	 * row, then the rest climb the right column from row column-2 to row 0, tracing one L around
	 * the large tile; with column 3, out_index 3 lands in row 1 and 4 in row 0.
	 */
	private void layoutLeftTopCorner() {
		int out_index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				child.layout(0, 0, large_width, large_height);
			} else {
				if (out_index < column) {
					child.layout(out_index * (divider + small_width), divider + large_height, out_index
							* (divider + small_width) + small_width, divider + large_height + small_height);
				} else {
					child.layout(large_width + divider,
							(divider + small_height) * (column * 2 - 1 - out_index - 1), large_width + divider
									+ small_width, (divider + small_height)
									* (column * 2 - 1 - out_index - 1) + small_height);
				}
				out_index++;
			}
		}
	}

	/**
	 * The large tile is bottom-left; small tiles run left to right along the top row, then descend
	 * the right column starting at row 1 (out_index - column + 1).
	 */
	private void layoutLeftBottomCorner() {
		int out_index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				child.layout(0, small_height + divider, large_width, small_height + divider + large_height);
			} else {
				if (out_index < column) {
					child.layout(out_index * (divider + small_width), 0, out_index * (divider + small_width)
							+ small_width, small_height);
				} else {
					child.layout(large_width + divider, (divider + small_height)
							* (out_index - column + 1), large_width + divider + small_width,
							(divider + small_height)
									* (out_index - column + 1) + small_height);
				}
				out_index++;
			}
		}
	}

	/**
	 * Mirror of the left-top case: the large tile is top-right, the bottom row fills right to left
	 * through column index column-out_index-1, then the left column climbs from row column-2 to
	 * row 0.
	 */
	private void layoutRightTopCorner() {
		int out_index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				child.layout(small_width + divider, 0, small_width + divider + large_width, large_height);
			} else {
				if (out_index < column) {
					child.layout((divider + small_width) * (column - out_index - 1), large_height + divider,
							(divider + small_width) * (column - out_index - 1) + small_width, large_height
									+ divider + small_height);
				} else {
					child.layout(0, (divider + small_height) * (column * 2 - 1 - out_index - 1),
							small_width, (divider + small_height)
									* (column * 2 - 1 - out_index - 1) + small_height);
				}
				out_index++;
			}
		}
	}

	/**
	 * The large tile is bottom-right; the top row fills right to left, then the left column
	 * descends from row 1.
	 */
	private void layoutRightBottomCorner() {
		int out_index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				child.layout(small_width + divider, small_height + divider, small_width + divider
						+ large_width, small_height + divider + large_height);
			} else {
				if (out_index < column) {
					child.layout((divider + small_width) * (column - out_index - 1), 0, (divider + small_width)
							* (column - out_index - 1) + small_width, small_height);
				} else {
					child.layout(0, (divider + small_height) * (out_index - column + 1), small_width,
							(divider + small_height)
									* (out_index - column + 1) + small_height);
				}
				out_index++;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.WHITE);
		// Children are drawn here first so the divider bands painted next lie over their edges.
		dispatchDraw(canvas);

		switch (type) {
		case LEFT_TOP:
			drawLeftTopDivider(canvas);
			break;
		case LEFT_BOTTOM:
			drawLeftBottomDivider(canvas);
			break;
		case RIGHT_BOTTOM:
			drawRightBottomDivider(canvas);
			break;
		case RIGHT_TOP:
			drawRightTopDivider(canvas);
			break;
		default:
			break;
		}
	}

	/**
	 * Two full-length bands border the large tile. The loop fills only the column-2 gaps inside
	 * the large tile's span, because the last gap on each edge is the long band itself; with 98
	 * and 3, the one inner vertical gap is x 98 to 101.
	 */
	private void drawLeftTopDivider(Canvas canvas) {
		canvas.drawRect(0, large_height, getMeasuredWidth(), large_height + divider, paint);
		canvas.drawRect(large_width, 0, large_width + divider, getMeasuredHeight(), paint);
		for (int i = 0; i < column - 2; i++) {
			canvas.drawRect(small_width * (i + 1) + i * divider, large_height, (small_width + divider)
					* (i + 1), getMeasuredHeight(), paint);
			canvas.drawRect(large_width, small_height * (i + 1) + divider * i, getMeasuredWidth(),
					(small_height + divider) * (i + 1), paint);
		}
	}

	/**
	 * The long vertical band sits at small_width here, so inner bottom-row gaps shift one tile
	 * right (i + 2); with 98 and 3 the gap is x 199 to 202.
	 */
	private void drawRightTopDivider(Canvas canvas) {
		canvas.drawRect(0, large_height, getMeasuredWidth(), large_height + divider, paint);
		canvas.drawRect(small_width, 0, small_width + divider, getMeasuredHeight(), paint);
		for (int i = 0; i < column - 2; i++) {
			canvas.drawRect(small_width * (i + 2) + (i + 1) * divider, large_height, (small_width + divider)
					* (i + 2), getMeasuredHeight(), paint);
			canvas.drawRect(0, small_height * (i + 1) + divider * i, small_width + divider,
					(small_height + divider) * (i + 1), paint);
		}
	}

	/**
	 * The horizontal band sits under the top row, so right-column gaps start below row 1, hence i
	 * + 2 in the vertical terms.
	 */
	private void drawLeftBottomDivider(Canvas canvas) {
		canvas.drawRect(0, small_height, getMeasuredWidth(), small_height + divider, paint);
		canvas.drawRect(large_width, 0, large_width + divider, getMeasuredHeight(), paint);
		for (int i = 0; i < column - 2; i++) {
			canvas.drawRect(small_width * (i + 1) + i * divider, 0, (small_width + divider)
					* (i + 1), small_height, paint);
			canvas.drawRect(large_width, small_height * (i + 2) + (i + 1) * divider,
					getMeasuredWidth(), (small_height + divider) * (i + 2), paint);
		}
	}

	/**
	 * Both offsets shift by one tile: top-row gaps start right of the long band at small_width,
	 * and left-column gaps start below row 1.
	 */
	private void drawRightBottomDivider(Canvas canvas) {
		canvas.drawRect(0, small_height, getMeasuredWidth(), small_height + divider, paint);
		canvas.drawRect(small_width, 0, small_width + divider, getMeasuredHeight(), paint);
		for (int i = 0; i < column - 2; i++) {
			canvas.drawRect(small_width * (i + 2) + (i + 1) * divider, 0, (small_width + divider)
					* (i + 2), small_height, paint);
			canvas.drawRect(0, small_height * (i + 2) + (i + 1) * divider, small_width
					+ divider, (small_height + divider) * (i + 2), paint);
		}
	}

}
