/*
 * Shows a list of postal addresses, one row per TehuiPostOtherAddressInfo, and marks the default
 * address with an image. getView reuses a RelativeLayout convert view along with its ViewHolder
 * tag, or else inflates the row layout and caches its eight child views. It then fills every field
 * from the bean at that position.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.TehuiPostOtherAddressInfo;

import java.util.ArrayList;

public class HuiAddressListAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<TehuiPostOtherAddressInfo>list;
	
	
	/**
	 * The list is held by reference, so changes made to it by the caller show once the adapter is
	 * notified.
	 */
	public HuiAddressListAdapter(Context context,
			ArrayList<TehuiPostOtherAddressInfo> list) {
		super();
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view=null;
		ViewHolder holder=null;
		
		// The type check guards the cast of the tag to ViewHolder: a convert view that is not a
		// RelativeLayout is discarded and a fresh row is inflated.
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.activity_hui_bindaddresslist_adapter, null);
			holder = new ViewHolder();
			holder.activity_hui_bindaddresslist_adapter_isselect = (ImageView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_isselect);
			holder.activity_hui_bindaddresslist_adapter_name = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_name);
			holder.activity_hui_bindaddresslist_adapter_province = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_province);
			holder.activity_hui_bindaddresslist_adapter_city = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_city);
			holder.activity_hui_bindaddresslist_adapter_area = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_area);
			holder.activity_hui_bindaddresslist_adapter_addresss = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_addresss);
			holder.activity_hui_bindaddresslist_adapter_phone = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_phone);
			holder.activity_hui_bindaddresslist_adapter_zipcode = (TextView) view.findViewById(R.id.activity_hui_bindaddresslist_adapter_zipcode);
			view.setTag(holder);
		}
		
		TehuiPostOtherAddressInfo bean=list.get(position);
		
		// Putting the constant first makes a null flag count as not default. INVISIBLE rather than
		// GONE keeps the marker's space, so rows without it keep the same layout.
		if ("Y".equals(bean.getDefault_android())) {
			holder.activity_hui_bindaddresslist_adapter_isselect.setVisibility(View.VISIBLE);
		}else {
			holder.activity_hui_bindaddresslist_adapter_isselect.setVisibility(View.INVISIBLE);
		}
		
		holder.activity_hui_bindaddresslist_adapter_name.setText(bean.getName());
		holder.activity_hui_bindaddresslist_adapter_province.setText(bean.getProvince());
		holder.activity_hui_bindaddresslist_adapter_city.setText(bean.getCity());
		holder.activity_hui_bindaddresslist_adapter_area.setText(bean.getArea());
		// The street goes into the addresss view and the mobile number into the phone view.
		holder.activity_hui_bindaddresslist_adapter_addresss.setText(bean.getStreet());
		holder.activity_hui_bindaddresslist_adapter_phone.setText(bean.getMobile());
		holder.activity_hui_bindaddresslist_adapter_zipcode.setText(bean.getZipcode());
		
		return view;
	}
	
	/**
	 * A static holder keeps no reference to the adapter; one is created per inflated row and
	 * stored as its view tag.
	 */
	static class ViewHolder{
		ImageView activity_hui_bindaddresslist_adapter_isselect;
		TextView  activity_hui_bindaddresslist_adapter_name;
		TextView activity_hui_bindaddresslist_adapter_province;
		TextView  activity_hui_bindaddresslist_adapter_city;
		TextView activity_hui_bindaddresslist_adapter_area;
		TextView activity_hui_bindaddresslist_adapter_addresss;
		TextView activity_hui_bindaddresslist_adapter_phone;
		TextView activity_hui_bindaddresslist_adapter_zipcode;
	}

}
