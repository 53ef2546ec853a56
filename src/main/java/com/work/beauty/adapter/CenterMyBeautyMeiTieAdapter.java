/*
 * Binds feed posts to list rows, filling the date, content, comment count, like count and tag, and
 * showing each post's images in an AutoLineViewGroup. getView reuses the convertView when one is
 * given, and the tv, view and alvg fields are scratch slots overwritten on every call.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.CenterMyHomeMeiTieInfo;
import com.work.beauty.widget.AutoLineViewGroup;

import java.util.List;

/**
 * @类说明: 美貼 适配器
 */
public class CenterMyBeautyMeiTieAdapter extends BaseAdapter {

	private Activity				activity;
	private List<CenterMyHomeMeiTieInfo>	list;
	private TextView	tv;
	private View		view;
	private AutoLineViewGroup alvg;

	public CenterMyBeautyMeiTieAdapter(Activity activity, List<CenterMyHomeMeiTieInfo> list) {
		this.activity = activity;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reuse skips inflation; every view is rebound below, so nothing from the previous post
		// stays visible.
		if( convertView != null)
			view = convertView;
		else
			view = activity.getLayoutInflater().inflate(R.layout.center_myhome_page_meitie_adapter, null);

		tv = (TextView) view.findViewById(R.id.tvCdate);
		tv.setText(list.get(position).getCtime());
		tv = (TextView) view.findViewById(R.id.tvContent);
		tv.setText(list.get(position).getContent());
		tv = (TextView) view.findViewById(R.id.tvCommentNum);
		tv.setText(list.get(position).getComments());
		tv = (TextView) view.findViewById(R.id.tvHeartNum);
		tv.setText(list.get(position).getZanNum());
		tv = (TextView) view.findViewById(R.id.tvTag);
		tv.setText(list.get(position).getTag());
		
		alvg = (AutoLineViewGroup) view.findViewById(R.id.alvg);
			// Null or empty image lists hide the image group; otherwise a new
			// MiMainFirstImageAdapter is built for this post on every bind and the group is made
			// visible again, since a recycled row may have been hidden.
			if(list.get(position).getImages() == null || list.get(position).getImages().size() == 0){
				alvg.setVisibility(View.GONE);
			}else{
				alvg.setAdapter(new MiMainFirstImageAdapter(activity, list.get(position).getImages()));
				alvg.setVisibility(View.VISIBLE);
			}
			
		return view;
	}

}
