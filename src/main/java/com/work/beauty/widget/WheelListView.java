/*
 * Keeps the selection as currentItem plus a pixel offset. Every movement, whether a drag, a fling
 * or a settling slide, goes through moveBy, which turns each whole item of offset into an index
 * change. A fling and a settle both run the Scroller from 0, and computeScroll passes the change
 * in y since the previous frame to moveBy. When a fling ends, or a touch ends without one, settle
 * slides the leftover offset to zero so an item comes to rest between the lines.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Picker wheel: shows the adapter's items in a column, the chosen one in the middle between two
 * lines. Dragging or flinging turns the wheel; on release it settles on the nearest item.
 */
public class WheelListView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int COLOR_TEXT = Color.parseColor("#ff333333");
	private static final int COLOR_LINE = Color.parseColor("#ffdddddd");

	private WheelAdapter adapter;
	private int currentItem = 0;
	/** Pixels the items are moved from their resting place; positive is downwards. */
	private float offset = 0;
	/**
	 * Holds the Scroller y already applied, so computeScroll passes only the newest change.
	 */
	private int lastScrollerY;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Scroller scroller;
	private GestureDetector detector;

	public WheelListView(Context context) {
		super(context);
		init(context);
	}

	public WheelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSizeFromSp(16);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up, while offset is positive
				// downwards, hence the sign change.
				moveBy(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollerY = 0;
				// The range is so wide that a fling stops only by friction; moveBy is what holds
				// the wheel at the first and last items.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		reshow();
	}

	public void setTextSizeFromSp(int sp) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	/**
	 * Shows the adapter's items again after its data changed, from the first one.
	 */
	public void reshow() {
		scroller.forceFinished(true);
		currentItem = 0;
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		// Each row is 2.2 font line spacings tall, and five rows make up the measured height.
		return (int) (paint.getFontSpacing() * 2.2f);
	}

	private void moveBy(float dy) {
		int h = getItemHeight();
		offset += dy;
		// Example with h 44: an offset of 30 passes 22, so the previous item becomes current and
		// the offset becomes -14, leaving the drawing exactly where it was.
		while (offset > h / 2f && currentItem > 0) {
			currentItem--;
			offset -= h;
		}
		while (offset < -h / 2f && currentItem < getCount() - 1) {
			currentItem++;
			offset += h;
		}
		// Past the first or last item the wheel stops half an item out.
		offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0) {
			return false;
		}
		boolean handled = detector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Lets the parent intercept again once the finger is up.
			getParent().requestDisallowInterceptTouchEvent(false);
			// When a fling has started, settling waits until computeScroll sees that it has
			// finished.
			if (scroller.isFinished()) {
				settle();
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Stops a scrolling parent from taking the drag while the finger is down.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return handled;
	}

	/** Slides the nearest item into the middle. */
	private void settle() {
		if (Math.abs(offset) < 1) {
			// The last fraction of a pixel is dropped at once.
			offset = 0;
			invalidate();
			return;
		}
		lastScrollerY = 0;
		// Slides by the rounded negative offset, so an offset of 15.6 becomes a 200ms scroll of
		// -16.
		scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			moveBy(y - lastScrollerY);
			lastScrollerY = y;
			if (scroller.isFinished()) {
				settle();
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getItemHeight();
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		float x = getWidth() / 2f;
		paint.setColor(COLOR_LINE);
		paint.setStrokeWidth(getResources().getDisplayMetrics().density);
		canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
		canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
		// One extra row above and one below the five visible rows, so rows sliding in at the edges
		// are drawn.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getCount()) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * h + offset;
			// Items fade out towards the edges.
			float dis = Math.min(1f, Math.abs(y - centerY) / (h * (half + 0.5f)));
			paint.setColor(COLOR_TEXT);
			paint.setAlpha((int) (255 * (1 - dis * 0.8f)));
			// Moving the baseline by half of ascent plus descent centres the glyphs on y.
			canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
