/*
 * Binds MiMainSearchDailyInfo search results to rows of activity_mi_search_list_daily, showing an
 * image, avatar, user name, day label and comment count. Row views are cached in a ViewHolder tag,
 * and each bind attaches a click listener that opens the daily entry through MyIntentHelper.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainSearchDailyInfo;

import java.util.List;

public class MiMainSearchDailyAdapter extends BaseAdapter {
	private Activity activity;
	private List<MiMainSearchDailyInfo> list;

	private View view;
	private ViewHolder vh;

	public MiMainSearchDailyAdapter(Activity activity,
			List<MiMainSearchDailyInfo> list) {
		this.activity = activity;
		this.list = list;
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
		// A recycled row skips inflation and reuses the holder stored in its tag.
		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_mi_search_list_daily, null);

			vh = new ViewHolder();

			vh.iv = (ImageView) view.findViewById(R.id.iv);
			vh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
			vh.tvName = (TextView) view.findViewById(R.id.tvName);
			vh.tvDay = (TextView) view.findViewById(R.id.tvDay);
			vh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);

			view.setTag(vh);
		}

		vh = (ViewHolder) view.getTag();

		MyUIHelper.initImageView(activity, vh.iv, list.get(position)
				.getImgurl());
		MyUIHelper
				.initImageView(activity, vh.ivThumb, list.get(position).getThumb());
		MyUIHelper.initTextView(vh.tvName, list.get(position).getUsername());
		// The day value is wrapped in the label text, so a cday of 12 shows 第12天.
		MyUIHelper.initTextView(vh.tvDay, "第" + list.get(position).getCday() + "天");
		MyUIHelper.initTextView(vh.tvCommentNum, list.get(position)
				.getTotal_comments());

		// Because position is final, the listener reads the uid, ncid and nid of the row it was
		// bound for. Rebinding a recycled row replaces the listener with one for the new position.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDailyActivityChooser(activity, list
						.get(position).getUid(), list.get(position).getNcid(),
						list.get(position).getNid());
			}
		});

		return view;
	}

	private class ViewHolder {
		public ImageView iv, ivThumb;
		public TextView tvName, tvDay, tvCommentNum;
	}
}
