/*
 * Lets one list show rows of several layouts. The type support object picks each row's view type
 * and layout id from its position and item, and getView passes that id to ViewHolder.get in place
 * of a fixed one.
 */
package com.work.beauty.base.lib.tool.view.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;

import java.util.List;

/**
 * 多布局的Adapter: the row layout and view type come from the MultiItemTypeSupport.
 */
public abstract class MultiItemCommonAdapter<T> extends QuickAdapter<T> {
	protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

	public MultiItemCommonAdapter(Context context, List<T> list, MultiItemTypeSupport<T> multiItemTypeSupport) {
		// The -1 layout id is never inflated, since this class's getView asks the type support for
		// each row's layout.
		super(context, -1, list);
		this.mMultiItemTypeSupport = multiItemTypeSupport;
	}

	@Override
	public int getViewTypeCount() {
		return mMultiItemTypeSupport.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Android needs these types to lie between 0 and getViewTypeCount() - 1, so two layouts
		// must use types 0 and 1.
		return mMultiItemTypeSupport.getItemViewType(position, getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int layoutId = mMultiItemTypeSupport.getLayoutId(position, getItem(position));
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}
}
