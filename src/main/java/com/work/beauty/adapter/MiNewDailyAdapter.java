/*
 * Binds each diary entry in a list to a row showing the author, counts, a tagged photo and text,
 * and wires the row's follow, like, profile and detail taps. getView inflates or recycles a row
 * and stores the entry in the shared info field. topicView then reads that field, so info must be
 * assigned before topicView runs. Follow and like callbacks write the new state back into the
 * entry bean, so a recycled row shows the right state when the same entry is bound again.
 * initPointImageView clears the photo's item tags and refills them from the entry's diary items.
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
import com.work.beauty.activity.module.FocusNewModule;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.activity.module.ZanNewModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiDailyListPicItemsInfo;
import com.work.beauty.bean.MiNewDailyInfo;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.other.TagGo;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.MultiPointHorizontalImageViewClickable;

import java.util.List;

/** 美记页面 */
public class MiNewDailyAdapter extends BaseAdapter {

	public static final int LOGIN = 999;
	private Activity activity;
	private List<MiNewDailyInfo> list;
	private LayoutInflater li;
	
	/**
	 * Keeps a reference to the caller's list, not a copy, so getCount and getView see later
	 * changes to it. The inflater is fetched once here and reused for every row.
	 */
	public MiNewDailyAdapter(Activity activity, List<MiNewDailyInfo> list) {
		this.list = list;
		this.activity = activity;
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
	 * Scratch state shared between getView and topicView. It is overwritten on each getView call,
	 * so it only describes the row currently being bound.
	 */
	private View view;
	private ViewHolder vh;
	private MiNewDailyInfo info;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ViewHolder in its tag. Only a freshly inflated row
		// looks up its child views, and it does so once.
		if(convertView != null){
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_new_daily_list, null);
			vh = new ViewHolder();
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvDate = (TextView) view.findViewById(R.id.tvDate);
			vh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			vh.tvBasicInfo = (TextView) view.findViewById(R.id.tvBasicInfo);
			vh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
			vh.vZan = view.findViewById(R.id.zan);
			vh.phiv = (MultiPointHorizontalImageViewClickable) view.findViewById(R.id.ivTopic);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			vh.vHome = view.findViewById(R.id.llMyHome);
			vh.vContent = view.findViewById(R.id.llContent);
			
			vh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
			vh.tvCity = (TextView) view.findViewById(R.id.tvCity);
			vh.tvAge = (TextView) view.findViewById(R.id.tvAge);
			vh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
			view.setTag(vh);
		}
		// Reading the holder back from the tag covers both branches, so vh always belongs to the
		// view being returned rather than to the last one inflated.
		vh = (ViewHolder) view.getTag();
		info = list.get(position);
		topicView(view, vh, position);
		return view;
	}

	private class ViewHolder {
		public ImageView ivThumb;
		public TextView tvName;
		public TextView tvAge;
		public TextView tvDate;
		public TextView tvViewNum;
		public TextView tvCommentNum;
		public TextView tvHeartNum;
		public TextView tvContent;
		public View vZan;
		public MultiPointHorizontalImageViewClickable phiv;
		public TextView tvBasicInfo;
		public TextView tvFocus;
		public View vHome;
		public View vContent;
		public LevelImageView ivLevel;
		public ImageView ivSex;
		public TextView tvCity;
	}

	/**
	 * 美记View的显示问题
	 * 
	 * @param view
	 * @param vh
	 * @param position
	 */
	private void topicView(View view, ViewHolder vh, final int position) {
		// Copied into a final local because the listeners below outlive this call, and by the time
		// they fire the shared info field may point at another entry.
		final MiNewDailyInfo fInfo = info;
		
		MyUIHelper.initImageView(activity, vh.ivThumb, fInfo.getThumb());
		MyUIHelper.initTextView(vh.tvName, fInfo.getUsername());
		MyUIHelper.initTextView(vh.tvDate, fInfo.getCreated_at());
		MyUIHelper.initTextView(vh.tvViewNum, fInfo.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum, fInfo.getTotal_comments());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum, fInfo.getZanNum());
		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(), info.getAge(), info.getSex());
		
		initPointImageView(vh.phiv, fInfo);
		MyUIHelper.initTextView(vh.tvBasicInfo, fInfo.getBasicinfo());
		MyUIHelper.initTextViewIncludeFace(activity, vh.tvContent, fInfo.getContent());

		// The follow state is written back as "1" or "0", so the next bind of this entry after
		// recycling passes the updated value to FocusNewModule.init.
		FocusNewModule.init(activity, vh.tvFocus, fInfo.getUid(), fInfo.getFollow(), 
				new FocusNewModule.OnFocusChangedListener() {
			
			@Override
			public void onFocusChanged(boolean bFollow) {
				if(bFollow){
					fInfo.setFollow("1");
				} else {
					fInfo.setFollow("0");
				}
			}

		});
		
		// Likes are sent under the "diary" type for this entry's nid. The callback stores both the
		// flag and the count returned by the module, so the like state and heart count survive row
		// recycling.
		ZanNewModule.init(activity, vh.vZan, "diary", fInfo.getNid(), fInfo.getIsZan(), fInfo.getZanNum(), 
				new ZanNewModule.OnZanChangedListener() {
					
					@Override
					public void onZanChanged(boolean bZan, String zanNum) {
						if(bZan){
							fInfo.setIsZan("1");
						} else {
							fInfo.setIsZan("0");
						}
						fInfo.setZanNum(zanNum);
					}
				});
		
		vh.vHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, fInfo.getUid());
			}
		});
		// The photo and the text block open the same detail screen, and only when the entry has a
		// nid; without one, the tap does nothing.
		vh.phiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(fInfo.getNid() != null){
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(), fInfo.getNid());
				}
			}
		});
		vh.vContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(fInfo.getNid() != null){
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(), fInfo.getNid());
				}
			}
		});
	}

	/**
	 * 美记 点图片View 设置
	 * 
	 * @param piv
	 * @param info
	 */
	private void initPointImageView(MultiPointHorizontalImageViewClickable piv, final MiNewDailyInfo info) {
		MyUIHelper.initImageView(activity, piv.getImageView(),  info.getSavepath_big());
		// The index supplied by the widget is looked up in the entry's diary items again at tap
		// time, so it must fall within that list's range or get throws.
		piv.setOnTagClickListener(new MultiPointHorizontalImageViewClickable.OnTagClickListener() {
			
			@Override
			public void onItemClick(int index, String item_name) {
				TagGo.go(activity, ((MiDailyListPicItemsInfo)info.getDiary_items().get(index)).getItem_name(), 
						((MiDailyListPicItemsInfo)info.getDiary_items().get(index)).getOther(), 
						((MiDailyListPicItemsInfo)info.getDiary_items().get(index)).getEvent_id(), true);
			}

			@Override
			public void onInsClick(String ins_name) {
				MyIntentHelper.intentToMiInsDetailActivity(activity, ins_name);
			}

			@Override
			public void onDoctorClick(String doctor_name) {
				MyIntentHelper.intentToMiDocDetailActivity(activity, doctor_name);
			}
			
		});
		// Tags are cleared first because a recycled widget still holds the previous entry's
		// points; without this, old and new tags would stack.
		piv.removeAllTags();
		piv.setBottomArgs(info.getDoctor(), info.getHospital());
		List<MiDailyListPicItemsInfo>  list = info.getDiary_items();
		for (MiDailyListPicItemsInfo point:list) {
			// Coordinates arrive as strings and are divided by 100, so "25" and "40" become 0.25
			// and 0.4. A non-numeric string makes Float.valueOf throw NumberFormatException, and a
			// null item list fails at the loop.
			piv.addTopArgs( Float.valueOf(point.getPointX())/100, Float.valueOf(point.getPointY())/100, point.getItem_name(), point.getItem_price());
		}
	}

}
