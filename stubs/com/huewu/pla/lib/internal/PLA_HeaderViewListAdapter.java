/*
 * Stand-in for the PLA library's adapter of a list with header and footer views: the rows of
 * ListView's own header adapter, and getWrappedAdapter gives the app's adapter.
 */
package com.huewu.pla.lib.internal;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

public class PLA_HeaderViewListAdapter implements WrapperListAdapter, Filterable {
	private HeaderViewListAdapter adapter;

	/**
	 * This stub wraps ListView's own header adapter, unlike the library's class, which is built
	 * from its lists of header and footer views plus the wrapped adapter.
	 */
	public PLA_HeaderViewListAdapter(HeaderViewListAdapter adapter) {
		this.adapter = adapter;
	}

	HeaderViewListAdapter getHeaderViewListAdapter() {
		return adapter;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter.getWrappedAdapter();
	}

	@Override
	public Filter getFilter() {
		return adapter.getFilter();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
