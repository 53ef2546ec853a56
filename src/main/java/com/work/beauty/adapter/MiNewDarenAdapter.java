/*
 * Binds each user in a list to a row showing avatar, name, level and profile details, up to three
 * note images and up to eight follower avatars. getView inflates or recycles a row and fills every
 * slot from the bound entry. Each slot is shown or hidden according to the list sizes, so a
 * recycled row never keeps the previous user's images. Taps open the user's home, a note's detail
 * screen or a follower's home. The follow toggle writes its result back into the entry bean.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.FocusNewModule;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.DarenNoteInfo;
import com.work.beauty.bean.MiNewDarenFanInfo;
import com.work.beauty.bean.MiNewDarenInfo;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;

import java.util.List;

/** 美人页面 */
public class MiNewDarenAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiNewDarenInfo> list;
	
	/**
	 * Holds the caller's list itself; getView and the home tap both read from it by position.
	 */
	public MiNewDarenAdapter(Activity activity, List<MiNewDarenInfo> list) {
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

	/**
	 * Shared across getView calls and meaningful only for the row currently being bound.
	 */
	private View view;
	private ViewHolder vh;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView != null){
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_new_daren_list, null);
			vh = new ViewHolder();
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.llIvs = view.findViewById(R.id.llIvs);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.vHome = view.findViewById(R.id.vHome);
			vh.vFocus = view.findViewById(R.id.flFocus);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			vh.focus1 = (ImageView) view.findViewById(R.id.focus1);
			vh.focus2 = (ImageView) view.findViewById(R.id.focus2);
			vh.focus3 = (ImageView) view.findViewById(R.id.focus3);
			vh.focus4 = (ImageView) view.findViewById(R.id.focus4);
			vh.focus5 = (ImageView) view.findViewById(R.id.focus5);
			vh.focus6 = (ImageView) view.findViewById(R.id.focus6);
			vh.focus7 = (ImageView) view.findViewById(R.id.focus7);
			vh.focus8 = (ImageView) view.findViewById(R.id.focus8);
			
			vh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
			vh.tvCity = (TextView) view.findViewById(R.id.tvCity);
			vh.tvAge = (TextView) view.findViewById(R.id.tvAge);
			vh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
			view.setTag(vh);
		}
		// Taken from the tag in both branches, so a recycled row reuses the holder created when it
		// was first inflated.
		vh = (ViewHolder) view.getTag();
		final MiNewDarenInfo info = list.get(position);
		
		MyUIHelper.initImageView(activity, vh.ivThumb, info.getThumb());
		MyUIHelper.initTextView(vh.tvName, info.getAlias());
		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(), info.getAge(), info.getSex());

		vh.vHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the list by position at tap time rather than using the captured info, so
				// it opens whichever entry sits at that position when the row is clicked.
				HomeAvailable.go(activity, list.get(position).getId());
			}
		});
		// Writes "1" or "0" back into the entry, so a later bind of the same user shows the new
		// follow state.
		FocusNewModule.init(activity, vh.tvFocus, info.getId(), info.getFollow(), 
				new FocusNewModule.OnFocusChangedListener() {
		
			@Override
			public void onFocusChanged(boolean bFollow) {
				if(bFollow){
					info.setFollow("1");
				} else {
					info.setFollow("0");
				}
			}
		});
		
		// 设置note
		if(MyUtilHelper.isListHasData(info.getNote())){
			// Note slots are filled from the third note down to the first. Each slot is shown only
			// if the note list is long enough and is hidden otherwise; with two notes, iv3 is
			// hidden while iv2 and iv1 show notes 1 and 0.
			if(info.getNote().size() > 2){
				MyUIHelper.initImageView(activity, vh.iv3, info.getNote().get(2).getImg());
				MyUIHelper.showView(vh.iv3);
				vh.iv3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MyIntentHelper.intentToMiDailyActivityChooser(activity, info.getId(), info.getNote().get(2).getNcid(), info.getNote().get(2).getNid());
					}
				});
			} else {
				MyUIHelper.hideView(vh.iv3);
			}
			if(info.getNote().size() > 1){
				MyUIHelper.initImageView(activity, vh.iv2, info.getNote().get(1).getImg());
				MyUIHelper.showView(vh.iv2);
				vh.iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MyIntentHelper.intentToMiDailyActivityChooser(activity, info.getId(), info.getNote().get(1).getNcid(), info.getNote().get(1).getNid());
					}
				});
			} else {
				MyUIHelper.hideView(vh.iv2);
			}
			if(info.getNote().size() > 0){
				MyUIHelper.initImageView(activity, vh.iv1, info.getNote().get(0).getImg());
				MyUIHelper.showView(vh.iv1);
				vh.iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MyIntentHelper.intentToMiDailyActivityChooser(activity, info.getId(), info.getNote().get(0).getNcid(), info.getNote().get(0).getNid());
					}
				});
			} else {
				MyUIHelper.hideView(vh.iv1);
			}
			MyUIHelper.showView(vh.llIvs);
		} else {
			// With no notes, the whole image strip is hidden through hideViewGONE instead of slot
			// by slot.
			MyUIHelper.hideViewGONE(vh.llIvs);
		}
		
		// 设置fans
		if(MyUtilHelper.isListHasData(info.getFans())){
			// The eight avatar slots map to fan indexes 7 down to 0. With three fans, focus1 to
			// focus3 are shown and focus4 to focus8 are hidden.
			showOrInvisibleFans(info, vh.focus8, 7);
			showOrInvisibleFans(info, vh.focus7, 6);
			showOrInvisibleFans(info, vh.focus6, 5);
			showOrInvisibleFans(info, vh.focus5, 4);
			showOrInvisibleFans(info, vh.focus4, 3);
			showOrInvisibleFans(info, vh.focus3, 2);
			showOrInvisibleFans(info, vh.focus2, 1);
			showOrInvisibleFans(info, vh.focus1, 0);
			MyUIHelper.showView(vh.vFocus);
		} else {
			MyUIHelper.hideViewGONE(vh.vFocus);
		}
		
		return view;
	}

	private class ViewHolder {
		public ImageView ivThumb;
		public TextView tvName;
		public ImageView focus8;
		public ImageView focus7;
		public ImageView focus6;
		public ImageView focus5;
		public ImageView focus4;
		public ImageView focus3;
		public ImageView focus2;
		public ImageView focus1;
		public TextView tvFocus;
		public View vHome;
		public ImageView iv3;
		public ImageView iv2;
		public ImageView iv1;
		public View llIvs;
		public View vFocus;
		public LevelImageView ivLevel;
		public ImageView ivSex;
		public TextView tvAge;
		public TextView tvCity;
	}

	/**
	 * Shows the fan at the given index in the slot, or hides the slot when the fans list is
	 * shorter. The tap reads the fans list again at click time and opens that fan's home by uid.
	 */
	private void showOrInvisibleFans(final MiNewDarenInfo info, 
			ImageView iv, final int position){
		if(info.getFans().size() > position){
			MyUIHelper.initImageView(activity, iv, info.getFans().get(position).getThumb());
			MyUIHelper.showView(iv);
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HomeAvailable.go(activity, info.getFans().get(position).getUid());
				}
			});
		} else {
			MyUIHelper.hideView(iv);
		}
	}
	
}
