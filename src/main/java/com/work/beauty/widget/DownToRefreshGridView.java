/*
 * Calls the listener when scrolling comes to rest with the last item on screen, at most once until
 * onLoadingComplete clears bLoad. The grid registers itself as its own scroll listener, so a later
 * setOnScrollListener call would replace it.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class DownToRefreshGridView extends GridView implements AbsListView.OnScrollListener {

	public interface OnDownToRefreshListener {
		public void onDownToRefresh();
	}

	private OnDownToRefreshListener listener;
	private boolean bLoad;

	public DownToRefreshGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DownToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DownToRefreshGridView(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setOnScrollListener(this);
	}

	public void setOnDownToRefreshListener(OnDownToRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (getLastVisiblePosition() >= getCount() - 1) {
				if (!bLoad && listener != null) {
					bLoad = true;
					listener.onDownToRefresh();
				}
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Must be called after each load finishes, whether it succeeds or not, or the end-of-list
	 * callback never fires again.
	 */
	public void onLoadingComplete() {
		bLoad = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

}
