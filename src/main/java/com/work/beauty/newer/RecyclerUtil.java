package com.work.beauty.newer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView set-up.
 */
public class RecyclerUtil {

	/**
	 * Gives the view a vertical list layout and returns the adapter wrapped for headers and
	 * footers; the caller adds its headers, then sets the returned adapter.
	 */
	public static RecyclerHeaderFooterAdapter setRecyclerView(Context context, RecyclerView recyclerView,
			BaseRecyclerAdapter<?> adapter) {
		// A LinearLayoutManager is needed because LoadMoreRecyclerContainer can only detect the
		// end of the list with one.
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		return new RecyclerHeaderFooterAdapter(adapter);
	}
}
