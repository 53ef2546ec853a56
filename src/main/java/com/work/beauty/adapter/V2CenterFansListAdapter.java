/*
 * Lists the followers shown on another user's center page, optionally led by a header row that
 * opens the list of people that user follows. getCount decides from the host activity's
 * followerCount whether the header exists and stores the result in mShowAtten. getItemViewType and
 * getView then read that flag, so the count has to be computed before rows are bound. Fan rows
 * show avatar, name, city, age, level and sex, and a tap opens that fan's center page by uid.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.VTOtherCenterActivity;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.CenterFansListInfo;
import com.work.beauty.fragment.center.CenterBaseFansActivity;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 新的粉丝列表的适配器
 */
public class V2CenterFansListAdapter extends BaseAdapter {
	private ArrayList<CenterFansListInfo> list;
	private Activity context;
	/**
	 * True when the header row occupies position 0, which puts every fan row one place lower in
	 * the list.
	 */
	private boolean mShowAtten;
	private VTOtherCenterActivity mActivity;

	public V2CenterFansListAdapter(Activity context,
			ArrayList<CenterFansListInfo> list) {
		this.context = context;
		this.list = list;
		// context must be a VTOtherCenterActivity or this cast throws; mActivity supplies
		// followerCount and uid.
		mActivity = (VTOtherCenterActivity) context;
	}

	@Override
	public int getCount() {
		// Stays 0 when mActivity is null. Example: followerCount "5" with 3 fans gives 4 rows;
		// followerCount "0" or null gives 3 rows and no header.
		int iCount = 0;
		if (mActivity != null) {
			if (mActivity.followerCount != null) {// 先判断followerCount是否是null,不是null的时候才去进行判断该显示哪个值
				if ("0".equals(mActivity.followerCount)) {
					mShowAtten = false;
					iCount = list.size();
				} else {
					mShowAtten = true;
					iCount = list.size() + 1;
				}
			} else {
				mShowAtten = false;
				iCount = list.size();
			}
		}
		return iCount;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Giving the header its own view type keeps ListView from handing a header view, with its
		// hidden level icon and centred large text, to a fan row, or the reverse.
		return (mShowAtten && position == 0) ? 1 : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(context, R.layout.activity_center_vistor_list,
					null);
			holder = new ViewHolder();

			holder.vistor_goto_detail = (LinearLayout) view
					.findViewById(R.id.vistor_goto_detail);
			holder.vistor_headview = (RoundImageView) view
					.findViewById(R.id.vistor_headview);
			holder.vistor_name = (TextView) view.findViewById(R.id.vistor_name);
			holder.vistor_city = (TextView) view.findViewById(R.id.vistor_city);
			holder.vistor_age = (TextView) view.findViewById(R.id.vistor_age);
			holder.vistor_lv = (ImageView) view.findViewById(R.id.vistor_lv);
			holder.vistor_sex = (ImageView) view.findViewById(R.id.vistor_sex);
			view.setTag(holder);
		}

		if (mShowAtten) {// 显示
			if (position == 0) {// 第一个显示特殊
				// Header row: a background image and a centred title at text size 16, with no
				// level icon or info line.
				holder.vistor_headview
						.setBackgroundResource(R.drawable.n_grzx_023);
				holder.vistor_lv.setVisibility(View.GONE);
				// Found from the view each time because vistor_ll has no holder field; it and
				// vistor_lv are hidden here, and this row has its own view type.
				view.findViewById(R.id.vistor_ll).setVisibility(View.GONE);
				holder.vistor_name.setText("TA关注的人");
				holder.vistor_name.setTextSize(16);
				holder.vistor_name.setGravity(Gravity.CENTER);

				holder.vistor_goto_detail
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (position == 0) {
									// Opens the follower/following list for this user with
									// username "TA", ismyself false and type "1", then slides the
									// new screen in from the right.
									Intent intent = new Intent(context,
											CenterBaseFansActivity.class);
									intent.putExtra("uid", mActivity.uid);
									intent.putExtra("username", "TA");
									intent.putExtra("ismyself", false);
									intent.putExtra("type", "1");
									context.startActivity(intent);
									context.overridePendingTransition(
											R.anim.in_to_right,
											R.anim.out_to_left);
								}
							}
						});
			} else {
				// Offset by one for the header. Example: position 2 binds list.get(1).
				final CenterFansListInfo bean = list.get(position - 1);

				// 下载图片
				if (!"".equals(bean.getThumb())) {
					UIHelper.getImageFromServiceByImageLoader(bean.getThumb(),
							holder.vistor_headview);
				} else {
					holder.vistor_headview.setImageDrawable(null);
				}
				holder.vistor_name.setText(bean.getUsername());

				String city = bean.getCity();
				// Bad city or age hides the field, and a valid one sets it visible again on
				// a recycled view.
				if (QuickUtils.project.judgeCityBadValue(city)) {
					holder.vistor_city.setVisibility(View.GONE);
				} else {
					holder.vistor_city.setVisibility(View.VISIBLE);
					holder.vistor_city.setText(city);
				}
				String age = bean.getAge();
				if (QuickUtils.project.judgeAgeBadValue(age)) {
					holder.vistor_age.setVisibility(View.GONE);
				} else {
					holder.vistor_age.setVisibility(View.VISIBLE);
					// Age is shown with the 岁 suffix, so "25" becomes "25岁".
					holder.vistor_age.setText(age + "岁");
				}
				// Level and sex icons are set by the QuickUtils project helpers from the bean's
				// level and sex values.
				QuickUtils.project.setUserLV(context, holder.vistor_lv,
						bean.getLevel());
				QuickUtils.project.setSexImage(context, holder.vistor_sex,
						bean.getSex());

				holder.vistor_goto_detail
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								IntentHelper.ActivityGoToCenterInfo(context,
										bean.getUid());
							}
						});
			}
		} else {// 不显示
			// Without a header, the position maps straight onto the list index.
			final CenterFansListInfo bean = list.get(position);

			// 下载图片
			if (!"".equals(bean.getThumb())) {
				UIHelper.getImageFromServiceByImageLoader(bean.getThumb(),
						holder.vistor_headview);
			} else {
				holder.vistor_headview.setImageDrawable(null);
			}
			holder.vistor_name.setText(bean.getUsername());

			String city = bean.getCity();
			if (QuickUtils.project.judgeCityBadValue(city)) {
				holder.vistor_city.setVisibility(View.GONE);
			} else {
				holder.vistor_city.setVisibility(View.VISIBLE);
				holder.vistor_city.setText(city);
			}
			String age = bean.getAge();
			if (QuickUtils.project.judgeAgeBadValue(age)) {
				holder.vistor_age.setVisibility(View.GONE);
			} else {
				holder.vistor_age.setVisibility(View.VISIBLE);
				holder.vistor_age.setText(age + "岁");
			}
			QuickUtils.project.setUserLV(context, holder.vistor_lv,
					bean.getLevel());
			QuickUtils.project.setSexImage(context, holder.vistor_sex,
					bean.getSex());

			// The listener captures this bean, so a tap opens the center page of the fan shown in
			// this row.
			holder.vistor_goto_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IntentHelper.ActivityGoToCenterInfo(context, bean.getUid());
				}
			});
		}

		return view;
	}

	static class ViewHolder {
		RoundImageView vistor_headview;
		TextView vistor_name;
		TextView vistor_city;
		TextView vistor_age;
		ImageView vistor_lv;
		ImageView vistor_sex;
		LinearLayout vistor_goto_detail;
	}

}
