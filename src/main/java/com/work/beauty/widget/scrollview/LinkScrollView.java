/*
 * A refresh scroll view that takes a gesture away from an attached ListView only when the list
 * cannot use it. Moves within the touch slop are never intercepted. For mostly vertical moves, an
 * upward drag is intercepted while this view can still scroll down. A downward drag is intercepted
 * when the list is absent, empty or showing its first row flush with its top.
 */
package com.work.beauty.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.work.beauty.widget.RefreshScrollView;

public class LinkScrollView extends RefreshScrollView {

	private ListView mListView;
	private float y = -1, x = -1;
	private int[] loc = new int[2], locr = new int[2];

	public LinkScrollView(Context context) {
		super(context);
	}

	public LinkScrollView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public LinkScrollView(Context context, AttributeSet attr, int defStyleAttr) {
		super(context, attr, defStyleAttr);
	}

	/**
	 *         滚动列表时拦截管理
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The superclass still sees every event, but its result is ignored; only flag decides.
		super.onInterceptTouchEvent(ev);
		boolean flag = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			y = ev.getY();
			x = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (Math.abs(y - ev.getY()) <= ViewConfiguration.getTouchSlop() && Math.abs(x - ev.getX()) <= ViewConfiguration.getTouchSlop()) {
				return flag;
			} else if (Math.abs(y - ev.getY()) >= Math.abs(x - ev.getX())) {
				if (y > ev.getY()) {
					// Remaining scroll range, e.g. content 2000 - view 800 - offset 1000 = 200 >
					// 0, so this view can still scroll.
					if (this.getChildAt(0).getMeasuredHeight() - this.getHeight() - this.getScrollY() > 0)
						flag = true;
				} else if (y < ev.getY()) {
					if (mListView != null && mListView.getChildCount() != 0) {
						mListView.getLocationInWindow(locr);
						mListView.getChildAt(0).getLocationInWindow(loc);
						// Both positions are window coordinates, so equal tops mean the first row
						// is not scrolled under the list's edge.
						if (mListView.getFirstVisiblePosition() == 0 && loc[1] == locr[1])
							flag = true;
					} else
						flag = true;
				}
			}
		}
		return flag;
	}

	public void setListView(ListView lv) {
		mListView = lv;
	}
}
