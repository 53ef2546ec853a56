/*
 * Binds feed entries to rows that take one of three layouts chosen by the entry's type_pic: a
 * single picture with text, a pair of pictures with text, or a nested ListView of sub-entries.
 * getView recycles rows through a ViewHolder in the view tag and then calls init_vg1, init_vg2 or
 * init_lv. Each of these shows its own container, hides the other two with GONE, and attaches
 * click handlers that open the detail screen for the tapped entry's weibo_id. A time label on the
 * row is shown only when the entry has a newtime.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MiMainSecInfo;

import java.util.List;

public class MiMainSecAdapter extends BaseAdapter {
	private Activity activity;
	private View view;
	/**
	 * The init_ methods read this field instead of taking a holder argument, so getView must set
	 * it before calling any of them.
	 */
	private ViewHolder vh;
	private List<MiMainSecInfo> list;

	private class ViewHolder {
		public ImageView iv1;
		public TextView tv1;
		public ImageView iv21;
		public TextView tv21;
		public ImageView iv22;
		public TextView tv22;
		public ListView lv;
		public View vg1;
		public View vg2;
		public View vg3;
		public View vg21;
		public View vg22;

		public TextView tvTime;
	}

	public MiMainSecAdapter(Activity activity, List<MiMainSecInfo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
			view = activity.getLayoutInflater().inflate(R.layout.activity_mi_main_vp_2_list, null);
			vh = new ViewHolder();
			vh.tvTime = (TextView) view.findViewById(R.id.tvTime);

			vh.vg1 = view.findViewById(R.id.vg1);
			vh.vg2 = view.findViewById(R.id.vg2);
			vh.vg3 = view.findViewById(R.id.vg3);

			vh.iv1 = (ImageView) view.findViewById(R.id.iv1);
			vh.tv1 = (TextView) view.findViewById(R.id.tv1);

			vh.iv21 = (ImageView) view.findViewById(R.id.iv21);
			vh.tv21 = (TextView) view.findViewById(R.id.tv21);
			vh.vg21 = view.findViewById(R.id.vg21);

			vh.iv22 = (ImageView) view.findViewById(R.id.iv22);
			vh.tv22 = (TextView) view.findViewById(R.id.tv22);
			vh.vg22 = view.findViewById(R.id.vg22);

			vh.lv = (ListView) view.findViewById(R.id.lv);

			view.setTag(vh);
		}
		// Must run before the init_ calls below, because they read the vh field rather than a
		// local.
		vh = (ViewHolder) view.getTag();

		// Any type_pic other than "1" or "2", including null, falls through to the nested list
		// layout.
		if ("1".equals(list.get(position).getType_pic())) {
			init_vg1(position);
		} else if ("2".equals(list.get(position).getType_pic())) {
			init_vg2(position);
		} else {
			init_lv(position);
		}
		// Text and visibility are set in both branches, so a recycled row never shows another
		// entry's time.
		if (list.get(position).getNewtime() != null) {
			MyUIHelper.initTextView(vh.tvTime, list.get(position).getNewtime());
			MyUIHelper.showView(vh.tvTime);
		} else {
			MyUIHelper.hideViewGONE(vh.tvTime);
		}

		return view;
	}

	/**
	 * Shows the single-picture layout. The click listener is set again on every bind, replacing
	 * the one left by the row's previous entry, and it captures position so a tap opens the entry
	 * bound now.
	 */
	private void init_vg1(final int position) {
		MyUIHelper.showView(vh.vg1);
		MyUIHelper.hideViewGONE(vh.vg2);
		MyUIHelper.hideViewGONE(vh.vg3);

		MyUIHelper.initImageView(activity, vh.iv1, list.get(position).getPic());
		MyUIHelper.initTextView(vh.tv1, list.get(position).getContent());
		vh.vg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDetailActivity(activity,
						list.get(position).getWeibo_id());
			}
		});
	}

	/**
	 * Fills both halves of the two-picture layout from the first two elements of split, so a type
	 * "2" entry needs at least two sub-entries. Element 0 feeds iv21, tv21 and vg21, and element 1
	 * feeds iv22, tv22 and vg22.
	 */
	private void init_vg2(final int position) {
		MyUIHelper.hideViewGONE(vh.vg1);
		MyUIHelper.showView(vh.vg2);
		MyUIHelper.hideViewGONE(vh.vg3);

		MyUIHelper.initImageView(activity, vh.iv21, list.get(position).getSplit().get(0).getPic());
		MyUIHelper.initTextView(vh.tv21, list.get(position).getSplit().get(0).getContent());
		vh.vg21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDetailActivity(activity,
						list.get(position).getSplit().get(0).getWeibo_id());
			}
		});

		MyUIHelper.initImageView(activity, vh.iv22, list.get(position).getSplit().get(1).getPic());
		MyUIHelper.initTextView(vh.tv22, list.get(position).getSplit().get(1).getContent());
		vh.vg22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToMiDetailActivity(activity,
						list.get(position).getSplit().get(1).getWeibo_id());
			}
		});
	}

	/**
	 * pos is the outer row, while position in the item click is the index within that row's split
	 * list; both are needed to find the sub-entry's weibo_id. A new inner adapter is set on each
	 * bind, so the nested list always shows this row's sub-entries.
	 */
	private void init_lv(final int pos) {
		MyUIHelper.hideViewGONE(vh.vg1);
		MyUIHelper.hideViewGONE(vh.vg2);
		MyUIHelper.showView(vh.vg3);

		vh.lv.setAdapter(new MiMainSecInsideAdapter(activity, list.get(pos).getSplit()));
		vh.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyIntentHelper.intentToMiDetailActivity(activity,
						list.get(pos).getSplit().get(position).getWeibo_id());
			}
		});
	}
}
