/*
 * Animation hooks for a pull-up refresh view before, during and after refreshing.
 */
package com.work.beauty.widget.inter;

import android.view.View;

public interface UpRefreshViewAnim {

	void afterUpRefreshAnim(View upRefreshView);

	void onUpRefreshAnim(View upRefreshView);

	void beforeUpRefreshAnim(View upRefreshView);
}
