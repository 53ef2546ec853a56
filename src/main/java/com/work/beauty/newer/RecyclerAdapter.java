package com.work.beauty.newer;

import java.util.List;

/**
 * BaseRecyclerAdapter for a RecyclerView used on its own, without the header/footer wrapper
 * (e.g. a horizontal banner row).
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

	/**
	 * Adds nothing to BaseRecyclerAdapter; it only passes the list on.
	 */
	public RecyclerAdapter(List<T> list) {
		super(list);
	}
}
