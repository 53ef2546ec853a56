package com.work.beauty.newer;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView holder that finds a child view once and keeps it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
	private SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View itemView) {
		super(itemView);
	}

	public View getView(int id) {
		View view = views.get(id);
		// A null result is not cached, so an id missing from the layout is searched again on every
		// call.
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}
}
