/*
 * Reuses FocusAddAdapter's child rows and changes two things: the tvFocus view is hidden, and a
 * tap on the row opens the topic page for that child's name and id. The group rows come unchanged
 * from the parent class.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.bean.FocusAddListCInfo;
import com.work.beauty.bean.FocusAddListPInfo;

import java.util.List;

/**
 * 查项目: every project by group, as in FocusAddAdapter but without the follow state; a tap
 * opens the project's topic page.
 */
public class RequestProjectAdapter extends FocusAddAdapter {

	public RequestProjectAdapter(Activity activity, List<FocusAddListPInfo> list) {
		super(activity, list);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		// The child is read here and captured as final, so the click uses the entry this row shows
		// now.
		final FocusAddListCInfo info = list.get(groupPosition).getChild().get(childPosition);
		view.findViewById(R.id.tvFocus).setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiTopicActivity(activity, info.getName(), info.getId());
			}
		});
		return view;
	}
}
