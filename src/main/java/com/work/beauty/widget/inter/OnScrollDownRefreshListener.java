/*
 * Pull-down refresh callbacks for before, during and after refreshing, plus a needUpdate check on
 * three int positions.
 */
package com.work.beauty.widget.inter;

import android.view.View;

public interface OnScrollDownRefreshListener {

	void beforeDownRefresh(View downRefreshView);

	void onDownRefresh(View downRefreshView);

	void afterDownRefresh(View downRefreshView);

	boolean needUpdate(int mTempDownY, int mDownY, int mLastScrollY);
}
