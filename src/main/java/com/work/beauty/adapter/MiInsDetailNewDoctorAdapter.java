/*
 * Pages through an institution's doctors in a ViewPager, one card per doctor showing avatar, name,
 * position, department and a verified badge. Each page is inflated in instantiateItem, added to
 * the container and returned as its own key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same object. Tapping a card opens the doctor detail screen.
 */
package com.work.beauty.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.MiInsDetailNewActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiInsDetailDocInfo;

import java.util.List;

public class MiInsDetailNewDoctorAdapter extends PagerAdapter {

	private MiInsDetailNewActivity activity;
	private List<MiInsDetailDocInfo> list;
	private View view;

	public MiInsDetailNewDoctorAdapter(MiInsDetailNewActivity activity,List<MiInsDetailDocInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		view = activity.getLayoutInflater().inflate(
				R.layout.activity_mi_ins_detail_new_doctor, null);
		MyUIHelper.initImageView(activity,
				(ImageView) view.findViewById(R.id.ivDoctorThumb),list.get(position).getThumbUrl());
		MyUIHelper.initTextView(
				(TextView) view.findViewById(R.id.tvDoctorName), list.get(position).getUsername());
		MyUIHelper.initTextView(
				(TextView) view.findViewById(R.id.tvDoctorPosition), list.get(position).getPosition());
		MyUIHelper.initTextView(
				(TextView) view.findViewById(R.id.tvDoctorDepartment), list.get(position).getDepartment());

		// The badge shows only when isStringOne accepts the verify value; otherwise it is hidden.
		if(MyUtilHelper.isStringOne(list.get(position).getVerify())){
			MyUIHelper.showView(view.findViewById(R.id.ivDoctorVerify));
		}else{
			MyUIHelper.hideView(view.findViewById(R.id.ivDoctorVerify));
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDocDetailActivity(
						activity,activity.listDoc.get(position).getUser_id(),
						activity.listDoc.get(position).getUsername());
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
