package com.work.beauty.newer.loadmore;

import android.view.View;

/**
 * A list that asks its LoadMoreHandler for the next page when its end is reached.
 */
public interface LoadMoreContainer {
	/** whether an empty list may load its first page through load-more */
	void setShowLoadingForFirstPage(boolean showLoading);

	/** load as soon as the end is reached, or only show onWaitToLoadMore */
	void setAutoLoadMore(boolean autoLoadMore);

	/** the footer view shown at the end of the list */
	void setLoadMoreView(View view);

	/**
	 * LoadMoreRecyclerContainer accepts a null handler; then no footer state is shown.
	 */
	void setLoadMoreUIHandler(LoadMoreUIHandler handler);

	/**
	 * Called for each page; LoadMoreRecyclerContainer starts no further load until loadMoreFinish.
	 */
	void setLoadMoreHandler(LoadMoreHandler handler);

	/** ends a load: emptyResult when nothing came, hasMore when another page may follow */
	void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
