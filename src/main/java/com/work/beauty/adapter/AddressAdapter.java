/*
 * Feeds an expandable city list from AddressInfo entries: each entry is a group headed by its
 * getSort() label, and the names in its getList() are its children. Group and child views reuse
 * the recycled row when given and otherwise inflate the group or child layout. Rows are built
 * straight from the list by position; getGroup, getChild and the ids give no data.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.AddressInfo;

import java.util.List;

/**
 * 城市列表: a group per letter (or GPS/热门), a child per city name.
 */
public class AddressAdapter extends BaseExpandableListAdapter {

	private List<AddressInfo> list;
	private LayoutInflater li;
	/**
	 * Scratch fields reused by each getView call; they hold no state between calls.
	 */
	private View view;
	private TextView tv;

	public AddressAdapter(Activity activity, List<AddressInfo> list) {
		this.li = activity.getLayoutInflater();
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	/**
	 * A letter the database has no city for counts as having none.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: an entry with three names gives three children, while an entry whose getList()
		// is null gives 0, so its group shows as a header only.
		return list.get(groupPosition).getList() == null ? 0 : list.get(groupPosition).getList().size();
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
		view = convertView != null ? convertView : li.inflate(R.layout.activity_address_list_p, null);
		tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(list.get(groupPosition).getSort());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		view = convertView != null ? convertView : li.inflate(R.layout.activity_address_list_c, null);
		tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(list.get(groupPosition).getList().get(childPosition));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns true so the list delivers child clicks to its listener.
		return true;
	}
}
