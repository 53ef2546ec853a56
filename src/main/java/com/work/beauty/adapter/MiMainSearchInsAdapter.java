/*
 * Binds search results to list rows, each showing a thumbnail, a name, an address and five star
 * images set from a numeric grade. getView inflates a row once, keeps its child views in a
 * ViewHolder stored as the row's tag, and reuses them when the list passes back a recycled view.
 * The view and vh fields are overwritten on every getView call, so they only hold the row bound
 * last.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainSearchInsInfo;

import java.util.List;

public class MiMainSearchInsAdapter extends BaseAdapter { 
	private Activity activity;
	private View view;
	private ViewHolder vh;
	/**
	 * The caller's list is kept as given, and getCount and getView index into it directly.
	 */
	private List<MiMainSearchInsInfo> list;

	private class ViewHolder {
		public ImageView iv;
		public TextView tvName;
		public TextView tvAddress;
		public ImageView iv5;
		public ImageView iv4;
		public ImageView iv3;
		public ImageView iv2;
		public ImageView iv1;
	}

	public MiMainSearchInsAdapter(Activity activity, List<MiMainSearchInsInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_search_list_ins, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
			vh.iv5 = (ImageView) view.findViewById(R.id.iv5);
			vh.iv4 = (ImageView) view.findViewById(R.id.iv4);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			view.setTag(vh);
		}
		// The holder is read back from the tag in both branches, so a recycled row gets the holder
		// made when it was first inflated.
		vh = (ViewHolder) view.getTag();

		MyUIHelper.initImageView(activity, vh.iv, list.get(position).getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getName());
		MyUIHelper.initTextView(vh.tvAddress, list.get(position).getAddress());
		
		// The grade arrives as text, and Integer.valueOf throws NumberFormatException if it is not
		// a whole number.
		int grade = Integer.valueOf(list.get(position).getGrade());
		// Each star is set in both branches, so a recycled row never keeps stars from its previous
		// item. Star N gets star1 when grade >= N*10; for example, grade 35 gives star1 on iv1 to
		// iv3 and star2 on iv4 and iv5.
		if (grade >= 50) {
			MyUIHelper.initImageView(vh.iv5, R.drawable.star1);
		} else {
			MyUIHelper.initImageView(vh.iv5, R.drawable.star2);
		}
		if (grade >= 40) {
			MyUIHelper.initImageView(vh.iv4, R.drawable.star1);
		} else {
			MyUIHelper.initImageView(vh.iv4, R.drawable.star2);
		}
		if (grade >= 30) {
			MyUIHelper.initImageView(vh.iv3, R.drawable.star1);
		} else {
			MyUIHelper.initImageView(vh.iv3, R.drawable.star2);
		}
		if (grade >= 20) {
			MyUIHelper.initImageView(vh.iv2, R.drawable.star1);
		} else {
			MyUIHelper.initImageView(vh.iv2, R.drawable.star2);
		}
		if (grade >= 10) {
			MyUIHelper.initImageView(vh.iv1, R.drawable.star1);
		} else {
			MyUIHelper.initImageView(vh.iv1, R.drawable.star2);
		}

		return view;
	}
}
