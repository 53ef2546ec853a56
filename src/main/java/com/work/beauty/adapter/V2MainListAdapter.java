/*
 * Binds diary feed entries to rows built from activity_main_list_1. getView reuses or inflates a
 * row, keeps its DailyViewHolder as the tag, stores the position's item in the info field and
 * calls topicView. topicView fills the author, level, city, age, sex, like widget, counts, text
 * and picture. initPointImageView lays the entry's diary_items out as tags on the picture at
 * percentage positions. The info, view and dailyHolder fields are scratch state shared by these
 * methods for a single getView call, so info must be set before topicView runs.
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
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.activity.module.ZanNewModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.MiDailyListPicItemsInfo;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.other.TagGo;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.MultiPointHorizontalImageViewClickable;

import java.util.List;

public class V2MainListAdapter extends BaseAdapter {

	public static final int LOGIN = 999;

	private List<MainListInfo> list;

	private View view;
	private DailyViewHolder dailyHolder;

	private int type;
	private Activity activity;
	/**
	 * The item currently being bound; every getView call overwrites it, so the listeners never
	 * read it directly.
	 */
	private MainListInfo info;

	private LayoutInflater li;

	public V2MainListAdapter(Activity activity, List<MainListInfo> list) {
		super();
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(activity).inflate(
					R.layout.activity_main_list_1, null);
			dailyHolder = new DailyViewHolder();
			dailyHolder.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			dailyHolder.tvName = (TextView) view.findViewById(R.id.tvName);
			dailyHolder.tvDate = (TextView) view.findViewById(R.id.tvDate);

			dailyHolder.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
			dailyHolder.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			dailyHolder.tvBasicInfo = (TextView) view.findViewById(R.id.tvBasicInfo);
			dailyHolder.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
			
			dailyHolder.phiv = (MultiPointHorizontalImageViewClickable) view.findViewById(R.id.ivTopic);
			dailyHolder.phiv.setNeedScale(true);
			dailyHolder.tvContent = (TextView) view.findViewById(R.id.tvContent);
			dailyHolder.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			// tvFocus is hidden once when the row is created; nothing in this adapter shows it
			// again, so it stays hidden on reuse.
			dailyHolder.tvFocus.setVisibility(View.GONE);
			dailyHolder.vZan = view.findViewById(R.id.zan);
			dailyHolder.vHome = view.findViewById(R.id.llMyHome);
			dailyHolder.vContent = view.findViewById(R.id.llContent);
			dailyHolder.ivOrigin = (ImageView) view.findViewById(R.id.ivOrigin);
			dailyHolder.flOrigin = view.findViewById(R.id.flOrigin);
			dailyHolder.vPic = view.findViewById(R.id.llPic);
			dailyHolder.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
			dailyHolder.tvCity = (TextView) view.findViewById(R.id.tvCity);
			dailyHolder.tvAge = (TextView) view.findViewById(R.id.tvAge);
			dailyHolder.ivSex = (ImageView) view.findViewById(R.id.ivSex);

			view.setTag(dailyHolder);
		}

		info = list.get(position);
		// Read back from the tag on both paths, so a reused row gets the holder that was created
		// with it.
		dailyHolder = (DailyViewHolder) view.getTag();
		topicView(view, dailyHolder, position);

		return view;
	}

	private void topicView(View convertView, final DailyViewHolder vh,
			final int position) {
		// Final copy of the info field for the listeners below: the field is replaced on the next
		// getView, while fInfo stays tied to this row's item.
		final MainListInfo fInfo = info;

		MyUIHelper.showView(vh.flOrigin);

		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(), info.getAge(), info.getSex());
		// The like widget is keyed by type "diary" and the nid; its callback writes the new state
		// back into the item ("1" liked, "0" not) with the returned count, so a later bind of this
		// item shows the updated like.
		ZanNewModule.init(activity, vh.vZan, "diary", fInfo.getNid(), fInfo.getIsZan(), fInfo.getZanNum(), new ZanNewModule.OnZanChangedListener() {
			
			@Override
			public void onZanChanged(boolean bZan, String zanNum) {
				if(bZan){
					fInfo.setIsZan("1");
				}else{
					fInfo.setIsZan("0");
				}
				fInfo.setZanNum(zanNum);
			}
		});
		
		MyUIHelper.initImageView(activity, vh.ivThumb, fInfo.getThumb());
		MyUIHelper.initTextView(vh.tvName, fInfo.getUsername());
		MyUIHelper.initTextView(vh.tvDate, fInfo.getCreated_at());

		MyUIHelper.initImageView(activity, vh.ivOrigin, fInfo.getOperation_imgurl());
		MyUIHelper.initTextView(vh.tvViewNum, fInfo.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum,
				fInfo.getTotal_comments());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum,
				fInfo.getZanNum());
		

		initPointImageView(vh.phiv, fInfo);
		MyUIHelper.initTextView(vh.tvBasicInfo, fInfo.getBasicinfo());
		MyUIHelper.initTextViewIncludeFace(activity, vh.tvContent, fInfo.getContent());

		if (MyUtilHelper.isStringHasData(fInfo.getCity())) {
		}


		vh.vHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, fInfo.getUid());
			}
		});

		// The picture, the picture area and the content all call the same chooser; an entry with a
		// null nid leaves all three taps with no effect.
		vh.phiv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fInfo.getNid() != null) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(), fInfo.getNid());
				}
			}
		});

		vh.vPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fInfo.getNid() != null) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(), fInfo.getNid());
				}
			}
		});

		vh.vContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fInfo.getNid() != null) {
					MyIntentHelper.intentToMiDailyActivityChooser(activity, fInfo.getUid(), fInfo.getNcid(), fInfo.getNid());
				}
			}
		});
	}

	private class DailyViewHolder {

		public ImageView ivThumb;
		public TextView tvName;
		public TextView tvDate;

		public TextView tvViewNum;
		public TextView tvCommentNum;
		public TextView tvContent;
		public TextView tvBasicInfo;
		public TextView tvHeartNum;
		public MultiPointHorizontalImageViewClickable phiv;
		public TextView tvFocus;
		public View vZan;
		public View vHome;
		public View vContent;
		public ImageView ivOrigin;
		public View flOrigin;
		public View vPic;
		
		public LevelImageView ivLevel;
		public TextView tvCity;
		public TextView tvAge;
		public ImageView ivSex;
	}

	/**
	 * Loads the entry's image into the tag view and sets handlers for item, institution and doctor
	 * taps. It then replaces all tags: old ones from a reused row are removed first, the doctor
	 * and hospital go to the bottom, and each diary item becomes a top tag.
	 */
	private void initPointImageView(MultiPointHorizontalImageViewClickable piv, final MainListInfo info) {
		piv.setNeedScale(true);
		MyUIHelper.initImageView(activity, piv.getImageView(), info.getImgurl());
		piv.setOnTagClickListener(new MultiPointHorizontalImageViewClickable.OnTagClickListener() {

			@Override
			public void onItemClick(int index, String item_name) {
				// index counts tags in the order they were added, which follows diary_items, so it
				// picks the tapped item back out of that list at click time.
				TagGo.go(activity, info.getDiary_items().get(index).getItem_name(),
						info.getDiary_items().get(index).getOther(),
						info.getDiary_items().get(index).getEvent_id(),
						true);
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
		// Without this a reused row would keep the previous entry's tags alongside the new ones.
		piv.removeAllTags();
		piv.setBottomArgs(info.getDoctor(), info.getHospital());

		List<MiDailyListPicItemsInfo> list = info.getDiary_items();
		for (MiDailyListPicItemsInfo point : list) {
			// pointX and pointY are numeric strings in percent of the picture, turned into
			// fractions: "35" gives 0.35; a non-numeric string throws NumberFormatException.
			piv.addTopArgs(Float.valueOf(point.getPointX()) / 100f,
					Float.valueOf(point.getPointY()) / 100f,
					point.getItem_name(), point.getItem_price());
		}
	}

}
