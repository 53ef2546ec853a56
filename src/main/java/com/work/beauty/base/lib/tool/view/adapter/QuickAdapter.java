/*
 * Holds the list and the layout id and answers count, item and id lookups. getView gets a reused
 * or fresh row holder and passes it, with the item, to the subclass's convert. The list is kept by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.work.beauty.base.lib.tool.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的Adapter: every row is inflated from one layout; subclasses only bind in convert.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> list;
	protected int mLayoutId;

	public QuickAdapter(Context context, int layoutId, List<T> list) {
		this.mContext = context;
		this.mLayoutId = layoutId;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ViewHolder.get reuses convertView only when it was inflated from mLayoutId.
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	/** 绑定一行的数据 */
	public abstract void convert(ViewHolder helper, T item, int position);
}
