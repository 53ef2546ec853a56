/*
 * Stand-in for the PLA (pinterest-like adapter view) library's list base, built on
 * android.widget.ListView: the scroll listener gets this view, and with header or footer views
 * getAdapter returns a PLA_HeaderViewListAdapter around the app's adapter.
 */
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The library's own PLA_AbsListView is a separate adapter-view base, not a ListView subclass, so
 * ListView methods reachable through this stub do not exist there.
 */
public class PLA_AbsListView extends ListView {
	public interface OnScrollListener {
		int SCROLL_STATE_IDLE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private PLA_HeaderViewListAdapter headerAdapter;

	public PLA_AbsListView(Context context) {
		super(context);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(final OnScrollListener l) {
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				l.onScrollStateChanged(PLA_AbsListView.this, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				l.onScroll(PLA_AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		ListAdapter adapter = super.getAdapter();
		if (!(adapter instanceof HeaderViewListAdapter))
			return adapter;
		if (headerAdapter == null || headerAdapter.getHeaderViewListAdapter() != adapter)
			headerAdapter = new PLA_HeaderViewListAdapter((HeaderViewListAdapter) adapter);
		return headerAdapter;
	}
}
