/*
 * Binds a list of entries to single-line rows, showing each entry's content in the row's title
 * text view. The holder is stored in the row's tag, so recycled rows skip the view lookup.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiNewTopInfo;

import java.util.List;

/** 
 * 起始页面
 * */
public class MiNewTopAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiNewTopInfo> list;
	
	public MiNewTopAdapter(Activity activity, List<MiNewTopInfo> list) {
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

	private View view;
	private ViewHolder vh;
	/**
	 * Per-call scratch that is overwritten on every getView call.
	 */
	private MiNewTopInfo info;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView != null){
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_new_list_top, null);
			vh = new ViewHolder();
			
			vh.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			
			view.setTag(vh);
		}
		// Both fresh and recycled rows read the holder from the tag, so vh always belongs to the
		// view being returned.
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		
		MyUIHelper.initTextView(vh.tvTitle, info.getContent());

		return view;
	}

	private class ViewHolder {
		public TextView tvTitle;
	}


	
}
