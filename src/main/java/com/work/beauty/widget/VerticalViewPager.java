/*
 * Stacks the adapter's pages vertically, each at its index times the pager height, and shows one
 * page by moving the scroll position to it. The adapter objects are kept in items in index order,
 * and onLayout finds each child's slot by matching it to an object through isViewFromObject.
 * Interception starts a drag once the finger passes the touch slop, and onTouchEvent then follows
 * the finger. On release, scrollToItem picks the target page and starts the Scroller, which
 * computeScroll advances frame by frame.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that turns its pages up and down. Every page of the adapter is made at once and stacked,
 * one pager height each; a drag or fling moves to the next or previous page. When the adapter's
 * data changes, pages are added or dropped at the end.
 */
public class VerticalViewPager extends ViewGroup {

	private PagerAdapter adapter;
	/**
	 * Holds the objects from instantiateItem, with index i holding page i. populate keeps the list
	 * length equal to the adapter count.
	 */
	private List<Object> items = new ArrayList<Object>();
	private int currentItem = 0;
	private Scroller scroller;
	private VelocityTracker tracker;
	private int touchSlop;
	private int minFling;
	private float downY, lastY;
	private boolean bDragging;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}
	};

	public VerticalViewPager(Context context) {
		super(context);
		init(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		// Four times the system minimum, so only a quick flick turns a page; a slower release
		// snaps to the nearest page instead.
		minFling = vc.getScaledMinimumFlingVelocity() * 4;
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
			// Every page made by the old adapter is passed to its destroyItem within one
			// startUpdate/finishUpdate pair before the new adapter takes over.
			this.adapter.startUpdate(this);
			for (int i = 0; i < items.size(); i++) {
				this.adapter.destroyItem(this, i, items.get(i));
			}
			this.adapter.finishUpdate(this);
			items.clear();
		}
		this.adapter = adapter;
		currentItem = 0;
		scrollTo(0, 0);
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			populate();
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		scrollToItem(item, false);
	}

	/** Makes the pages the adapter has now and drops those it no longer has. */
	private void populate() {
		// This method is only reached with an adapter set, either from setAdapter or from that
		// adapter's observer.
		int count = adapter.getCount();
		adapter.startUpdate(this);
		// The list grows only at the end, so pages already made keep their objects and are not
		// rebuilt when their content changes.
		for (int i = items.size(); i < count; i++) {
			items.add(adapter.instantiateItem(this, i));
		}
		for (int i = items.size() - 1; i >= count; i--) {
			adapter.destroyItem(this, i, items.remove(i));
		}
		// Example: when on page 4 and the count drops to 3, currentItem becomes 2; when the count
		// drops to 0, it becomes 0.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		if (count > 0) {
			adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
		}
		adapter.finishUpdate(this);
		requestLayout();
	}

	private int positionOf(View child) {
		for (int i = 0; i < items.size(); i++) {
			if (adapter.isViewFromObject(child, items.get(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(0, widthMeasureSpec);
		int h = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(w, h);
		int cw = MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int ch = MeasureSpec.makeMeasureSpec(h - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(cw, ch);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int position = adapter == null ? -1 : positionOf(child);
			if (position < 0) {
				continue;
			}
			// Page i sits i heights down, so in an 800px pager page 2 spans from 1600 to 2400,
			// plus the top padding.
			int top = position * h + getPaddingTop();
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		// While an animation runs, the scroller owns the position. Otherwise a new layout, for
		// example one with a new height, realigns the view to the current page.
		if (scroller.isFinished()) {
			scrollTo(0, currentItem * h);
		}
	}

	private void scrollToItem(int item, boolean smooth) {
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		item = Math.max(0, Math.min(count - 1, item));
		currentItem = item;
		adapter.setPrimaryItem(this, item, items.get(item));
		int dy = item * getHeight() - getScrollY();
		if (smooth) {
			scroller.startScroll(0, getScrollY(), 0, dy, 300);
			invalidate();
		} else {
			scroller.forceFinished(true);
			scrollTo(0, item * getHeight());
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			// A touch that lands during an animation is taken at once, so the page can be caught
			// mid-scroll.
			bDragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - downY) > touchSlop) {
				bDragging = true;
				lastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			bDragging = false;
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent instead of to the child.
		return bDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (tracker == null) {
			tracker = VelocityTracker.obtain();
		}
		tracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downY = lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int max = (adapter.getCount() - 1) * getHeight();
			int y = getScrollY() + (int) (lastY - ev.getY());
			// Moving the finger up scrolls toward later pages, and the position is clamped between
			// the first page and the last.
			scrollTo(0, Math.max(0, Math.min(max, y)));
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			tracker.computeCurrentVelocity(1000);
			float v = tracker.getYVelocity();
			int target;
			// A negative velocity means the finger moved up, which goes to the next page;
			// scrollToItem clamps the target at both ends.
			if (v < -minFling) {
				target = currentItem + 1;
			} else if (v > minFling) {
				target = currentItem - 1;
			} else {
				// Otherwise the nearest page wins. With a height of 1000, scrollY 1400 gives
				// (1400+500)/1000 = 1, and scrollY 1600 gives 2.
				target = getHeight() == 0 ? currentItem : (getScrollY() + getHeight() / 2) / getHeight();
			}
			scrollToItem(target, true);
			tracker.recycle();
			tracker = null;
			bDragging = false;
			break;
		}
		return true;
	}
}
