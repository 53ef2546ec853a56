/*
 * Shows each selected ItemsInfo as a tag reading its name followed by " ×". Tapping a tag asks the
 * ProjectAddModule to remove entries with that name and then to refresh its tag group and its
 * right-hand list, so the selection and both views stay in step.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.ProjectAddModule;
import com.work.beauty.bean.ItemsInfo;

import java.util.List;

/**
 * 已选的项目: one tag per chosen item; a tap takes it out of the selection again.
 */
public class ProjectAddAutoAdapter extends BaseAdapter {

	private Activity activity;
	private List<ItemsInfo> listSelected;
	private ProjectAddModule project;
	private View view;

	public ProjectAddAutoAdapter(Activity activity, List<ItemsInfo> listSelected, ProjectAddModule project) {
		this.activity = activity;
		this.listSelected = listSelected;
		this.project = project;
	}

	@Override
	public int getCount() {
		return listSelected.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		view = activity.getLayoutInflater().inflate(R.layout.tag_hui_detail, null);
		((TextView) view.findViewById(R.id.tvTag)).setText(listSelected.get(position).getName() + " ×");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal goes by name, read from listSelected when the tap happens rather than
				// when the row was built.
				project.removeSame(listSelected.get(position).getName());
				project.refreshAlvg();
				project.refreshLvRight();
			}
		});
		return view;
	}
}
