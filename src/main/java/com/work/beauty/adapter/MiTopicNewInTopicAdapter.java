/*
 * Binds MiTopicNewInTopicInfo posts to rows that show the author, the content, tags, up to three
 * images, and like and follow controls. getView inflates a row and caches its child views in a
 * ViewHolder tag only once per row. On every call it rebinds each part from the item at that
 * position, and hides the parts the item lacks. Like and follow toggles go to ZanNewModule and
 * FocusNewModule, whose listeners write the new state back into the same info object, so the item
 * keeps that state when it is bound again. Post text is parsed from HTML, gets hot, chosen and top
 * markers as flagged, and is passed through FaceHelper.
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
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiTopicNewInTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiTopicNewInTopicAdapter extends BaseAdapter {
	private ViewHolder vh;
	private View view;
	private List<MiTopicNewInTopicInfo> list;
	private Activity activity;
	private String content;
	/**
	 * A single FaceHelper is built in the constructor and reused for the content of every row.
	 */
	private FaceHelper fh;

	public MiTopicNewInTopicAdapter(Activity activity,
			List<MiTopicNewInTopicInfo> list) {
		this.activity = activity;
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_topic_new_in_topic_list, null);
			vh = new ViewHolder();
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvDate = (TextView) view.findViewById(R.id.tvDate);
			vh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
			vh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			vh.vHome = (View) view.findViewById(R.id.llHome);
			vh.llIvs = (View) view.findViewById(R.id.llIvs);
			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			vh.iv2 = (ImageView) view.findViewById(R.id.iv2);
			vh.iv3 = (ImageView) view.findViewById(R.id.iv3);
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
			vh.vZan = (View) view.findViewById(R.id.zan);
			vh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
			vh.tvCity = (TextView) view.findViewById(R.id.tvCity);
			vh.tvAge = (TextView) view.findViewById(R.id.tvAge);
			vh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
			vh.spaceTop = (View) view.findViewById(R.id.spaceTop);
			view.setTag(vh);
		}
		// The holder is taken from the tag on both paths, so vh always matches the view being
		// returned.
		vh = (ViewHolder) view.getTag();
		// The item is final so the listeners below capture it; they change this object later
		// instead of looking up the position again.
		final MiTopicNewInTopicInfo info = list.get(position);
		MyUIHelper.initImageView(activity, vh.ivThumb, info.getThumb());
		MyUIHelper.initTextView(vh.tvName, info.getShowname());
		MyUIHelper.initTextView(vh.tvDate, info.getNewtime());
		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge, vh.ivSex, info.getCity(),
				info.getAge(), info.getSex());
		// The "topic" string and the weibo id say what is liked. The listener stores the flag as
		// "1" or "0" together with the returned count, so a later rebind of this row shows the
		// updated like state and number.
		ZanNewModule.init(activity, vh.vZan, "topic", info.getWeibo_id(),
				info.getIsZan(), info.getZanNum(),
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
		MyUIHelper.initTextView(vh.tvViewNum, info.getViews());
		// Comment and like counts go through the capped variant, while the view count above is
		// shown unchanged.
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum,
				info.getCommentnums());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum,
				info.getZanNum());
		// Follow state is written back as "1" or "0", so the button shows the current value after
		// the row is recycled and bound again.
		FocusNewModule.init(activity, vh.tvFocus,
				info.getUid(), info.getFollow(),
				new FocusNewModule.OnFocusChangedListener() {

					@Override
					public void onFocusChanged(boolean bFollow) {
						if (bFollow) {
							info.setFollow("1");
						} else {
							info.setFollow("0");
						}
					}
				});
		// A new listener is set on every bind, which replaces the one a recycled row carried for
		// its earlier item.
		vh.vHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getUid());
			}
		});
		// The stored content is parsed as HTML before any markers are added. The builder is
		// reassigned after each insert because the result of each ContentHelper call is what gets
		// displayed.
		content = info.getContent();
		SpannableStringBuilder ss = new SpannableStringBuilder(
				Html.fromHtml(content));
		// Only the exact string "1" turns a marker on, and calling equals on the literal means a
		// null flag just leaves the marker out. Inserts run in the order hot, chosen, top, and
		// each one works on the result of the one before.
		if ("1".equals(info.getHot())) {
			ss = ContentHelper.insertHot(activity, ss);
		}
		if ("1".equals(info.getChosen())) {
			ss = ContentHelper.insertChosen(activity, ss);
		}
		if ("1".equals(info.getTop())) {
			ss = ContentHelper.insertTop(activity, ss);
		}
		// Nothing here calls setText, so the content reaches tvContent only through text2Face.
		fh.text2Face(vh.tvContent, ss);
		// With no tags the tag group is hidden, so a recycled row does not show the previous
		// item's tags.
		if (MyUtilHelper.isListHasData(info.getTagss())) {
			vh.olvg.setAdapter(new TagNewAdapter(activity, info.getTagss()));
			MyUIHelper.showView(vh.olvg);
		} else {
			MyUIHelper.hideViewGONE(vh.olvg);
		}
		// Slots are filled from the last one back. With two images, iv3 is hidden, iv2 gets index
		// 1 and iv1 gets index 0. An empty slot is hidden with hideView, while the whole strip is
		// removed with hideViewGONE when there are no images.
		if (MyUtilHelper.isListHasData(info.getImages())) {
			if (info.getImages().size() > 2) {
				MyUIHelper.initImageView(activity, vh.iv3, info.getImages()
						.get(2).getSavepath());
				MyUIHelper.showView(vh.iv3);
			} else {
				MyUIHelper.hideView(vh.iv3);
			}
			if (info.getImages().size() > 1) {
				MyUIHelper.initImageView(activity, vh.iv2, info.getImages()
						.get(1).getSavepath());
				MyUIHelper.showView(vh.iv2);
			} else {
				MyUIHelper.hideView(vh.iv2);
			}
			if (info.getImages().size() > 0) {
				MyUIHelper.initImageView(activity, vh.iv1, info.getImages()
						.get(0).getSavepath());
				MyUIHelper.showView(vh.iv1);
			} else {
				MyUIHelper.hideView(vh.iv1);
			}
			MyUIHelper.showView(vh.llIvs);
		} else {
			MyUIHelper.hideViewGONE(vh.llIvs);
		}
		// Only position 0 shows the top spacer. Every other position hides it, which also clears
		// it from a recycled row that used to be first.
		if (position == 0) {
			MyUIHelper.showView(vh.spaceTop);
		} else {
			MyUIHelper.hideViewGONE(vh.spaceTop);
		}
		return view;
	}

	private class ViewHolder {
		public ImageView ivThumb;
		public TextView tvName;
		public TextView tvContent;
		public TextView tvDate;
		public TextView tvHeartNum;
		public TextView tvFocus;
		public TextView tvViewNum;
		public TextView tvCommentNum;
		public View vHome;
		public View llIvs;
		public ImageView iv1;
		public ImageView iv2;
		public ImageView iv3;
		public OneLineViewGroup olvg;
		public View vZan;
		public LevelImageView ivLevel;
		public TextView tvCity;
		public TextView tvAge;
		public ImageView ivSex;
		public View spaceTop;
	}
}
