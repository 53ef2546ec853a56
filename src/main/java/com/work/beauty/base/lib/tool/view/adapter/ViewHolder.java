package com.work.beauty.base.lib.tool.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的ViewHolder: one per row view, kept as the view's tag, caching the views looked up by id.
 */
public class ViewHolder {
	private SparseArray<View> mViews;
	private View mConvertView;
	private int mLayoutId;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		this.mViews = new SparseArray<View>();
		this.mLayoutId = layoutId;
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag holds the holder so get() can find it on a recycled view.
		mConvertView.setTag(this);
	}

	/**
	 * Reuses convertView when it was made from the same layout, otherwise inflates a new row.
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// Every convertView passed here must have been made by this class, with a ViewHolder as
		// its tag.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// A row from another layout is not reused. A new one is inflated.
		if (holder.mLayoutId != layoutId) {
			return new ViewHolder(context, parent, layoutId);
		}
		return holder;
	}

	/**
	 * 通过控件的Id获取控件
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A null lookup is cached too. It reads as missing next time, so the search repeats on
			// every call.
			mViews.put(viewId, view);
		}
		// Unchecked cast. A mismatched type throws ClassCastException where the caller uses the
		// result.
		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/** the layout this row was inflated from */
	public int getLayoutId() {
		return mLayoutId;
	}
}
