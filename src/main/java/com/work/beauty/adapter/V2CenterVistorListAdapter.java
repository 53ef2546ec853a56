/*
 * Shows visitor records with the view-holder pattern: getView inflates activity_center_vistor_list
 * only when no row is offered for reuse and caches its child views in a ViewHolder stored as the
 * row's tag. On every call it then fills those views from the item at that position. Because
 * reused rows keep their last state, the avatar, city and age are each set or cleared on every
 * call.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.V2CenterVistorInfo;
import com.work.beauty.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 访客列表Adapter
 */
public class V2CenterVistorListAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; getCount and getView read it directly, so changes show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<V2CenterVistorInfo> list;
	private Context context;

	public V2CenterVistorListAdapter(Context context, ArrayList<V2CenterVistorInfo> list) {
		this.context = context;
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
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder vh;
		if (convertView != null) {
			view = convertView;
			// The tag is the ViewHolder attached when this row was first inflated.
			vh = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.activity_center_vistor_list, null);
			vh = new ViewHolder();
			vh.vistor_headview = (RoundImageView) view.findViewById(R.id.vistor_headview);
			vh.vistor_name = (TextView) view.findViewById(R.id.vistor_name);
			vh.vistor_city = (TextView) view.findViewById(R.id.vistor_city);
			vh.vistor_age = (TextView) view.findViewById(R.id.vistor_age);
			vh.vistor_lv = (ImageView) view.findViewById(R.id.vistor_lv);
			vh.vistor_sex = (ImageView) view.findViewById(R.id.vistor_sex);
			
			view.setTag(vh);
		}
		final V2CenterVistorInfo bean = list.get(position);
		
		// An empty thumb skips the load and clears the avatar left by a recycled row.
		if(!"".equals(bean.getThumb())){
			UIHelper.getImageFromServiceByImageLoader(
					bean.getThumb(), vh.vistor_headview);
		}else{
			vh.vistor_headview.setImageDrawable(null);
		}
		vh.vistor_name.setText(bean.getUsername());
		
		String homeCity = bean.getCity();
		// An empty city hides the field; a non-empty one must also set VISIBLE to undo a GONE left
		// by an earlier row.
		if("".equals(homeCity)){
			vh.vistor_city.setVisibility(View.GONE);
		}else{
			vh.vistor_city.setVisibility(View.VISIBLE);
			vh.vistor_city.setText(homeCity);
		}
		
		String age = bean.getAge();
		// Age "0" hides the field, e.g. "0" gives GONE while "25" shows 25; any other string, even
		// an empty one, is shown as is.
		if("0".equals(age)){
			vh.vistor_age.setVisibility(View.GONE);
		}else{
			vh.vistor_age.setVisibility(View.VISIBLE);
			vh.vistor_age.setText(age);
		}
		
		QuickUtils.project.setUserLV(context, vh.vistor_lv, bean.getLevel());
		QuickUtils.project.setSexImage(context, vh.vistor_sex, bean.getSex());
		
		return view;
	}

	static class ViewHolder {
		RoundImageView vistor_headview;
		TextView vistor_name;
		TextView vistor_city;
		TextView vistor_age;
		ImageView vistor_sex;
		ImageView vistor_lv;
	}
			
}
