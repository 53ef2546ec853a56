/*
 * Pull-down refresh callback for a list, plus a yes-or-no needUpdate check.
 */
package com.work.beauty.widget.inter;

import android.view.View;

public interface OnListDownRefreshListener {
          void downRefresh();

          boolean needUpdate(View downRefreshView, int firstValue, int secondValue, int thirdValue);
}
