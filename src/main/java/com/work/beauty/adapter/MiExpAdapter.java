/*
 * Drives an expandable list of categories. Each group shows a banner image, a case count and
 * expand indicators, and holds exactly one child: a grid of that category's sub-items. Tapping a
 * grid cell opens MiTopicActivity with the sub-item's name and id. The constructor looks up the
 * ExpandableListView R.id.exp in the activity, so the activity's layout must already be set when
 * the adapter is created.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.MiTopicActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;

import java.util.List;

public class MiExpAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	private LayoutInflater li;
	private List<ItemsInfo> list;
	private View view;
	private GridView gv;
	private TextView tv;
	private ExpandableListView exp;
	private ImageView iv;

	public MiExpAdapter(Activity activity, List<ItemsInfo> list) {
		this.activity = activity;
		li = activity.getLayoutInflater();
		this.list = list;
		exp = (ExpandableListView) activity.findViewById(R.id.exp);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_exp_p, null);
		}
		
		iv = (ImageView) view.findViewById(R.id.iv);
		MyUIHelper.loadImageByUrl(activity, iv, list.get(groupPosition).getSurl());
		
		// The expanded state is read from the list view itself rather than from the isExpanded
		// argument. ivArrow and ivUp are visible only while the group is open.
		if (exp.isGroupExpanded(groupPosition)) {
			view.findViewById(R.id.ivArrow).setVisibility(View.VISIBLE);
			view.findViewById(R.id.ivUp).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.ivArrow).setVisibility(View.GONE);
			view.findViewById(R.id.ivUp).setVisibility(View.GONE);
		}
		
		tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(list.get(groupPosition).getNum() + "个案例");

		return view;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_exp_c, null);
		}

		gv = (GridView) view.findViewById(R.id.gv);
		// A fresh MiGridAdapter is attached on every bind, so a recycled child view shows the grid
		// for its current group.
		gv.setAdapter(new MiGridAdapter(activity, list.get(groupPosition).getChild()));

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, MiTopicActivity.class);
				intent.putExtra("name", list.get(groupPosition).getChild().get(position).getName());
				intent.putExtra("id", list.get(groupPosition).getChild().get(position).getId());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
