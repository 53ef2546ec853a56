/*
 * Single up-refresh callback for scroll-based refreshing.
 */
package com.work.beauty.widget.inter;

public interface OnScrollUpRefreshListener {
	void upRefresh();
}
