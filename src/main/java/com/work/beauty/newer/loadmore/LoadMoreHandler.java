package com.work.beauty.newer.loadmore;

/**
 * Loads the next page; it must end with loadMoreFinish on the container.
 */
public interface LoadMoreHandler {
	/**
	 * Called from the scroll callback on the main thread, so slow work belongs elsewhere.
	 */
	void onLoadMore(LoadMoreContainer loadMoreContainer);
}
