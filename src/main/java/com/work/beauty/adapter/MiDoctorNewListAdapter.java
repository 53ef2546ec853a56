/*
 * Builds doctor rows: avatar, name, position, hospital, case count, recommended and verified
 * badges, a five-star rating, an optional title label and an optional block of special offers.
 * Rows are recycled through a ViewHolder in the view's tag. Each bind rewrites every field and
 * toggles each optional part, because a reused row still holds the last item's state. The offers
 * block nests a LinearListView fed by MiDocNewTehuiAdapter, with a show-all control that expands
 * it.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDocNewListInfo;
import com.work.beauty.widget.LinearListView;

import java.util.List;

public class MiDoctorNewListAdapter extends BaseAdapter {

	private LayoutInflater li;
	private ViewHolder vh;
	private Activity activity;
	private View view;
	private List<MiDocNewListInfo> list;

	public MiDoctorNewListAdapter(Activity activity, List<MiDocNewListInfo> list) {
		this.activity = activity;
		li = activity.getLayoutInflater();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_doc_new_list, null);
			vh = new ViewHolder();
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.vSuggested = (View) view.findViewById(R.id.ivSuggested);
			vh.vVerify = (View) view.findViewById(R.id.ivVerify);

			vh.iv5 = (ImageView) view.findViewById(R.id.iv5);
			vh.iv4 = (ImageView) view.findViewById(R.id.iv4);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);

			vh.tvPosition = (TextView) view.findViewById(R.id.tvPosition);
			vh.tvCompany = (TextView) view.findViewById(R.id.tvCompany);
			vh.tvCaseNum = (TextView) view.findViewById(R.id.tvCaseNum);
			vh.llv = (LinearListView) view.findViewById(R.id.llv);

			vh.llTehui = view.findViewById(R.id.llTehui);
			vh.tvTehuiCount = (TextView) view.findViewById(R.id.tvTehuiCount);

			vh.tvChenghao = (TextView) view.findViewById(R.id.tvChenghao);
			vh.vShowAll = view.findViewById(R.id.llShowAll);

			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();

		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position).getThumbUrl());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getUsername());
		MyUIHelper.initTextView(vh.tvPosition, list.get(position).getPosition());
		MyUIHelper.initTextView(vh.tvCompany, list.get(position).getCompany());
		// The count is followed by the Chinese word for cases, so 12 becomes "12个案例".
		MyUIHelper.initTextView(vh.tvCaseNum, list.get(position).getCasenum() + "个案例");

		// Putting the literal first makes the comparison return false instead of throwing when the
		// flag is null. Any value other than "1" hides the badge.
		if ("1".equals(list.get(position).getSuggested())) {
			MyUIHelper.showView(vh.vSuggested);
		} else {
			MyUIHelper.hideView(vh.vSuggested);
		}
		if ("1".equals(list.get(position).getVerify())) {
			MyUIHelper.showView(vh.vVerify);
		} else {
			MyUIHelper.hideView(vh.vVerify);
		}

		// The grade is parsed as an integer, so a non-numeric or null grade makes Integer.valueOf
		// throw. Each star is filled when the grade reaches its threshold of 10, 20, 30, 40 or 50.
		// For example, a grade of 35 fills iv1 to iv3 and leaves iv4 and iv5 empty.
		int grade = Integer.valueOf(list.get(position).getGrade());
		if (grade >= 50) {
			MyUIHelper.initImageView(vh.iv5, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv5, R.drawable.star_new_2);
		}

		if (grade >= 40) {
			MyUIHelper.initImageView(vh.iv4, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv4, R.drawable.star_new_2);
		}

		if (grade >= 30) {
			MyUIHelper.initImageView(vh.iv3, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv3, R.drawable.star_new_2);
		}

		if (grade >= 20) {
			MyUIHelper.initImageView(vh.iv2, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv2, R.drawable.star_new_2);
		}

		if (grade >= 10) {
			MyUIHelper.initImageView(vh.iv1, R.drawable.star_new_1);
		} else {
			MyUIHelper.initImageView(vh.iv1, R.drawable.star_new_2);
		}

		//设置特惠
		if (MyUtilHelper.isListHasData(list.get(position).getTehui())) {
			// A new offer adapter is created on every bind, so the nested list always reflects
			// this row's item rather than the one a recycled row last showed.
			vh.llv.setAdapter(new MiDocNewTehuiAdapter(activity, list.get(position).getTehui()),2,false);
			MyUIHelper.initTextView(vh.tvTehuiCount, list.get(position).getTehuiCount());
			
			// The listener needs a final copy because vh is a field that later getView calls
			// overwrite. fvh pins this row's holder, so show-all expands the correct nested list.
			final ViewHolder fvh = vh;
			vh.vShowAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fvh.llv.showAll();
				}
			});
			
			MyUIHelper.showView(vh.llTehui);
		} else {
			MyUIHelper.hideViewGONE(vh.llTehui);
		}

		//设置称号
		if (MyUtilHelper.isStringHasData(list.get(position).getChenghao())) {
			MyUIHelper.initTextView(vh.tvChenghao, list.get(position).getChenghao());
			MyUIHelper.showView(vh.tvChenghao);
		} else {
			MyUIHelper.hideViewGONE(vh.tvChenghao);
		}

		return view;
	}

	/**
	 * Caches the views found at inflation. iv1 to iv5 are the stars, ordered from the lowest
	 * threshold to the highest.
	 */
	private class ViewHolder {

		public ImageView ivThumb;
		public TextView tvName;
		public View vSuggested;
		public View vVerify;

		public ImageView iv5;
		public ImageView iv4;
		public ImageView iv3;
		public ImageView iv2;
		public ImageView iv1;

		public TextView tvPosition;
		public TextView tvCompany;
		public TextView tvCaseNum;
		public LinearListView llv;

		public View llTehui;
		public TextView tvTehuiCount;

		public TextView tvChenghao;

		public View vShowAll;
	}
}
