/*
 * Lists sign-up users for a banner topic. Each row shows name, level and avatar, plus city, age
 * and sex filled by UserInfoModule. Rows are recycled through a ViewHolder kept in the view's tag,
 * and every field is set on each call so no value carries over from a recycled row.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.BannerTopicSignInfo;
import com.work.beauty.widget.LevelImageView;

import java.util.List;

public class BannerTopicSignAdapter extends BaseAdapter {

	private List<BannerTopicSignInfo> list;
	private Activity activity;
	/**
	 * info, view and vh are scratch fields shared across getView calls, and each call overwrites
	 * them with the row it binds.
	 */
	private BannerTopicSignInfo info;
	private View view;
	private ViewHolder vh;
	
	public BannerTopicSignAdapter(Activity activity,List<BannerTopicSignInfo> list)
	{
		this.activity=activity;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * getItem returns null and getItemId returns 0, so item clicks cannot rely on them.
	 */
	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView!=null)
			view=convertView;
		else
		{
			view=activity.getLayoutInflater().inflate(R.layout.activity_banner_topic_sign_list, null);
			vh=new ViewHolder();
			
			vh.tvName=(TextView)view.findViewById(R.id.tvName);
			vh.tvAge=(TextView)view.findViewById(R.id.tvAge);
			vh.tvCity=(TextView)view.findViewById(R.id.tvCity);
			vh.level=(LevelImageView)view.findViewById(R.id.level);
			vh.ivThumb=(ImageView)view.findViewById(R.id.ivThumb);
			vh.ivSex=(ImageView)view.findViewById(R.id.ivSex);
			
			view.setTag(vh);
		}
		
		vh=(ViewHolder)view.getTag();
		info=list.get(position);
		
		vh.tvName.setText(info.getUsername());
		vh.level.setLevel(info.getLevel());
		MyUIHelper.initImageView(activity,vh.ivThumb, info.getThumb());
		// UserInfoModule fills the city, age and sex views from this user's values.
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(),info.getAge(),info.getSex());
		
		return view;
	}
	
	
	private class ViewHolder
	{
		public ImageView ivThumb,ivSex;
		public TextView tvName,tvAge,tvCity;
		public LevelImageView level;
	}
}
