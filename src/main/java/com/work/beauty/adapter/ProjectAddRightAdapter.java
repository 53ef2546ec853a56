/*
 * Fills the right-hand category list of the add-project screen. Each row shows a category's name
 * and icon, plus an AutoLineViewGroup of its children backed by a new ProjectAddRightAutoAdapter.
 * Every row hands that child adapter the same listSelected list, ProjectAddModule and
 * max_item_num, so a pick made in any row counts against one shared limit.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.ProjectAddModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.widget.AutoLineViewGroup;

import java.util.List;

/**
 * 添加项目右侧分类列表的适配器
 */
public class ProjectAddRightAdapter extends BaseAdapter {
	private Activity activity;
	private List<ItemsInfo> listItems;
	private List<ItemsInfo> listSelected;
	private ProjectAddModule project;
	private View view;
	/**
	 * Holder of the row being bound; it is reassigned on every getView call, so it only has
	 * meaning during that call.
	 */
	private ViewHolder vh;
	private int max_item_num;

	public ProjectAddRightAdapter(Activity activity, List<ItemsInfo> listItems, List<ItemsInfo> listSelected, ProjectAddModule project, int max_item_num) {
		this.activity = activity;
		this.listSelected = listSelected;
		this.listItems = listItems;
		this.project = project;
		this.max_item_num = max_item_num;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_project_add_list_right, null);
			vh = new ViewHolder();
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			vh.alvp = (AutoLineViewGroup) view.findViewById(R.id.alvp);
			view.setTag(vh);
		}
		// Read back from the tag on both paths, so a recycled convertView gets the holder stored
		// when it was first inflated.
		vh = (ViewHolder) view.getTag();

		MyUIHelper.initTextView(vh.tvName, listItems.get(position).getName());
		MyUIHelper.initImageView(activity, vh.ivIcon, listItems.get(position).getSurl());

		// A new child adapter is built on each bind, so a recycled row always shows the children
		// of the current position.
		vh.alvp.setAdapter(new ProjectAddRightAutoAdapter(activity, listItems.get(position).getChild(), listSelected, project, max_item_num));
		return view;
	}

	private class ViewHolder {
		public TextView tvName;
		public ImageView ivIcon;
		public AutoLineViewGroup alvp;
	}

}
