/*
 * Binds each MiTopicInfo to one list row that shows avatar, level, name, creation time, comment
 * count, content text, a grid of at most three images and a tag strip. getView inflates and caches
 * widgets in a ViewHolder only for new rows, then refills every widget from the item at that
 * position. The content text is parsed as HTML, given hot, chosen or top markers through
 * ContentHelper, and then rendered with faces by one FaceHelper that the adapter shares.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiTopicImages;
import com.work.beauty.bean.MiTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.widget.AutoLineViewGroup;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiTopicAdapter extends BaseAdapter {

	private ViewHolder vh;
	private LayoutInflater blankFiller;

	private List<MiTopicInfo> list;
	private Activity activity;

	private FaceHelper fh;

	public MiTopicAdapter(Activity activity, List<MiTopicInfo> list) {
		this.list = list;
		this.activity = activity;
		blankFiller = activity.getLayoutInflater();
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
	
	/**
	 * Scratch fields overwritten on each getView call; images holds the current row's possibly
	 * trimmed image list.
	 */
	private List<MiTopicImages> images;
	private View view;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = blankFiller.inflate(R.layout.activity_mi_topic_list, null);
			vh = new ViewHolder();

			vh.alvg = (AutoLineViewGroup) view.findViewById(R.id.alvg);
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.tags);
			
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvCdate = (TextView) view.findViewById(R.id.tvCdate);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);

			view.setTag(vh);
		}
		vh = (ViewHolder) view.getTag();
		
		images = list.get(position).getImages();
		// Only the first three images are shown; with 5 images, subList(0, 3) keeps indices 0 to 2
		// as a view onto the item's list.
		if (images.size() > 3) {
			images = images.subList(0, 3);
		}
		if ( MyUtilHelper.isListHasData(images)) {
			// A new MiTopicAutoAdapter is created on every bind, so a recycled row's grid always
			// reflects the current item.
			vh.alvg.setAdapter(new MiTopicAutoAdapter(activity, images));
			MyUIHelper.showView(vh.alvg);
		}else {
			MyUIHelper.hideViewGONE(vh.alvg);
		}
		
		if (MyUtilHelper.isListHasData(list.get(position).getTagss())) {
			// This list uses TagAdapter, and an empty or missing tag list hides the strip.
			vh.olvg.setAdapter(new TagAdapter(activity, list.get(position).getTagss()));
			MyUIHelper.showView(vh.olvg);
		}else {
			MyUIHelper.hideViewGONE(vh.olvg);
		}
		vh.ivLevel.setLevel(list.get(position).getLevel());
		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position).getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getShowname());
		MyUIHelper.initTextView(vh.tvCdate, list.get(position).getCtime());
		// Here the comment count is shown as given, without the thousand cap the other topic lists
		// use.
		MyUIHelper.initTextView(vh.tvCommentNum, list.get(position).getComments());
		
		String content = list.get(position).getContent();
		SpannableStringBuilder ss = new SpannableStringBuilder(Html.fromHtml(content));
		// A flag adds its marker only when it equals exactly "1", and the markers are applied in
		// the order hot, chosen, top, before face rendering.
		if ("1".equals(list.get(position).getHot())) {
			ss = ContentHelper.insertHot(activity,ss);
		}
		if ("1".equals(list.get(position).getChosen())){
			ss = ContentHelper.insertChosen(activity,ss);
		}
		if ("1".equals(list.get(position).getTop())) {
			ss = ContentHelper.insertTop(activity,ss);
		}
		fh.text2Face(vh.tvContent, ss);

		return view;
	}


	/**
	 * Caches one row's widget references so that recycled rows skip findViewById.
	 */
	private class ViewHolder {

		public ImageView ivThumb;
		public LevelImageView ivLevel;
		public TextView tvName;
		public TextView tvCdate;
		public TextView tvCommentNum;
		public TextView tvContent;

		public AutoLineViewGroup alvg;

		public OneLineViewGroup olvg;
	}

}
