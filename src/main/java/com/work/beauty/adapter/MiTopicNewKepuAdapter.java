/*
 * Binds MiTopicNewKepuDocInfo entries to rows with a star rating, name, position, consult count,
 * thumbnail and consult button. getView inflates a row only when none is recycled, sets up the
 * RateBar's spacing and star drawables at that point, and caches the child views in a ViewHolder
 * tag. Later calls reuse that holder and rebind it from the item at the position. Tapping consult
 * opens the consult activity with that entry's uid and username, and the suggested and verify
 * badges appear only for the flag "1".
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiTopicNewKepuDocInfo;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.RateBar;

import java.util.List;

public class MiTopicNewKepuAdapter extends BaseAdapter {
	private Activity activity;
	private List<MiTopicNewKepuDocInfo> list;
	private ViewHolder vh;
	private View view;
	private MiTopicNewKepuDocInfo info;

	public MiTopicNewKepuAdapter(Activity activity,
			List<MiTopicNewKepuDocInfo> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_topic_new_kepu_list, null);
			vh = new ViewHolder();
			vh.rb = (RateBar) view.findViewById(R.id.rb);
			// This setup runs only for a newly inflated row, so recycled rows keep the
			// 1dip-to-pixel value and the star drawables set here.
			vh.rb.initRateData(DipPxUtils.dip2px(activity, 1),
					R.drawable.star_new_1, R.drawable.star_new_2);
			vh.tvPosition = (TextView) view.findViewById(R.id.tvPosition);
			vh.tvConsultNum = (TextView) view.findViewById(R.id.tvConsultNum);
			vh.tvConsult = (TextView) view.findViewById(R.id.tvConsult);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.vSuggested = view.findViewById(R.id.ivSuggested);
			vh.vVerify = view.findViewById(R.id.ivVerify);
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		int grade;
		// A grade that does not parse, null included, falls back to 3: "4" rates 4, while "4.5" or
		// "abc" rates 3.
		try {
			grade = Integer.valueOf(info.getGrade());
		} catch (Exception e) {
			grade = 3;
		}
		vh.rb.setRate(grade);
		MyUIHelper.initTextView(vh.tvName, info.getUsername());
		MyUIHelper.initTextView(vh.tvPosition, info.getPosition());
		MyUIHelper.initTextView(vh.tvConsultNum, info.getTconsult()+"人");
		MyUIHelper.initImageView(activity, vh.ivThumb, info.getThumb());
		// The click reads list.get(position) when tapped rather than the info field, because each
		// later getView call overwrites that field with another row's item.
		vh.tvConsult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToConsultActivity(activity,
						list.get(position).getUid(), list.get(position)
								.getUsername());
			}
		});
		// Each badge is set both ways on every bind, so a recycled row never keeps the previous
		// item's badge.
		if ("1".equals(info.getSuggested())) {
			MyUIHelper.showView(vh.vSuggested);
		} else {
			MyUIHelper.hideViewGONE(vh.vSuggested);
		}
		if ("1".equals(info.getVerify())) {
			MyUIHelper.showView(vh.vVerify);
		} else {
			MyUIHelper.hideViewGONE(vh.vVerify);
		}
		return view;
	}

	private class ViewHolder {
		public RateBar rb;
		public TextView tvPosition;
		public TextView tvConsultNum;
		public TextView tvConsult;
		public TextView tvName;
		public View vSuggested;
		public ImageView ivThumb;
		public View vVerify;
	}
}
