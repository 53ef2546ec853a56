/*
 * Asks for more data once the last visible position is within four of the total; with 20 items,
 * from position 16 on.
 */
package com.work.beauty.other;

import android.view.View;

import com.work.beauty.widget.inter.OnListDownRefreshListener;

public abstract class ListDownRefreshListener implements OnListDownRefreshListener {
    @Override
    public boolean needUpdate(View view, int firstItem, int lastItem, int totalCount) {
        return lastItem >= totalCount - 4;
    }
}
