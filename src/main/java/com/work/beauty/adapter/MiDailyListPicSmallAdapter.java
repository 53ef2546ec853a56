/*
 * Binds a compact row per picture: one image plus an update marker driven by the activity's
 * bUpdateMode flag. When the mode is on, the marker pulses in three 500 ms passes (0→1, 1→0, 0→1)
 * and ends visible. When the mode is off, a visible marker fades from its current alpha and is set
 * to GONE once the fade ends.
 */
package com.work.beauty.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.work.beauty.MiDailyBaseActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.other.AnimationListenerStub;

import java.util.List;

public class MiDailyListPicSmallAdapter extends BaseAdapter {
	private MiDailyBaseActivity activity;
	private LayoutInflater li;
	private List<MiDailyListPicInfo> list;
	private View view;
	private ViewHolder vh;
	private class ViewHolder {
		public ImageView iv;
		public ImageView ivUpdate;
	}
	/**
	 * Reassigned on every bind; each started animation stays attached to its own marker view, so
	 * replacing the field does not stop earlier ones.
	 */
	private Animation aa ;

	public MiDailyListPicSmallAdapter(MiDailyBaseActivity activity,List<MiDailyListPicInfo> list) {
		this.li = activity.getLayoutInflater();
		this.list = list;
		this.activity = activity;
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
		// Recycled rows reuse the ViewHolder stored as their tag; only a freshly inflated row
		// looks its views up.
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_daily_list_small_list, null);
			vh = new ViewHolder();
			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.ivUpdate = (ImageView) view.findViewById(R.id.ivUpdate);
			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		// the field vh moves on to later rows, so the listener keeps this row's holder
		final ViewHolder holder = vh;
		
		MyUIHelper.initImageView(activity, vh.iv, list.get(position).getImgurl());
		
		if (activity.bUpdateMode) {
			MyUIHelper.showView(vh.ivUpdate);
			aa = new AlphaAnimation(0,1);
			aa.setDuration(500);
			aa.setRepeatCount(2);
			aa.setRepeatMode(Animation.REVERSE);
			vh.ivUpdate.startAnimation(aa);
		}else{
			// A marker that is already GONE is left alone, so rows bound while the mode is off
			// start no animation unless they still show a marker.
			if(vh.ivUpdate.getVisibility()==View.VISIBLE){
				aa = new AlphaAnimation(vh.ivUpdate.getAlpha(),0);
				aa.setDuration(500);
				aa.setAnimationListener(new AnimationListenerStub() {
					@Override
					public void onAnimationEnd(Animation animation) {
						MyUIHelper.hideViewGONE(holder.ivUpdate);
					};
				});
				vh.ivUpdate.startAnimation(aa);
			}
		}
		return view;
	}

}
