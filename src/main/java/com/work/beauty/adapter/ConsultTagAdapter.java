/*
 * Shows consultation tags as a list of text rows, inflating a new row on every getView call. Every
 * row except the last passes its TextView to the helper's setTags when tapped. The last row opens
 * the activity's item search. When a non-blank result comes back, that row shows the result, keeps
 * it in defaultName and passes itself to setTags.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.beauty.ConsultActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.SearchModule;
import com.work.beauty.bean.ConsultTagInfo;
import com.work.beauty.parts.ConsultActivityHelper;

import java.util.List;

public class ConsultTagAdapter extends BaseAdapter{
	private LayoutInflater li;
	private TextView tv;
	private ConsultActivityHelper helper;
	
	private List<ConsultTagInfo> listTags;
	private ConsultActivity activity;
	private View view;
	private String defaultName;
	
	public ConsultTagAdapter(ConsultActivity activity,ConsultActivityHelper helper,List<ConsultTagInfo> listTags,String defaultName){
		this.listTags=listTags;
		this.activity=activity;
		this.helper=helper;
		li=activity.getLayoutInflater();
		this.defaultName=defaultName;
	}

	@Override
	public int getCount() {
		return listTags.size();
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
			// convertView is not reused, so each call builds a new row and the listeners set below
			// never accumulate on an older view.
			view=li.inflate(R.layout.activity_consult_list, null);
		tv=(TextView) view.findViewById(R.id.tv);
		tv.setText(listTags.get(position).getName());
		// Only the final tag gets the search behaviour; with 4 tags that is position 3.
		if(position==listTags.size()-1){
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					activity.itemSearch.showOrigin(0, new SearchModule.OnCompleteListener() {
						@Override
						public void onComplete(String result,  String price, String ins) {
							 
							// A null, empty or whitespace-only result leaves both the label and
							// defaultName unchanged.
							if(!(result==null||"".equals(result.trim()))){
								defaultName=result;
								((TextView) v).setText(defaultName);
								helper.setTags((TextView) v);
						}
						
						
					}}, true, defaultName);
				}
			});
			// When a default name exists, the last row shows it in place of its tag name and is
			// passed to setTags on each bind, not only after a search.
			if(defaultName!=null){
			tv.setText(defaultName);
			helper.setTags(tv);}
			
		}else{
			tv.setOnClickListener(new Click(tv));}
		return view;
	}
	
	/**
	 * Keeps the bound TextView so a tap hands that view to setTags.
	 */
	private class Click implements View.OnClickListener{
		private TextView tv;
		public Click(TextView tv){
			this.tv=tv;
		}
		@Override
		public void onClick(View v) {
			 
			helper.setTags(this.tv);
		}
	}
}
