/*
 * Binds consultation topics to list rows: author avatar, alias, date, an optional first picture,
 * an optional first tag, and a title rendered through FaceHelper. Rows are recycled through a
 * ViewHolder stored in the row's tag, and every optional view is explicitly shown or hidden on
 * each bind.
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
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiDocConsultListInfo;
import com.work.beauty.bean.PicInfo;
import com.work.beauty.bean.TagInfo;
import com.work.beauty.other.FaceHelper;

import java.util.List;

public class MiDocNewTopicAdapter extends BaseAdapter {

	private Activity activity;
	private List<MiDocConsultListInfo> list;
	private LayoutInflater li;
	private ViewHolder vh;
	private View view;
	private FaceHelper fh;

	public MiDocNewTopicAdapter(Activity activity, List<MiDocConsultListInfo> list) {
		this.list = list;
		this.activity = activity;
		li = activity.getLayoutInflater();
		// One FaceHelper is built per adapter and reused for every row's title.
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
			view = li.inflate(R.layout.activity_mi_doc_new_topic_list, null);
			vh = new ViewHolder();
			vh.ivImage = (ImageView) view.findViewById(R.id.ivImage);
			vh.tvTag = (TextView) view.findViewById(R.id.tvTag);
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvCdate = (TextView) view.findViewById(R.id.tvCdate);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			view.setTag(vh);
		}
		// Both branches end here, so vh always refers to the holder of the row being bound, even
		// when the field last held another row's holder.
		vh = (ViewHolder) view.getTag();

		// Only the first picture is shown. Hiding the image when there are none matters because a
		// recycled row may still carry a picture from a previous item.
		if(MyUtilHelper.isListHasData(list.get(position).getPictures())){
			MyUIHelper.initImageView(activity, vh.ivImage, ((PicInfo) list.get(position).getPictures().get(0)).getSavepath());
			MyUIHelper.showView(vh.ivImage);
		}else{
			MyUIHelper.hideViewGONE(vh.ivImage);
		}
		
		// Only the first tag is displayed, with the same hide-on-empty rule so stale tags from
		// recycled rows are cleared.
		if(MyUtilHelper.isListHasData(list.get(position).getTagss())){
			MyUIHelper.initTextView(vh.tvTag, ((TagInfo) list.get(position).getTagss().get(0)).getTag());
			MyUIHelper.showView(vh.tvTag);
		}else{
			MyUIHelper.hideViewGONE(vh.tvTag);
		}
		
		
		
		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position).getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getAlias());
		MyUIHelper.initTextView(vh.tvCdate, list.get(position).getCdate());

		// 设置标题内容（解析表情）
		String content = list.get(position).getTitle();
		fh.text2Face(vh.tvContent, content);
		return view;
	}

	/**
	 * Caches the six child views found once at inflation, so later binds skip findViewById.
	 */
	private class ViewHolder {
		public ImageView ivImage;
		public ImageView ivThumb;
		public TextView tvCdate;
		public TextView tvContent;
		public TextView tvName;
		public TextView tvTag;
	}
}
