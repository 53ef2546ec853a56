/*
 * Binds MiMainSearchDocInfo search results to rows of activity_mi_search_list_doc, showing a
 * thumbnail, name, position, department and a five-star grade. A recycled row reuses the
 * ViewHolder stored in its tag; otherwise the row is inflated and its child views are looked up
 * once. The view and vh fields are shared by every getView call and reflect only the row currently
 * being bound.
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
import com.work.beauty.bean.MiMainSearchDocInfo;

import java.util.List;

public class MiMainSearchDocAdapter extends BaseAdapter {
	private Activity activity;
	private List<MiMainSearchDocInfo> list;

	private View view;
	private ViewHolder vh;

	public MiMainSearchDocAdapter(Activity activity,
			List<MiMainSearchDocInfo> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_search_list_doc, null);

			vh = new ViewHolder();

			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvPosition = (TextView) view.findViewById(R.id.tvPosition);
			vh.tvSkilled = (TextView) view.findViewById(R.id.tvSkilled);
			vh.iv5 = (ImageView) view.findViewById(R.id.iv5);
			vh.iv4 = (ImageView) view.findViewById(R.id.iv4);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);

			view.setTag(vh);
		}

		vh = (ViewHolder) view.getTag();

		MyUIHelper.initImageView(activity, vh.iv, list.get(position)
				.getThumbUrl());

		MyUIHelper.initTextView(vh.tvName, list.get(position).getUsername());
		MyUIHelper.initTextView(vh.tvPosition, list.get(position).getPosition());
		// tvSkilled is filled from the department value.
		MyUIHelper
				.initTextView(vh.tvSkilled, list.get(position).getDepartment());

		// Stars light in steps of ten using star1 and star2: grade 20 lights iv1 and iv2 and
		// leaves iv3 to iv5 unlit, and any grade below 10 leaves all five unlit. Every star is set
		// on each bind so recycled rows lose their old rating, and a grade string that is not an
		// integer makes Integer.valueOf throw.
		int grade = Integer.valueOf(list.get(position).getGrade());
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

	private class ViewHolder {
		/**
		 * Child views of one row, looked up once at inflation and reached later through the row's
		 * tag.
		 */
		public ImageView iv, iv5, iv4, iv3, iv2, iv1;
		public TextView tvName, tvPosition, tvSkilled;
	}
}
