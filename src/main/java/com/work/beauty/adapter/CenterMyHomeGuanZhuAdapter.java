/*
 * Shows what a user follows as image-and-name tiles and, on the user's own page, appends an edit
 * tile at the end. getView reuses rows through a ViewHolder stored in the view tag and picks the
 * tile type from the position.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyHomeGuanZhuInfo;

import java.util.ArrayList;

public class CenterMyHomeGuanZhuAdapter extends BaseAdapter{
	
	private ArrayList<CenterMyHomeGuanZhuInfo> list;
	private Context context;
	/**
	 * When true, getCount adds one row, and that last row, at position list.size(), is the edit
	 * tile.
	 */
	private Boolean isMySelf;
	static class ViewHolder{
		public TextView guanzhu_adapter_text;
		public ImageView guanzhu_adapter_image;
	}
	public CenterMyHomeGuanZhuAdapter(Context context,ArrayList<CenterMyHomeGuanZhuInfo> list,Boolean isMySelf) {
		this.context=context;
		this.list=list;
		this.isMySelf=isMySelf;
	}
	@Override
	public int getCount() {
		// With 5 follows the owner sees 6 tiles (positions 0 to 4 for follows, 5 for edit), and
		// others see 5.
		return this.isMySelf?list.size()+1:list.size();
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
		View view;
		ViewHolder holder;
		// Only a RelativeLayout convertView is reused with the holder in its tag; anything else
		// causes a fresh inflate and a new holder.
		if(convertView != null&&convertView instanceof RelativeLayout){
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}else{
			view=View.inflate(context, R.layout.center_myhome_page_guanzhu_adapter, null);
			holder=new ViewHolder();
			holder.guanzhu_adapter_image=(ImageView) view.findViewById(R.id.guanzhu_adapter_image);
			holder.guanzhu_adapter_text=(TextView) view.findViewById(R.id.guanzhu_adapter_text);
			view.setTag(holder);
		}
		if(isMySelf){
			// The edit tile uses a fixed icon, label and grey background instead of list data.
			if(position==list.size()){
				holder.guanzhu_adapter_image.setImageResource(R.drawable.category4);
				holder.guanzhu_adapter_text.setText("编辑关注");
				holder.guanzhu_adapter_image.setBackgroundColor(Color.parseColor("#D2D2D2"));
			}else{
				// An empty surl shows the placeholder drawable instead of loading from the server.
				if(!"".equals(list.get(position).getSurl())){
					UIHelper.getImageFromServiceByImageLoader(list.get(position).getSurl(), holder.guanzhu_adapter_image);
				}else{
					holder.guanzhu_adapter_image.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
				}
				holder.guanzhu_adapter_text.setText(list.get(position).getName());
			}
		}else{
			if(!"".equals(list.get(position).getSurl())){
				UIHelper.getImageFromServiceByImageLoader(list.get(position).getSurl(), holder.guanzhu_adapter_image);
			}else{
				holder.guanzhu_adapter_image.setImageDrawable(context.getResources().getDrawable(R.drawable.image_backgroud));
			}
			holder.guanzhu_adapter_text.setText(list.get(position).getName());
		}
		return view;
	}
}
