/*
 * Supplies PullToRefreshBase with a grid and decides when a pull down may begin. It also links
 * end-of-grid loading in both directions: the grid's end callback is passed to onReachEnd, and
 * onLoadEndDone tells the grid that its loading has finished.
 */
package com.work.beauty.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.work.beauty.widget.DownToRefreshGridView;

/**
 * Pull-to-refresh around a grid. The grid is the tree's DownToRefreshGridView, which reports
 * reaching its end for scroll loading.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		DownToRefreshGridView gv = new DownToRefreshGridView(context);
		gv.setOnDownToRefreshListener(new DownToRefreshGridView.OnDownToRefreshListener() {
			@Override
			public void onDownToRefresh() {
				// The grid's end callback is handed to the base class here, so scroll loading goes
				// through the same onReachEnd path as the base view.
				onReachEnd();
			}
		});
		return gv;
	}

	@Override
	protected boolean isReadyForPullDown() {
		GridView gv = getRefreshableView();
		// An empty grid is treated as resting at its top, so a pull can begin at once.
		if (gv.getChildCount() == 0) {
			return true;
		}
		// A pull is allowed only when the first item is shown and its top is not above the
		// padding. For example, a first row at top 0 with padding 8 is partly scrolled away, so
		// this gives false.
		return gv.getFirstVisiblePosition() == 0 && gv.getChildAt(0).getTop() >= gv.getPaddingTop();
	}

	@Override
	protected void onLoadEndDone() {
		((DownToRefreshGridView) getRefreshableView()).onLoadingComplete();
	}
}
