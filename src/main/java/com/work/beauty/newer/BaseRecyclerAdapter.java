package com.work.beauty.newer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses name the row layout and bind one item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
	/**
	 * Held, not copied: changes to the caller's list show after a notify call.
	 */
	protected List<T> list;

	public BaseRecyclerAdapter(List<T> list) {
		this.list = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against parent without attaching so the row keeps its layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(onCreateLayout(viewType), parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// position must be below the list size.
		onBindViewHolder(holder, list.get(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list shows as empty.
		return list == null ? 0 : list.size();
	}

	/** the row layout for a view type */
	protected abstract int onCreateLayout(int viewType);

	protected abstract void onBindViewHolder(ViewHolder holder, T item, int position);
}
