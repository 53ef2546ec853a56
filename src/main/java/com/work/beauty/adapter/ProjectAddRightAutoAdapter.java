/*
 * Binds one category's child items as tappable chips and toggles their selection. A tap checks
 * ProjectAddModule.hasSame by name: a chosen item is removed through removeSame, otherwise it is
 * appended to the shared listSelected unless that list already holds max_item_num entries. After
 * either change refreshAlvg is called. Chip colours are recomputed from hasSame on every bind, so
 * recycled views reflect the current selection.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.ProjectAddModule;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.tools.ToastUtil;

import java.util.List;

/**
 * 添加项目右侧子项目的适配器
 */
public class ProjectAddRightAutoAdapter extends BaseAdapter {
	private Activity activity;
	private List<ItemsInfo> listItems;
	private List<ItemsInfo> listSelected;
	private ProjectAddModule project;
	private View view;
	private TextView tv;
	private int max_item_num;

	public ProjectAddRightAutoAdapter(Activity activity, List<ItemsInfo> listItems, List<ItemsInfo> listSelected, ProjectAddModule project, int max_item_num) {
		this.max_item_num = max_item_num;
		this.activity = activity;
		this.listItems = listItems;
		this.listSelected = listSelected;
		this.project = project;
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_project_add_list_right_list, null);
		}
		// The TextView is looked up on every call because this adapter keeps no view holder.
		tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(listItems.get(position).getName());
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TextView tv = (TextView) arg0.findViewById(R.id.tv);
				if (project.hasSame(listItems.get(position).getName())) {
					project.removeSame(listItems.get(position).getName());
					tv.setBackgroundResource(R.drawable.bg_new_4);
					tv.setTextColor(Color.parseColor("#ff666666"));
				} else {
					// 已选数量达到上限时提示，不再添加
					if(listSelected.size()>=max_item_num){
						ToastUtil.showCustomeToast(activity, "最多"+max_item_num+"个项目");
						return ;
					}
							
					listSelected.add(listItems.get(position));
					tv.setBackgroundResource(R.drawable.activity_project_pink);
					// As a colour int, -1 is opaque white, the text colour paired with the pink
					// selected background.
					tv.setTextColor(-1);
				}
				project.refreshAlvg();
			}
		});

		// 是否相同？
		if (project.hasSame(listItems.get(position).getName())) {
			tv.setBackgroundResource(R.drawable.activity_project_pink);
			tv.setTextColor(-1);
		} else {
			tv.setBackgroundResource(R.drawable.bg_new_4);
			tv.setTextColor(Color.parseColor("#ff666666"));
		}
		return view;
	}

}
