/*
 * Pages through a list of image URLs. Each position gets a freshly inflated page that shows its
 * image and previews that same URL when tapped.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.PreviewHelper;

import java.util.List;

/**
 * 机构相册: one picture per page; a tap previews it.
 */
public class MiInsDetailNewTopAdapter extends PagerAdapter {

	private Activity activity;
	private List<String> list;

	public MiInsDetailNewTopAdapter(Activity activity, List<String> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by the view itself, which is what instantiateItem returns.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A new view is made per instantiateItem, and destroyItem removes it without caching, so
		// revisited pages are inflated again.
		View view = activity.getLayoutInflater().inflate(R.layout.activity_mi_ins_new_detail_top, null);
		MyUIHelper.initImageView(activity, (ImageView) view.findViewById(R.id.iv), list.get(position));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures the position, so each page previews its own URL; page 2,
				// for example, previews list.get(2).
				PreviewHelper.show(activity, list.get(position));
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
