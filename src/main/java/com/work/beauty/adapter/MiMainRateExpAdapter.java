/*
 * Feeds an expandable list with MiMainRateInfo groups, each holding a title and a list of
 * MiMainRateListInfo entries. Group rows show the title; child rows show avatar, name, company, a
 * suggested mark and a yuyue button that opens the booking screen for that entry through
 * MyIntentHelper. Group and child rows use separate layouts and holder classes, while the single
 * view field is shared and overwritten by both getGroupView and getChildView.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiMainRateInfo;
import com.work.beauty.bean.MiMainRateListInfo;

import java.util.List;

public class MiMainRateExpAdapter extends BaseExpandableListAdapter {
	private Activity activity;
	private List<MiMainRateInfo> list;
	private View view;
	private ParentViewHolder pvh;
	private ChildViewHolder cvh;

	public MiMainRateExpAdapter(Activity activity, List<MiMainRateInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	/**
	 * Each group's getList() must be non-null, since its size is read directly.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_main_vp_rate_list, null);

			pvh = new ParentViewHolder();

			pvh.tvItem = (TextView) view.findViewById(R.id.tvItem);

			view.setTag(pvh);
		}

		pvh = (ParentViewHolder) view.getTag();

		MyUIHelper.initTextView(pvh.tvItem, list.get(groupPosition).getTitle());

		return view;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_main_vp_rate_list_list, null);

			cvh = new ChildViewHolder();

			cvh.vLine = (View) view.findViewById(R.id.bottomLine);
			cvh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			cvh.tvName = (TextView) view.findViewById(R.id.tvName);
			cvh.vSuggested = (View) view.findViewById(R.id.ivSuggested);
			cvh.tvCompany = (TextView) view.findViewById(R.id.tvCompany);
			cvh.tvYuyue = (TextView) view.findViewById(R.id.tvYuyue);

			view.setTag(cvh);
		}

		cvh = (ChildViewHolder) view.getTag();

		// Kept in a final local so the click listener below holds this child's data even after the
		// row is recycled for another child.
		final MiMainRateListInfo temp = (MiMainRateListInfo) list.get(groupPosition).getList()
				.get(childPosition);

		MyUIHelper.initImageView(activity, cvh.ivThumb, temp.getThumb());
		MyUIHelper.initTextView(cvh.tvName, temp.getUsername());
		MyUIHelper.initTextView(cvh.tvCompany, temp.getCompany());
		// The suggested mark shows only when isStringOne accepts the entry's suggested value.
		if (MyUtilHelper.isStringOne(temp.getSuggested())) {
			MyUIHelper.showView(cvh.vSuggested);
		} else {
			MyUIHelper.hideViewGONE(cvh.vSuggested);
		}
		// The listener is replaced on every bind and passes the grade, user id, name and thumbnail
		// of the captured entry.
		cvh.tvYuyue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToYuyueActivity(activity,
						temp.getGrade(), temp.getUser_id(), temp
								.getUsername(), temp.getThumb());
			}
		});

		// The bottom divider is hidden on a group's last child: with 3 children, childPosition 2
		// equals 3 - 1 and hides it, while 0 and 1 show it. Recycled rows need the explicit show
		// branch.
		if (childPosition == list.get(groupPosition).getList().size() - 1) {
			MyUIHelper.hideViewGONE(cvh.vLine);
		} else {
			MyUIHelper.showView(cvh.vLine);
		}

		return view;
	}

	/**
	 * Returning true lets child rows receive selection and click events from the expandable list.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ParentViewHolder {
		public TextView tvItem;
	}

	private class ChildViewHolder {
		public View vLine;
		public ImageView ivThumb;
		public TextView tvName, tvCompany, tvYuyue;
		public View vSuggested;
	}
}
