/*
 * Fills one row per NoneNameTopicInfo topic: an image grid and a tag strip, the poster's avatar,
 * name, time and comment count, and the body text. The grid and the strip each get their own
 * adapter, or are hidden when empty. The body is parsed from HTML into a SpannableStringBuilder
 * and passed through ContentHelper for the hot, chosen and top flags. It is then drawn by the
 * FaceHelper built once in the constructor and shared by all rows.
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
import com.work.beauty.bean.NoneNameTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.widget.AutoLineViewGroup;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

//无名创建的话题浏览adapter
public class NoneNameTopicAdapter extends BaseAdapter {
	private List<NoneNameTopicInfo> list;
	private Activity activity;
	private View view;
	private ViewHolder vh;
	private LayoutInflater li;
	private FaceHelper fh;

	public NoneNameTopicAdapter(Activity act, List<NoneNameTopicInfo> topicList) {
		this.list = topicList;
		this.activity = act;

		li = act.getLayoutInflater();
		fh = new FaceHelper(act);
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
			view = li.inflate(R.layout.activity_none_name_topic_list, null);

			vh = new ViewHolder();
			vh.alvg = (AutoLineViewGroup) view.findViewById(R.id.alvg);// 图片
			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.tags);// 标签
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);// 头像
			vh.tvName = (TextView) view.findViewById(R.id.tvName);// 名字
			vh.tvCdate = (TextView) view.findViewById(R.id.tvCdate);// 日子
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);// 评论数量
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);// 内容

			view.setTag(vh);
		}

		// Taking the holder from the tag covers both the recycled view and the freshly inflated
		// one.
		vh = (ViewHolder) view.getTag();

		//话题图片
		if (MyUtilHelper.isListHasData(list.get(position).getImages())) {
			// A new NoneNameTopicAutoAdapter is built on every bind, so the grid reflects this
			// row's images even when the view was recycled from another topic.
			vh.alvg.setAdapter(new NoneNameTopicAutoAdapter(activity,
					list.get(position).getImages()));
			MyUIHelper.showView(vh.alvg);
		} else {
			MyUIHelper.hideViewGONE(vh.alvg);
		}

		//话题标签
		if (MyUtilHelper.isListHasData(list.get(position).getTagss())) {
			vh.olvg.setAdapter(new TagAdapter(activity, list.get(position)
					.getTagss()));
			MyUIHelper.showView(vh.olvg);
		} else {
			// Hiding with GONE lets the row collapse when the topic has no tags.
			MyUIHelper.hideViewGONE(vh.olvg);
		}

		//发布话题者头像
		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position).getThumb());
		//发布话题者名字
		MyUIHelper.initTextView(vh.tvName, list.get(position).getShowname());
		//发布话题时间
		MyUIHelper.initTextView(vh.tvCdate, list.get(position).getCtime());
		//话题评论数量
		MyUIHelper.initTextView(vh.tvCommentNum, list.get(position).getComments());

		//话题内容
		String content = list.get(position).getContent();
		SpannableStringBuilder ss = new SpannableStringBuilder(
				Html.fromHtml(content));

		//处理是否热门话题等
		//1是热门，其它不是
		if ("1".equals(list.get(position).getHot())) {// 话题是否是热门话题
			// Each ContentHelper call takes the builder returned by the previous one, so a topic
			// flagged both hot and top gets both additions, applied in the order hot, chosen, top.
			ss = ContentHelper.insertHot(activity, ss);
		}

		//1是热点，其它不是
		if ("1".equals(list.get(position).getChosen())) {// 话题是否是热点
			ss = ContentHelper.insertChosen(activity, ss);
		}

		//1是置顶，其它不是
		if ("1".equals(list.get(position).getTop())) {// 话题是否置顶
			ss = ContentHelper.insertTop(activity, ss);
		}

		// The finished builder goes to text2Face together with tvContent; nothing in this method
		// sets the text directly.
		fh.text2Face(vh.tvContent, ss);

		return view;
	}

	// 一个话题的信息
	private class ViewHolder {
		public AutoLineViewGroup alvg;
		public OneLineViewGroup olvg;
		public ImageView ivThumb;
		public TextView tvName, tvCdate, tvCommentNum, tvContent;
	}
}
