/*
 * Shows the pictures of a post in a list, each with its file picture and caption, and routes a row
 * tap to the activity's showEditActivity with that row's position. An empty or missing caption
 * shows the prompt text instead.
 */
package com.work.beauty.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.NewTopicActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NewTopicListInfo;

import java.util.List;

/**
 * 发帖的图片: each picture with its caption; a tap opens the caption editor.
 */
public class NewTopicAdapter extends BaseAdapter {

	private NewTopicActivity activity;
	private List<NewTopicListInfo> list;
	private View view;

	public NewTopicAdapter(NewTopicActivity activity, List<NewTopicListInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.activity_newtopic_list, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position).getFilePath());
		String content = list.get(position).getContent();
		TextView tv = (TextView) view.findViewById(R.id.tv);
		// Both null and "" count as no caption, so a cleared caption goes back to the prompt.
		tv.setText(content == null || "".equals(content) ? "添加图片说明" : content);
		// The listener is set again on every call, because a recycled row would otherwise keep the
		// position it was first built for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showEditActivity(position);
			}
		});
		return view;
	}
}
