/*
 * Shows a mixed list of two row kinds, topic posts and diary entries. getItemViewType picks the
 * kind: an element is a topic if it is a MiTopicNewMoreTopicInfo, and every other element is
 * treated as a diary entry. getView inflates the matching layout only when there is no recycled
 * row to reuse, then stores a view holder as the row's tag. It then hands off to handleTopicView
 * or handleDailyView, which fill the widgets and set the click listeners. The fields view, tvh and
 * dvh are scratch state shared between getView and these helpers on each call. The like and follow
 * callbacks write their new state back into the item, so a later rebind shows it.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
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
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiNewTopicImageInfo;
import com.work.beauty.bean.MiTopicNewMoreDailyInfo;
import com.work.beauty.bean.MiTopicNewMoreTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiTopicNewMoreAdapter extends BaseAdapter {
	/**
	 * View type ids must fall in 0 to getViewTypeCount() - 1 for BaseAdapter's recycling, which
	 * gives 0 and 1 here.
	 */
	private static final int TOPIC = 0;
	private static final int DAILY = 1;
	private Activity	activity;
	/**
	 * Every element must be one of the two info types, because any element that is not a topic
	 * item is cast to MiTopicNewMoreDailyInfo in handleDailyView.
	 */
	private List<Object> list;
	
	/**
	 * These holders are overwritten on every bind and are not kept per row; the real per-row
	 * holder lives in each row view's tag.
	 */
	private TopicViewHolder tvh;
	private DailyViewHolder dvh;
	
	/**
	 * getView sets this to the row being bound before it calls collect*Holder or handle*View, and
	 * those methods read it.
	 */
	private View view;
	private String content;
	private FaceHelper fh;
	
	public MiTopicNewMoreAdapter(Activity activity, List<Object> list) {
		this.activity =  activity;
		this.list = list;
		// A single FaceHelper built once is reused for the content text of every topic row.
		fh = new FaceHelper(activity);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position) instanceof MiTopicNewMoreTopicInfo ? 
				TOPIC : DAILY;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ListView hands back only views of the same type as this position, so the recycled row
		// already carries the right holder in its tag.
		if (convertView != null) {
			view = convertView;
		} else {
			// For a new row the layout is inflated into view first, because collectTopicHolder and
			// collectDailyHolder look up the children of view and set its tag.
			switch (getItemViewType(position)) {
			case TOPIC:
				view = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_more_list_2, null);
				collectTopicHolder();
				break;
			case DAILY:
				view = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_more_list,null);
				collectDailyHolder();
				break;
			}
			
		}
		// Binding runs for new and recycled rows alike, so every widget is reset from this
		// position's item.
		switch (getItemViewType(position)) {
		case TOPIC:
			handleTopicView(position);
			break;
			
		case DAILY:
			handleDailyView(position);
			break;
		}
		return view;
	}

	private void handleDailyView(int position) {
		dvh = (DailyViewHolder)view.getTag();
		// The item is final so the listeners created below capture this row's item rather than
		// whatever the shared fields hold later.
		final MiTopicNewMoreDailyInfo fInfo = (MiTopicNewMoreDailyInfo) list.get(position);
		dvh.ivLevel.setLevel(fInfo.getLevel());
		MyUIHelper.initTextView(dvh.tvItem, fInfo.getItem());
		// Listeners are set again on each bind and replace the earlier ones, so a recycled row
		// opens the current item and not an earlier one.
		dvh.tvItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiTopicNewInActivityToDaily(activity, fInfo.getItem());
			}
		});
		dvh.daily.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDailyActivityChooser(activity, 
					fInfo.getUid(), fInfo.getNcid(), fInfo.getNid());
			}
		});
		
		UserInfoModule.init(
				dvh.tvCity, 
				dvh.tvAge, 
				dvh.ivSex, 
				fInfo.getCity(), 
				fInfo.getAge(), 
				fInfo.getSex());
		// The callback stores the follow state as "1" or "0" in the item, so when the row is
		// rebound after scrolling, getFollow passes the new state to FocusNewModule.
		FocusNewModule.init(
				activity, 
				dvh.tvFocus, 
				fInfo.getUid(), 
				fInfo.getFollow(), 
				new FocusNewModule.OnFocusChangedListener() {
					
					@Override
					public void onFocusChanged(boolean bFollow) {
						if (bFollow) {
							fInfo.setFollow("1");
						} else
							fInfo.setFollow("0");
					}
				});
		// Diary likes are keyed by the type string "diary" and the nid, while topic rows pass
		// "topic" and the weibo id.
		ZanNewModule.init(
				activity, 
				dvh.vZan, 
				"diary", 
				fInfo.getNid(), 
				fInfo.getIsZan(), 
				fInfo.getZanNum(), 
				new ZanNewModule.OnZanChangedListener() {
			
			@Override
			public void onZanChanged(boolean bZan, String zanNum) {
				if (bZan) {
					fInfo.setIsZan("1");
				} else {
					fInfo.setIsZan("0");
				} 
				// The new count is stored too, because tvHeartNum is filled from getZanNum on the
				// next bind.
				fInfo.setZanNum(zanNum);
			}
		});
		MyUIHelper.initImageView(activity, dvh.ivThumb, fInfo.getThumb());
		MyUIHelper.initTextView(dvh.tvName, fInfo.getUsername());
		MyUIHelper.initTextView(dvh.tvDate, fInfo.getCreated_at());
		MyUIHelper.initImageView(activity, dvh.ivOrigin, fInfo.getOperation_imgurl());
		MyUIHelper.initImageView(activity, dvh.ivTopic, fInfo.getImgurl());
		MyUIHelper.initTextView(dvh.tvViewNum, fInfo.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(dvh.tvCommentNum, fInfo.getTotal_comments());
		MyUIHelper.initTextViewNeverMoreThanThousand(dvh.tvHeartNum, fInfo.getZanNum());
		MyUIHelper.initTextView(dvh.tvBasicInfo, fInfo.getBasicinfo());
		MyUIHelper.initTextViewIncludeFace(activity, dvh.tvContent, fInfo.getContent());
		
		if (MyUtilHelper.isStringHasData(fInfo.getCity())) {
			
		}
		
		dvh.vHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, fInfo.getUid());
			}
		});
	}

	private void handleTopicView(int position) {
		// Topic rows use their own layout and holder type, so this cast matches the tag set by
		// collectTopicHolder.
		tvh = (TopicViewHolder) view.getTag();
		final MiTopicNewMoreTopicInfo info = (MiTopicNewMoreTopicInfo) list.get(position);

		tvh.tvItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiTopicNewInActivityToDaily(activity, info.getItem());
			}
		});
		tvh.topic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDetailActivity(activity, info.getWeibo_id());
			}
		});
		
		MyUIHelper.initTextView(tvh.tvItem, info.getItem());
		MyUIHelper.initImageView(activity, tvh.ivThumb, info.getThumb());
		MyUIHelper.initTextView(tvh.tvName, info.getUname());
		MyUIHelper.initTextView(tvh.tvDate, info.getNewtime());
		tvh.ivLevel.setLevel(info.getLevel());
		
		UserInfoModule.init(
				tvh.tvCity, tvh.tvAge, tvh.ivSex, 
				info.getCity(), info.getAge(), info.getSex());
		
		ZanNewModule.init(
				activity, 
				tvh.vZan, 
				"topic", 
				info.getWeibo_id(),
				info.getIsZan(),
				info.getZanNum(),
				new ZanNewModule.OnZanChangedListener() {
					
					@Override
					public void onZanChanged(boolean bZan, String zanNum) {
						if (bZan) {
							info.setIsZan("1");
						} else {
							info.setIsZan("0");
						}
						info.setZanNum(zanNum);
					}
				});
		MyUIHelper.initTextView(tvh.tvViewNum, info.getPageview());
		MyUIHelper.initTextViewNeverMoreThanThousand(tvh.tvCommentNum, info.getComments());
		MyUIHelper.initTextViewNeverMoreThanThousand(tvh.tvHeartNum, info.getZanNum());
		
		FocusNewModule.init(activity, tvh.tvFocus, info.getUid(),
				info.getFollow(), new FocusNewModule.OnFocusChangedListener() {
					
					@Override
					public void onFocusChanged(boolean bFollow) {
						if (bFollow) {
							info.setFollow("1");
						} else {
							info.setFollow("0");
						}
						
					}
				});
		
		tvh.vHome.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getUid());
			}
		});
		SpannableStringBuilder ss;
		content = info.getContent();
		// The content is parsed as HTML, and each badge helper below returns a builder that
		// replaces ss, so each later insert works on the result of the earlier ones.
		ss = new SpannableStringBuilder(Html.fromHtml(content));
		// Comparing with "1".equals means a null flag counts as off instead of throwing.
		if ("1".equals(info.getHot())) {
			ss = ContentHelper.insertHot(activity, ss);
		}
		
		if ("1".equals(info.getChosen())) {
			ss = ContentHelper.insertChosen(activity, ss);
		}
		
		if ("1".equals(info.getTop())) {
			ss = ContentHelper.insertTop(activity, ss);
		}
		// text2Face takes the built text and puts it into tvContent.
		fh.text2Face(tvh.tvContent, ss);
		
		// When there are no tags olvg is hidden, so a recycled row never shows the tags of an
		// earlier item.
		if (MyUtilHelper.isListHasData(info.getTagss())) {
			// A new TagNewAdapter is built on each bind, so the tags always come from the current
			// item.
			tvh.olvg.setAdapter(new TagNewAdapter(activity, info.getTagss()));
			MyUIHelper.showView(tvh.olvg);
		} else
			MyUIHelper.hideViewGONE(tvh.olvg);
		
		// Up to three image slots are filled from the first three images. For example, with two
		// images iv1 shows index 0, iv2 shows index 1 and iv3 is hidden. Single slots are hidden
		// with hideView, while hideViewGONE is used for the whole llIvs row when there are no
		// images.
		if (MyUtilHelper.isListHasData(info.getImages())) {
			if (info.getImages().size() > 2) {
				MyUIHelper.initImageView(activity, tvh.iv3, 
					((MiNewTopicImageInfo) info.getImages().get(2)).getSavepath());
				MyUIHelper.showView(tvh.iv3);
			} else
				MyUIHelper.hideView(tvh.iv3);
			
			if (info.getImages().size() > 1) {
				MyUIHelper.initImageView(activity, tvh.iv2, 
					((MiNewTopicImageInfo) info.getImages().get(1)).getSavepath());
				MyUIHelper.showView(tvh.iv2);
			} else 
				MyUIHelper.hideView(tvh.iv2);
			
			if (info.getImages().size() > 0) {
				MyUIHelper.initImageView(activity, tvh.iv1, 
					((MiNewTopicImageInfo) info.getImages().get(0)).getSavepath());
				MyUIHelper.showView(tvh.iv1);
			} else
				MyUIHelper.hideView(tvh.iv1);
			
			MyUIHelper.showView(tvh.llIvs);
		} else 
			MyUIHelper.hideViewGONE(tvh.llIvs);
	}

	/**
	 * Runs only for a freshly inflated diary row: each child is looked up once and the holder is
	 * kept as the row's tag for reuse.
	 */
	private void collectDailyHolder() {
		dvh = new DailyViewHolder();
		dvh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
		dvh.tvName = (TextView) view.findViewById(R.id.tvName);
		dvh.tvDate = (TextView) view.findViewById(R.id.tvDate);
		dvh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
		dvh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
		dvh.tvBasicInfo = (TextView) view.findViewById(R.id.tvBasicInfo);
		dvh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
		dvh.ivTopic = (ImageView) view.findViewById(R.id.ivTopic);
		dvh.tvContent = (TextView) view.findViewById(R.id.tvContent);
		dvh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
		dvh.vZan = view.findViewById(R.id.zan);
		// The diary layout's home area has the id llMyHome, while the topic layout uses llHome.
		dvh.vHome = view.findViewById(R.id.llMyHome);
		dvh.vContent = view.findViewById(R.id.llContent);
		dvh.ivOrigin = (ImageView) view.findViewById(R.id.ivOrigin);
		dvh.flOrigin = view.findViewById(R.id.flOrigin);
		dvh.daily = view.findViewById(R.id.daily);
		dvh.vPic = view.findViewById(R.id.llPic);
		dvh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
		dvh.tvCity = (TextView) view.findViewById(R.id.tvCity);
		dvh.tvAge = (TextView) view.findViewById(R.id.tvAge);
		dvh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
		dvh.divider = view.findViewById(R.id.divider);
		dvh.tvItem = (TextView) view.findViewById(R.id.tvItem);
		view.setTag(dvh);
	}

	/**
	 * Runs only for a freshly inflated topic row, so the findViewById lookups are not repeated
	 * when the row is recycled.
	 */
	private void collectTopicHolder() {
		tvh = new TopicViewHolder();
		tvh.tvItem = (TextView) view.findViewById(R.id.tvItem);
		tvh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
		tvh.tvName = (TextView) view.findViewById(R.id.tvName);
		tvh.tvContent = (TextView) view.findViewById(R.id.tvContent);
		tvh.tvDate = (TextView) view.findViewById(R.id.tvDate);
		tvh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
		tvh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
		tvh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
		tvh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
		tvh.vHome = view.findViewById(R.id.llHome);
		tvh.llIvs = view.findViewById(R.id.llIvs);
		tvh.topic = view.findViewById(R.id.topic);
		tvh.iv1 = (ImageView) view.findViewById(R.id.iv1);
		tvh.iv2 = (ImageView) view.findViewById(R.id.iv2);
		tvh.iv3 = (ImageView) view.findViewById(R.id.iv3);
		tvh.olvg =  (OneLineViewGroup) view.findViewById(R.id.olvg);
		tvh.vZan = view.findViewById(R.id.zan);
		tvh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
		tvh.tvCity = (TextView) view.findViewById(R.id.tvCity);
		tvh.tvAge = (TextView) view.findViewById(R.id.tvAge);
		tvh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
		view.setTag(tvh);
	}
	
	/**
	 * The children of a topic row, looked up once by collectTopicHolder.
	 */
	private class TopicViewHolder {
		public TextView tvItem;
		public View topic;
		public LevelImageView ivLevel;
		public TextView tvCity, tvAge;
		public ImageView ivSex;
		
		public ImageView ivThumb;
		public TextView 			tvName,
							tvContent,
							tvDate,
							tvFocus,
							tvViewNum,
							tvCommentNum,
							tvHeartNum;
		public ImageView iv1,iv2,iv3;
		public OneLineViewGroup			olvg;
		public View	vZan, vHome, llIvs;
	}
	
	/**
	 * The children of a diary row, looked up once by collectDailyHolder.
	 */
	private class DailyViewHolder {
		public ImageView		ivThumb, ivTopic, ivOrigin;
		public TextView tvItem,
						tvName,
						tvDate,
						tvFocus,
						tvViewNum,
						tvCommentNum,
						tvHeartNum,
						tvBasicInfo,
						tvContent,
						tvCity,
						tvAge;
		public View vContent;
		public View daily;
		public View vPic;
		public View vHome;
		public View vZan;
		public View flOrigin;
		public LevelImageView ivLevel;
		public ImageView ivSex;
		public View divider;
	}
}
