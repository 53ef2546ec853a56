/*
 * Shows project groups and their FocusAddListCInfo children in an expandable list, with each
 * child's icon, name and a follow button drawn from its follow field. Group rows are a plain
 * inflated layout with no data bound. Taps and the follow request are handled outside this
 * adapter, which only redraws each child from the current follow value.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FocusAddListCInfo;
import com.work.beauty.bean.FocusAddListPInfo;

import java.util.List;

/**
 * 添加关注: the projects by group with their follow state; a child tap (handled by
 * FocusAddActivity) follows or unfollows it. follow is "1" followed, "0" not, anything else
 * while the request runs.
 */
public class FocusAddAdapter extends BaseExpandableListAdapter {

	/**
	 * These fields are protected, so subclasses in or outside the package can reach them.
	 */
	protected Activity activity;
	protected List<FocusAddListPInfo> list;
	private LayoutInflater li;
	private View view;

	public FocusAddAdapter(Activity activity, List<FocusAddListPInfo> list) {
		this.activity = activity;
		this.li = activity.getLayoutInflater();
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with a null child list shows no children instead of failing.
		return list.get(groupPosition).getChild() == null ? 0 : list.get(groupPosition).getChild().size();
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The group header is inflated but not filled from the list, so every header looks the
		// same.
		return convertView != null ? convertView : li.inflate(R.layout.activity_focus_add_p, null);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		view = convertView != null ? convertView : li.inflate(R.layout.activity_focus_add_c, null);
		FocusAddListCInfo info = list.get(groupPosition).getChild().get(childPosition);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), info.getSurl());
		((TextView) view.findViewById(R.id.tvName)).setText(info.getName());
		TextView tvFocus = (TextView) view.findViewById(R.id.tvFocus);
		// "1" greys the button and labels it 已关注, and "0" paints it pink and labels it + 关注. Any
		// other value, such as a pending request, shows "..." and keeps whatever background the
		// row had before.
		if ("1".equals(info.getFollow())) {
			tvFocus.setText("已关注");
			tvFocus.setBackgroundColor(0xffaeaeae);
		} else if ("0".equals(info.getFollow())) {
			tvFocus.setText("+ 关注");
			tvFocus.setBackgroundColor(0xffff5a8c);
		} else {
			tvFocus.setText("...");
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
