package com.work.beauty.newer.loadmore;

/**
 * Shows the state of the load-more footer.
 */
public interface LoadMoreUIHandler {
	void onLoading(LoadMoreContainer loadMoreContainer);

	/**
	 * empty and hasMore are the values the handler passed to loadMoreFinish.
	 */
	void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore);

	/** the end is reached and more can be loaded (when not loading automatically) */
	void onWaitToLoadMore(LoadMoreContainer loadMoreContainer);

	void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);
}
