/*
 * Two-level address picker for an expandable list: each MiDocNewAddressInfo is a group, and the
 * entries of its getList() are its children. Group and child views each reuse a recycled view or
 * inflate their own layout, with a one-TextView holder in the tag. Children are drawn selected or
 * plain from their isSelected flag, which this adapter only reads.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDocNewAddressInfo;
import com.work.beauty.tools.DipPxUtils;

import java.util.List;

public class MiDocNewAddressAdapter extends BaseExpandableListAdapter {

	private List<MiDocNewAddressInfo> list;
	private Activity activity;

	public MiDocNewAddressAdapter(Activity activity, List<MiDocNewAddressInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Scratch fields shared by group and child binding; each call overwrites them before use.
	 */
	private View view;
	private ViewHolder vh;

	@Override
	public View getChildView(int parentPosition, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_new_address_c, null);
			vh = new ViewHolder();
			vh.tv = (TextView) view.findViewById(R.id.tv);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initTextView(vh.tv, list.get(parentPosition).getList().get(position).getData());
		// Both branches set background and text colour because a recycled child keeps the look of
		// its previous item.
		if (list.get(parentPosition).getList().get(position).isSelected) {
			vh.tv.setBackgroundResource(R.drawable.bg_left_2);
			vh.tv.setTextColor(activity.getResources().getColor(R.color.text_pink));
		}else{
			vh.tv.setBackgroundColor(Color.WHITE);
			vh.tv.setTextColor(Color.parseColor("#ff616161"));
		}
		// Padding is applied after the background, since setting a background drawable can replace
		// the view's padding; 34dp is converted to pixels for the screen density.
		vh.tv.setPadding(DipPxUtils.dip2px(activity, 34), 0, 0, 0);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with a null child list reports zero children instead of failing.
		return list.get(groupPosition).getList() == null ? 0 : list.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int parentPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_doc_new_address_p, null);
			vh = new ViewHolder();
			vh.tv = (TextView) view.findViewById(R.id.tv);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initTextView(vh.tv, list.get(parentPosition).getData());
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Returning true lets child taps reach the list's child click listener.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ViewHolder {
		public TextView tv;
	}

}
