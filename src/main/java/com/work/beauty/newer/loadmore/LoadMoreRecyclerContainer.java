/*
 * Watches the scrolling of the RecyclerView inside it and, when the last row comes into view, asks
 * the LoadMoreHandler for the next page. The flags isLoading, hasMore and listEmpty decide whether
 * a request goes out. tryToPerformLoadMore sets isLoading, and loadMoreFinish clears it and
 * records the result, so only one load runs at a time. A LoadMoreUIHandler, when set, is told
 * about waiting, loading and finishing.
 */
package com.work.beauty.newer.loadmore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.work.beauty.newer.RecyclerHeaderFooterAdapter;

/**
 * Holds a RecyclerView (inside it in the layout) and loads the next page when the user scrolls
 * to its last row. The load-more view becomes the footer of the RecyclerHeaderFooterAdapter, so
 * that adapter must be set before setLoadMoreView.
 */
public class LoadMoreRecyclerContainer extends FrameLayout implements LoadMoreContainer {
	private RecyclerView recyclerView;
	private View loadMoreView;
	private LoadMoreUIHandler uiHandler;
	private LoadMoreHandler handler;

	private boolean isLoading = false;
	private boolean listEmpty = true;
	private boolean hasMore = true;
	private boolean autoLoadMore = true;
	private boolean showLoadingForFirstPage = false;

	public LoadMoreRecyclerContainer(Context context) {
		super(context);
	}

	public LoadMoreRecyclerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The RecyclerView is looked up once the children exist, and the scroll listener is
		// attached to it only once.
		findRecyclerView();
	}

	private RecyclerView findRecyclerView() {
		if (recyclerView == null) {
			recyclerView = findRecyclerView(this);
			if (recyclerView != null) {
				recyclerView.addOnScrollListener(scrollListener);
			}
		}
		return recyclerView;
	}

	/** the first RecyclerView inside the group, depth first */
	private static RecyclerView findRecyclerView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RecyclerView) {
				return (RecyclerView) child;
			}
			if (child instanceof ViewGroup) {
				RecyclerView found = findRecyclerView((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Only a scroll downwards that shows the last row counts as reaching the end. */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			// Upward scrolls, scrolls that are only sideways, and other layout managers are
			// ignored.
			if (dy <= 0 || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
				return;
			}
			LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
			// The count comes from the attached adapter, so when that adapter carries the
			// load-more footer, the last row is that footer.
			if (lm.findLastVisibleItemPosition() >= view.getAdapter().getItemCount() - 1) {
				onReachBottom();
			}
		}
	};

	private void onReachBottom() {
		if (autoLoadMore) {
			tryToPerformLoadMore();
		} else if (hasMore && uiHandler != null) {
			uiHandler.onWaitToLoadMore(this);
		}
	}

	private void tryToPerformLoadMore() {
		if (isLoading) {
			return;
		}
		// A finished list stops here unless it is empty and first-page loading is on. For example,
		// after loadMoreFinish(true, false) with that setting on, reaching the end loads again.
		if (!hasMore && !(listEmpty && showLoadingForFirstPage)) {
			return;
		}
		// This is set before the handler runs, so scroll events during a load are ignored until
		// loadMoreFinish.
		isLoading = true;
		if (uiHandler != null) {
			uiHandler.onLoading(this);
		}
		if (handler != null) {
			handler.onLoadMore(this);
		}
	}

	@Override
	public void setShowLoadingForFirstPage(boolean showLoading) {
		showLoadingForFirstPage = showLoading;
	}

	@Override
	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	@Override
	public void setLoadMoreView(View view) {
		loadMoreView = view;
		RecyclerView rv = findRecyclerView();
		// The footer is added only when the RecyclerView already has the wrapping adapter;
		// otherwise the view is just kept.
		if (rv != null && rv.getAdapter() instanceof RecyclerHeaderFooterAdapter) {
			((RecyclerHeaderFooterAdapter) rv.getAdapter()).addFooter(loadMoreView);
		}
	}

	@Override
	public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
		uiHandler = handler;
	}

	@Override
	public void setLoadMoreHandler(LoadMoreHandler handler) {
		this.handler = handler;
	}

	@Override
	public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
		isLoading = false;
		// The latest result replaces the stored state, which decides whether the next time the
		// user reaches the end starts a load.
		listEmpty = emptyResult;
		this.hasMore = hasMore;
		if (uiHandler != null) {
			uiHandler.onLoadFinish(this, emptyResult, hasMore);
		}
	}

	/** After a refresh from the first page: more pages may follow again. */
	public void resetHasMore() {
		// isLoading is left alone, so a load that is still running keeps blocking new ones.
		hasMore = true;
		if (uiHandler != null) {
			uiHandler.onWaitToLoadMore(this);
		}
	}
}
