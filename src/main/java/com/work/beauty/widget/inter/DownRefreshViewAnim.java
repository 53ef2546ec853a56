/*
 * Callbacks animating a pull-down refresh view, including its no-data state.
 */
package com.work.beauty.widget.inter;

import android.view.View;

public interface DownRefreshViewAnim {
	void onDownRefreshAnim(View downRefreshView);

	void onNoDataAnim(View downRefreshView);

	void afterDownRefresh(View downRefreshView);
}
