/*
 * Feeds a grid with one image cell per path in the list, reusing recycled cells through a
 * ViewHolder stored as the view's tag.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;

import java.util.List;

//相册 grid Adapter
public class AblumGridAdapter extends BaseAdapter {

	private List<String> ablums;
	private Activity activity;
	private View view;
	private ViewHolder vh;
	
	
	public AblumGridAdapter(Activity activity,List<String> ablums)
	{
		this.activity=activity;
		this.ablums=ablums;
	}
	
	
	@Override
	public int getCount() {

		return ablums.size();
	}

	/**
	 * Returns null here and id 0 below, so callers must read the path from the list by position.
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
			view=activity.getLayoutInflater().inflate(R.layout.activity_ablum_gv_list, null);
			vh=new ViewHolder();
			vh.iv=(ImageView)view.findViewById(R.id.siv);
			
			view.setTag(vh);
		}
		
		// The holder is reread from the tag for new and recycled views alike. The image is
		// reloaded every time because a recycled cell still holds its former image.
		vh=(ViewHolder)view.getTag();
		MyUIHelper.initImageView(activity, vh.iv, ablums.get(position));
		
		return view;
	}

	private class ViewHolder
	{
		public ImageView iv;
	}
}
