package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.FocusAddListCInfo;
import com.work.beauty.bean.FocusAddListPInfo;

import java.util.List;

/**
 * 查项目: every project by group; a tap opens the project's topic page.
 */
public class RequestProjectAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	private LayoutInflater li;
	private List<FocusAddListPInfo> list;
	private View view;

	public RequestProjectAdapter(Activity activity, List<FocusAddListPInfo> list) {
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
		return convertView != null ? convertView : li.inflate(R.layout.activity_focus_add_p, null);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		view = convertView != null ? convertView : li.inflate(R.layout.activity_focus_add_c, null);
		final FocusAddListCInfo info = list.get(groupPosition).getChild().get(childPosition);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), info.getSurl());
		((TextView) view.findViewById(R.id.tvName)).setText(info.getName());
		view.findViewById(R.id.tvFocus).setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiTopicActivity(activity, info.getName(), info.getId());
			}
		});
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
