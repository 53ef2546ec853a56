/*
 * Binds each MiNewTopicInfo in the list to one row of a list, showing the poster's avatar, name,
 * level, city, age and sex, plus the date, view, comment and like counts, like and follow
 * controls, formatted content text, a tag strip and up to three images. getView inflates the row
 * layout only when no recycled view is passed in, caches the looked-up widgets in a ViewHolder
 * kept as the view's tag, and then refills every widget from the item at that position. The like
 * and follow callbacks write the new state back into the same info object, so rebinding that row
 * later shows the updated values. One FaceHelper, built in the constructor, renders the content
 * text of every row.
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
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiNewTopicAdapter extends BaseAdapter {

	/**
	 * Holder for the row being bound right now; getView reassigns it from the view's tag on every
	 * call.
	 */
	private ViewHolder vh;

	private Activity activity;
	private List<MiNewTopicInfo> list;
	private FaceHelper fh;

	public MiNewTopicAdapter(Activity activity, List<MiNewTopicInfo> list) {
		this.activity = activity;
		this.list = list;
		fh = new FaceHelper(activity);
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
	
	/**
	 * Scratch fields that getView overwrites on every call; they only ever hold the row that was
	 * bound last.
	 */
	private View view;
	private String content;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ViewHolder as a tag, so inflating the layout and
		// calling findViewById happen only for brand-new rows.
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_new_topic_list,
					null);
			vh = new ViewHolder();

			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvDate = (TextView) view.findViewById(R.id.tvDate);
			vh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
			vh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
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
		// Read back from the tag on both paths, so the binding code below works the same for new
		// and recycled rows.
		vh = (ViewHolder) view.getTag();

		// Declared final so the like, follow and home listeners below capture this row's item and
		// not whatever item a later getView call binds.
		final MiNewTopicInfo info = list.get(position);

		MyUIHelper.initImageView(activity, vh.ivThumb, info.getThumb());
		MyUIHelper.initTextView(vh.tvName, info.getUname());
		MyUIHelper.initTextView(vh.tvDate, info.getNewtime());
		vh.ivLevel.setLevel(info.getLevel());
		UserInfoModule.init(vh.tvCity, vh.tvAge,vh.ivSex, info.getCity(), info.getAge(), info.getSex());
		// Likes are keyed by the "topic" type and the weibo id; the callback stores isZan as "1"
		// or "0" and keeps the count string in step.
		ZanNewModule.init(activity, vh.vZan, "topic", info.getWeibo_id(), info.getIsZan(), info.getZanNum(), new ZanNewModule.OnZanChangedListener() {
			
			@Override
			public void onZanChanged(boolean bZan,String ZanNum) {
				if (bZan) {
					info.setIsZan("1");
				}else{
					info.setIsZan("0");
				}
				info.setZanNum(ZanNum);
			}
		});
		MyUIHelper.initTextView(vh.tvViewNum, info.getPageview());
		// Comment and like counts go through the NeverMoreThanThousand helper, while the view
		// count above is shown as given.
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvCommentNum,info.getComments());
		MyUIHelper.initTextViewNeverMoreThanThousand(vh.tvHeartNum,info.getZanNum());

		// Follow state is kept as the string "1" or "0", the same encoding used for isZan.
		FocusNewModule.init(activity, vh.tvFocus, info.getUid(),info.getFollow(), new FocusNewModule.OnFocusChangedListener() {

			@Override
			public void onFocusChanged(boolean bFollow) {
				if (bFollow) {
					info.setFollow("1");
				}else{
					info.setFollow("0");
				}
			}
		});
		
		vh.vHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeAvailable.go(activity, info.getUid());
			}
		});
		
		content = info.getContent();
		// The content is parsed as HTML first, so marker spans are added to the styled text and
		// not to raw markup.
		SpannableStringBuilder ss = new SpannableStringBuilder(Html.fromHtml(content));
		// Each flag adds its marker only when it equals exactly "1"; any other value, null
		// included, adds nothing. The markers are applied in the order hot, chosen, top.
		if ("1".equals(info.getHot())) {
			ss = ContentHelper.insertHot(activity,ss);
		}
		if ("1".equals(info.getChosen())){
			ss = ContentHelper.insertChosen(activity,ss);
		}
		if ("1".equals(info.getTop())) {
			ss = ContentHelper.insertTop(activity,ss);
		}
		// Face conversion runs last, on the text that already holds the markers.
		fh.text2Face(vh.tvContent, ss);
		
		// A fresh TagNewAdapter is built on every bind, so a recycled row never keeps the previous
		// item's tags.
		if (MyUtilHelper.isListHasData(info.getTagss())) {
			vh.olvg.setAdapter(new TagNewAdapter(activity, info.getTagss()));
			MyUIHelper.showView(vh.olvg);
		}else{
			MyUIHelper.hideView(vh.olvg);
		}

		// Each of the three slots checks the list size for itself; with 2 images, iv3 is hidden,
		// iv2 shows index 1 and iv1 shows index 0.
		if (MyUtilHelper.isListHasData(info.getImages())) {
			if (info.getImages().size()>2) {
				MyUIHelper.initImageView(activity, vh.iv3, info.getImages().get(2).getSavepath());
				MyUIHelper.showView(vh.iv3);
			}else{
				MyUIHelper.hideView(vh.iv3);
			}
			if (info.getImages().size()>1) {
				MyUIHelper.initImageView(activity, vh.iv2, info.getImages().get(1).getSavepath());
				MyUIHelper.showView(vh.iv2);
			}else{
				MyUIHelper.hideView(vh.iv2);
			}
			if (info.getImages().size()>0) {
				MyUIHelper.initImageView(activity, vh.iv1, info.getImages().get(0).getSavepath());
				MyUIHelper.showView(vh.iv1);
			}else{
				MyUIHelper.hideView(vh.iv1);
			}
			MyUIHelper.showView(vh.llIvs);
		}else{
			MyUIHelper.hideViewGONE(vh.llIvs);
		}

		return view;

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
		
		public OneLineViewGroup olvg;
		
		public View vHome;

		public ImageView iv1;
		public ImageView iv2;
		public ImageView iv3;
		public View llIvs;
	}

}
