/*
 * Lays out a diary in small-picture mode as an expandable list: each MiDailyListInfo is a group
 * showing its day, with exactly one child holding a GridView of that day's pictures. Each child
 * bind sets a new MiDailyListPicSmallAdapter and click listener, so a recycled grid is always
 * repointed at the right day. A tap branches on the activity's bUpdateMode: outside it the
 * picture's detail opens for a result, and inside it the helper opens the editor with the
 * activity's ncid.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.work.beauty.MiDailyBaseActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.parts.MiDailyBaseActivityHelper;

import java.util.List;

/**
 * 日记列表的小图模式: a group per day, whose one child is a grid of that day's pictures. A tap
 * opens the entry (request 4, like the large list), or its editor in update mode.
 */
public class MiDailyListSmallAdapter extends BaseExpandableListAdapter {

	private MiDailyBaseActivity activity;
	private MiDailyBaseActivityHelper helper;
	private LayoutInflater li;
	private List<MiDailyListInfo> list;
	private View view;

	public MiDailyListSmallAdapter(MiDailyBaseActivity activity, MiDailyBaseActivityHelper helper, List<MiDailyListInfo> list) {
		this.activity = activity;
		this.helper = helper;
		this.li = activity.getLayoutInflater();
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child, the grid that carries all of the day's pictures, so even a day with no
		// pictures gets one empty grid.
		return 1;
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
		view = convertView != null ? convertView : li.inflate(R.layout.activity_mi_daily_list, null);
		((TextView) view.findViewById(R.id.tvDate)).setText(list.get(groupPosition).getDay());
		return view;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		view = convertView != null ? convertView : li.inflate(R.layout.activity_mi_daily_list_small, null);
		GridView gv = (GridView) view.findViewById(R.id.gv);
		gv.setAdapter(new MiDailyListPicSmallAdapter(activity, list.get(groupPosition).getListPic()));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// bUpdateMode is read at tap time, so switching mode takes effect without
				// rebuilding the list.
				if (!activity.bUpdateMode) {
					// Example: tapping the third picture of the first day sends that picture's nid
					// with indexes 0 and 2 and request code 4.
					MyIntentHelper.intentToMiDailyDetailActivityForResult(activity,
							list.get(groupPosition).getListPic().get(position).getNid(), groupPosition, position, true, 4);
				} else {
					helper.goEditDaily(list, groupPosition, position, activity.ncid);
				}
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns false; taps are taken by the grid's own item listener, not by the expandable
		// list.
		return false;
	}
}
