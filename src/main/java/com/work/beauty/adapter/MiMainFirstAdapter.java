/*
 * Binds MiMainFirstInfo posts to rows of activity_mi_main_vp_1_list: avatar, name, time, comment
 * count, the post body with optional hot, chosen and top markers, a tag row and an image grid. Row
 * views are cached in a ViewHolder tag and reused when the list passes in a recycled row, while
 * the view and vh fields are overwritten by each call. One FaceHelper, created in the constructor,
 * is shared by all rows.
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
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiMainFirstInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.widget.AutoLineViewGroup;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiMainFirstAdapter extends BaseAdapter {
	private Activity activity;
	private List<MiMainFirstInfo> list;

	private View view;
	private ViewHolder vh;

	private String content;
	private FaceHelper fh;

	public MiMainFirstAdapter(Activity activity, List<MiMainFirstInfo> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_main_vp_1_list, null);

			vh = new ViewHolder();

			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvCdate = (TextView) view.findViewById(R.id.tvCdate);
			vh.tvContent = (TextView) view.findViewById(R.id.tvContent);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);

			vh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
			vh.alvg = (AutoLineViewGroup) view.findViewById(R.id.alvg);

			view.setTag(vh);
		}

		vh = (ViewHolder) view.getTag();

		MyUIHelper.initImageView(activity, vh.ivThumb, list.get(position)
				.getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getUname());
		MyUIHelper.initTextView(vh.tvCdate, list.get(position).getCtime());
		MyUIHelper.initTextView(vh.tvCommentNum, list.get(position)
				.getComments());

		// The body is parsed as HTML into a mutable builder so the marker helpers can add to it
		// before display.
		content = list.get(position).getContent();
		SpannableStringBuilder ss = new SpannableStringBuilder(
				Html.fromHtml(content));

		// Markers are applied in the order hot, chosen, top, and each step takes the builder
		// returned by the one before. A flag counts only when it equals the string "1", so null or
		// any other value adds nothing.
		if ("1".equals(list.get(position).getHot())) {
			ss = ContentHelper.insertHot(activity, ss);
		}
		if ("1".equals(list.get(position).getChosen())) {
			ss = ContentHelper.insertChosen(activity, ss);
		}
		if ("1".equals(list.get(position).getTop())) {
			ss = ContentHelper.insertTop(activity, ss);
		}

		// FaceHelper.text2Face receives both the TextView and the builder; the adapter does not
		// set tvContent itself.
		fh.text2Face(vh.tvContent, ss);

		// Tag and image groups get fresh adapters on each bind and are hidden when their list has
		// no data, so recycled rows do not keep an earlier post's tags or images.
		if (MyUtilHelper.isListHasData(list.get(position).getTagss())) {
			vh.olvg.setAdapter(new TagAdapter(activity, list.get(position)
					.getTagss()));
			MyUIHelper.showView(vh.olvg);
		} else {
			MyUIHelper.hideViewGONE(vh.olvg);
		}
		if (MyUtilHelper.isListHasData(list.get(position).getImages())) {
			vh.alvg.setAdapter(new MiMainFirstImageAdapter(activity, list.get(
					position).getImages()));
			MyUIHelper.showView(vh.alvg);
		} else {
			MyUIHelper.hideViewGONE(vh.alvg);
		}

		return view;
	}

	private class ViewHolder {
		public ImageView ivThumb;
		public TextView tvName, tvCdate, tvContent, tvCommentNum;

		public OneLineViewGroup olvg;
		public AutoLineViewGroup alvg;
	}
}
