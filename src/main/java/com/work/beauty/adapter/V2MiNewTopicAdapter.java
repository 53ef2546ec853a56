/*
 * Binds topic feed entries to rows built from activity_mi_new_topic_list. getView reuses or
 * inflates a row, keeps its ViewHolder as the tag, and fills author details, the like widget and
 * the counts. It also fills the HTML content, with hot, chosen and top markers passed through one
 * shared FaceHelper, plus a tag strip and up to three thumbnails. Taps on the home area and the
 * top block pass the author's uid or the topic's weibo_id on to the navigation helpers.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.activity.module.ZanNewModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiNewTopicImageInfo;
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class V2MiNewTopicAdapter extends BaseAdapter {

	private List<MiNewTopicInfo> list;
	private Activity activity;

	/**
	 * view, vh and content are scratch fields rewritten on every getView call; only the local info
	 * is captured by the listeners.
	 */
	private View view;
	private ViewHolder vh;
	private FaceHelper fh;
	private String content;

	public V2MiNewTopicAdapter(Activity activity, List<MiNewTopicInfo> list) {
		super();

		this.activity = activity;
		this.list = list;
		// One FaceHelper, built from the activity, serves every row.
		fh = new FaceHelper(activity);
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

		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_new_topic_list, null);
			vh = new ViewHolder();
			vh.llTop = (LinearLayout) view.findViewById(R.id.llTop);
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvDate = (TextView) view.findViewById(R.id.tvDate);
			vh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			vh.tvFocus.setVisibility(View.GONE);
			vh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			vh.vHome = view.findViewById(R.id.llHome);
			vh.llIvs = view.findViewById(R.id.llIvs);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
			vh.vZan = view.findViewById(R.id.zan);
			vh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
			vh.tvCity = (TextView) view.findViewById(R.id.tvCity);
			vh.tvAge = (TextView) view.findViewById(R.id.tvAge);
			vh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
			view.setTag(vh);
		}

		// Taken from the tag on both paths, so a reused row gets the holder that was created with
		// it.
		vh = (ViewHolder) view.getTag();
		final MiNewTopicInfo info = list.get(position);

		MyUIHelper.initImageView(activity, vh.ivThumb, info.getThumb());
		MyUIHelper.initTextView(vh.tvName, info.getAlias());
		MyUIHelper.initTextView(vh.tvDate, info.getNewtime());

		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(), info.getAge(), info.getSex());
		
		// The like widget is keyed by type "topic" and weibo_id; its callback stores the new state
		// ("1" or "0") and count in the item, so later binds of it show the change.
		ZanNewModule.init(activity, vh.vZan, "topic", info.getWeibo_id(), info.getIsZan(), info.getZanNum(), new ZanNewModule.OnZanChangedListener() {
			
			@Override
			public void onZanChanged(boolean bZan, String zanNum) {
				if(bZan){
					info.setIsZan("1");
				}else{
					info.setIsZan("0");
				}
				info.setZanNum(zanNum);
			}
		});

		MyUIHelper.initTextView(vh.tvViewNum, info.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum,
				info.getComments());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum,
				info.getZanNum());

		vh.vHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getUid());
			}
		});

		content = info.getContent();
		// The content string is parsed as HTML, then each marker whose flag is "1" is applied in
		// the order hot, chosen, top, each to the result of the one before; with hot and top set,
		// insertTop receives the text insertHot returned.
		SpannableStringBuilder ss = new SpannableStringBuilder(Html.fromHtml(content));
		if ("1".equals(info.getHot())) {
			ss = ContentHelper.insertHot(activity, ss);
		}

		if ("1".equals(info.getChosen())) {
			ss = ContentHelper.insertChosen(activity, ss);
		}

		if ("1".equals(info.getTop())) {
			ss = ContentHelper.insertTop(activity, ss);
		}

		fh.text2Face(vh.tvContent, ss);

		// An empty tag list hides the tag strip, so tags from the row's previous item are not shown.
		if (MyUtilHelper.isListHasData(info.getTagss())) {
			vh.olvg.setAdapter(new TagNewAdapter(activity, info.getTagss()));
			MyUIHelper.showView(vh.olvg);
		} else {
			MyUIHelper.hideViewGONE(vh.olvg);
		}

		// Each of iv1 to iv3 is filled only when the list has that many images, and images past
		// the third are not shown: with two images iv1 and iv2 show and iv3 goes through hideView,
		// while an empty list hides the whole strip through hideViewGONE.
		if (MyUtilHelper.isListHasData(info.getImages())) {
			if (info.getImages().size() > 2) {
				MyUIHelper.initImageView(activity, vh.iv3, info.getImages().get(2).getSavepath());
				MyUIHelper.showView(vh.iv3);
			} else {
				MyUIHelper.hideView(vh.iv3);
			}

			if (info.getImages().size() > 1) {
				MyUIHelper.initImageView(activity, vh.iv2, info.getImages().get(1).getSavepath());
				MyUIHelper.showView(vh.iv2);
			} else {
				MyUIHelper.hideView(vh.iv2);
			}

			if (info.getImages().size() > 0) {
				MyUIHelper.initImageView(activity, vh.iv1, info.getImages().get(0).getSavepath());
				MyUIHelper.showView(vh.iv1);
			} else {
				MyUIHelper.hideView(vh.iv1);
			}

			MyUIHelper.showView(vh.llIvs);
		} else {
			MyUIHelper.hideViewGONE(vh.llIvs);
		}
		
		// A tap anywhere on the top block passes this row's weibo_id to intentToMiDetailActivity.
		vh.llTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDetailActivity(activity, info.getWeibo_id());
			}
		});

		return view;
	}

	/**
	 * Cached child views of one row, created once per inflated row and stored as its tag.
	 */
	private class ViewHolder {

		public ImageView ivThumb;
		public TextView tvName;
		public TextView tvDate;
		public TextView tvViewNum;
		public TextView tvCommentNum;
		public TextView tvContent;
		public TextView tvHeartNum;
		public TextView tvFocus;
		public View vHome;
		public View llIvs;
		public ImageView iv1;
		public ImageView iv2;
		public ImageView iv3;
		public LinearLayout llTop;
		public OneLineViewGroup olvg;
		public View vZan;
		
		public LevelImageView ivLevel;
		public TextView tvCity;
		public TextView tvAge;
		public ImageView ivSex;
	}
}
