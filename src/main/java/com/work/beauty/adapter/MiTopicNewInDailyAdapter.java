/*
 * Binds each MiTopicNewInDailyInfo to one list row showing the poster's avatar, name, level, city,
 * age and sex, plus the date, view, comment and like counts, basic info, two images, face-rendered
 * content and follow and like controls. getView reuses or inflates the row, stores the current
 * item in the info field and hands off to topicView, which fills the widgets and wires the
 * listeners. The like and follow callbacks write the new state back into the item, so later binds
 * show it. Only the first row shows the top spacer.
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
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiTopicNewInDailyInfo;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;

import java.util.List;

public class MiTopicNewInDailyAdapter extends BaseAdapter {

	private ViewHolder vh;
	private LayoutInflater li;

	private List<MiTopicNewInDailyInfo> list;
	private Activity activity;
	/**
	 * Set by getView just before topicView reads it, so it is valid only during a single getView
	 * call.
	 */
	private MiTopicNewInDailyInfo info;

	public MiTopicNewInDailyAdapter(Activity activity,
			List<MiTopicNewInDailyInfo> list) {
		this.list = list;
		this.activity = activity;
		li = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// One row per list item, so the row count is exactly the list size.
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

	private View view;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = li.inflate(R.layout.activity_mi_topic_new_in_daily_list,
					null);
			vh = new ViewHolder();

			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvDate = (TextView) view.findViewById(R.id.tvDate);
			vh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			vh.tvBasicInfo = (TextView) view.findViewById(R.id.tvBasicInfo);
			vh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
			vh.vZan = view.findViewById(R.id.zan);
			vh.ivTopic = (ImageView) view.findViewById(R.id.ivTopic);
			vh.ivOrigin = (ImageView) view.findViewById(R.id.ivOrigin);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			vh.vHome = view.findViewById(R.id.llMyHome);
			vh.vContent = view.findViewById(R.id.llContent);
			vh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
			vh.tvCity = (TextView) view.findViewById(R.id.tvCity);
			vh.tvAge = (TextView) view.findViewById(R.id.tvAge);
			vh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
			vh.spaceTop = view.findViewById(R.id.spaceTop);

			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		// Must be assigned before topicView runs, because topicView reads the item from this field
		// and not from position.
		info = list.get(position);

		topicView(view, vh, position);

		// Only position 0 shows the top spacer; every other row removes it from layout, which also
		// resets recycled rows.
		if (position == 0) {
			MyUIHelper.showView(vh.spaceTop);
		} else {
			MyUIHelper.hideViewGONE(vh.spaceTop);
		}
		return view;
	}

	private void topicView(View view, ViewHolder vh, int position) {
		// A final local copy, because the info field is replaced on the next bind while the
		// listeners below must keep this row's item.
		final MiTopicNewInDailyInfo fInfo = info;

		MyUIHelper.initImageView(activity, vh.ivThumb, fInfo.getThumb());

		MyUIHelper.initTextView(vh.tvName, fInfo.getUsername());

		MyUIHelper.initTextView(vh.tvDate, fInfo.getCreated_at());

		MyUIHelper.initTextView(vh.tvViewNum, fInfo.getPageview());

		// Comment and like counts are capped by the NeverMoreThanThousand helper, while the view
		// count above is shown as given.
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum,
				fInfo.getTotal_comments());

		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum,
				fInfo.getZanNum());

		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(),
				info.getAge(), info.getSex());
		
		// Two images are shown side by side: the topic image and the operation image.
		MyUIHelper.initImageView(activity, vh.ivTopic, info.getImgurl());
		MyUIHelper.initImageView(activity, vh.ivOrigin, info.getOperation_imgurl());

		MyUIHelper.initTextView(vh.tvBasicInfo, fInfo.getBasicinfo());

		// Content goes straight to face rendering, with no HTML parsing and no hot, chosen or top
		// markers.
		MyUIHelper.initTextViewIncludeFace(activity, vh.tvContent,fInfo.getContent());

		FocusNewModule.init(activity, vh.tvFocus, fInfo.getUid(),fInfo.getFollow(), new FocusNewModule.OnFocusChangedListener() {

			@Override
			public void onFocusChanged(boolean bFollow) {
				if (bFollow) {
					fInfo.setFollow("1");
				}else{
					fInfo.setFollow("0");
				}
			}
		});

		// Likes here are keyed by the "diary" type and the nid; the callback stores isZan as "1"
		// or "0" and keeps the count string in step.
		ZanNewModule.init(activity, vh.vZan,"diary", fInfo.getNid(),fInfo.getIsZan(), fInfo.getZanNum(),
				new ZanNewModule.OnZanChangedListener() {
					@Override
					public void onZanChanged(boolean bZan, String ZanNum) {
						if (bZan) {
							fInfo.setIsZan("1");
						}else{
							fInfo.setIsZan("0");
						}
						fInfo.setZanNum(ZanNum);
					}
				});
		
		
		// Tapping the header area opens the poster's home through HomeAvailable, using the uid
		// captured in fInfo.
		vh.vHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, fInfo.getUid());
			}
		});
	}

	/**
	 * Caches one row's widget references so that recycled rows skip findViewById.
	 */
	private class ViewHolder {

		public ImageView ivThumb;
		public LevelImageView ivLevel;
		public TextView tvName;
		public TextView tvDate;
		public TextView tvAge;
		public TextView tvCity;
		public ImageView ivSex;

		public TextView tvHeartNum;
		public View vZan;
		public TextView tvFocus;
		public TextView tvViewNum;
		public TextView tvCommentNum;
		public TextView tvContent;

		public View vHome;

		public ImageView ivTopic;
		public TextView tvBasicInfo;
		public View spaceTop;
		public View vContent;
		public ImageView ivOrigin;
	}

	public static final int LOGIN = 999;
}
