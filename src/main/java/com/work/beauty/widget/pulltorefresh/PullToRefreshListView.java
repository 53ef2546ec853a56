/*
 * Supplies PullToRefreshBase with a list whose scroll events are split between two receivers.
 * Scroll events reach the list's own handling first, then the single outside listener held in
 * mScrollListener. The list's end callback is passed to onReachEnd, and onLoadEndDone tells the
 * list that its loading has finished.
 */
package com.work.beauty.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.work.beauty.widget.DownToRefreshListView;

/**
 * Pull-to-refresh around a list. The list is the tree's DownToRefreshListView, which reports
 * reaching its end for scroll loading. A scroll listener set on this view, or on the list
 * itself, is called as well and does not replace the list's own.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * The one outside scroll listener. It is filled both by this view's setter and by
	 * setOnScrollListener on the list, so the last one set by either route wins.
	 */
	private AbsListView.OnScrollListener mScrollListener;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		DownToRefreshListView lv = new DownToRefreshListView(context) {
			@Override
			public void setOnScrollListener(OnScrollListener l) {
				// Only a listener equal to the list itself is registered with the framework. Any
				// other listener is only stored, so it cannot displace the list's own scroll
				// handling.
				if (l == this) {
					super.setOnScrollListener(l);
				} else {
					mScrollListener = l;
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Super runs first, so the list's own handling sees each event before the outside
				// listener does.
				super.onScrollStateChanged(view, scrollState);
				if (mScrollListener != null) {
					mScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				if (mScrollListener != null) {
					mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		};
		lv.setOnDownToRefreshListener(new DownToRefreshListView.OnDownToRefreshListener() {
			@Override
			public void onDownToRefresh() {
				onReachEnd();
			}
		});
		return lv;
	}

	/**
	 * Null stops the forwarding, and the list's own scroll handling keeps running.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mScrollListener = listener;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView lv = getRefreshableView();
		if (lv.getChildCount() == 0) {
			return true;
		}
		// Same test as the grid version: the list must be at item 0 with its top not above the
		// padding.
		return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
	}

	@Override
	protected void onLoadEndDone() {
		((DownToRefreshListView) getRefreshableView()).onLoadingComplete();
	}
}
