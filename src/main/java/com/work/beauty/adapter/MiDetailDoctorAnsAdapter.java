/*
 * Binds a list of doctor answers into list rows, one MiDetailDoctorAnsInfo per row. getView reuses
 * a recycled row when the framework passes one. Otherwise it inflates the layout and caches the
 * child views in a ViewHolder stored as the row's tag, so later binds skip the lookups. Each bind
 * fills name, company, content, date and thumbnail, rewires the consult and booking buttons for
 * that row's doctor, and shows or hides the verified badge.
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
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDetailDoctorAnsInfo;

import java.util.List;

public class MiDetailDoctorAnsAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDetailDoctorAnsInfo> list;
	private LayoutInflater li;

	public MiDetailDoctorAnsAdapter(Activity activity, List<MiDetailDoctorAnsInfo> list) {
		this.activity = activity;
		this.list = list;
		li = activity.getLayoutInflater();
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

	/**
	 * Scratch field for the row being bound; every getView call overwrites it before it is read.
	 */
	private View view;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_detail_list_head_list, null);
			vh = new ViewHolder();
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvCompany = (TextView) view.findViewById(R.id.tvCompany);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvCtime = (TextView) view.findViewById(R.id.tvCtime);
			vh.tvConsult = (TextView) view.findViewById(R.id.tvConsult);
			vh.tvYuyue = (TextView) view.findViewById(R.id.tvYuyue);
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.vVerify = view.findViewById(R.id.ivVerify);
			view.setTag(vh);
		}
		// Reading the holder back from the tag covers both branches: a fresh row just had its
		// holder set, and a recycled row carries the one made when it was first inflated.
		vh = (ViewHolder) view.getTag();
		MyUIHelper.initTextView(vh.tvName, list.get(position).getUname());
		MyUIHelper.initTextView(vh.tvCompany, list.get(position).getCompany());
		MyUIHelper.initTextView(vh.tvContent, list.get(position).getContent());
		MyUIHelper.initTextView(vh.tvCtime, list.get(position).getCdate());
		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position).getThumb());
		// Listeners are set on every bind, not only at inflation, because a recycled row must act
		// on its current position, not the one it was first built for. The consult screen opens
		// only when intentToLoginActivity returns false.
		vh.tvConsult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyIntentHelper.intentToLoginActivity(activity)) {
					MyIntentHelper.intentToConsultActivity(activity, list.get(position).getUid(), list.get(position).getUname());
				}
			}
		});
		vh.tvYuyue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!MyIntentHelper.intentToLoginActivity(activity)) {
					MyIntentHelper.intentToYuyueActivity(activity, list.get(position).getGrade(), list.get(position).getUid(),
							list.get(position).getUname(), list.get(position).getThumb());
				}
			}
		});
		// Both branches are needed because a recycled row keeps the badge visibility of its
		// previous item, so any verify value other than "1", including null, must hide it
		// explicitly.
		if ("1".equals(list.get(position).getVerify())) {
			MyUIHelper.showView(vh.vVerify);
		} else {
			MyUIHelper.hideViewGONE(vh.vVerify);
		}
		return view;
	}

	/**
	 * Holds one row's child views so findViewById runs only once per inflated row.
	 */
	private ViewHolder vh;

	private class ViewHolder {
		public TextView tvName;
		public TextView tvCompany;
		public TextView tvContent;
		public TextView tvCtime;
		public TextView tvConsult;
		public TextView tvYuyue;
		public ImageView ivThumb;
		public View vVerify;

	}

}
