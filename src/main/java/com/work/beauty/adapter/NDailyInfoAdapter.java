/*
 * Builds the rows of a booking form from a list of NDailyItemsInfo entries, choosing each row's
 * kind by its distance from the end of the list. The last row is an institution field and the
 * second-to-last is a doctor field. Neither takes typed input: pressing either one starts a search
 * screen for a result and hands the field to the activity through edIns or edDoc. All earlier rows
 * are numeric price inputs, and every row copies its edited text back into its entry with setData.
 */
package com.work.beauty.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.NDailyInfoActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.NDailyItemsInfo;
import com.work.beauty.other.InputMethodHelper;

import java.util.List;

public class NDailyInfoAdapter extends BaseAdapter {
	private List<NDailyItemsInfo> list;
	private NDailyInfoActivity activity;
	private View view;
	private ViewHolder vh;
	/**
	 * Cleared once the keyboard has been shown for row 0, so later rebinds of that row do not pop
	 * it up again.
	 */
	private boolean bFirstLoad = true;

	public NDailyInfoAdapter(NDailyInfoActivity act,
			List<NDailyItemsInfo> itemsList) {
		this.activity = act;
		this.list = itemsList;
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
					R.layout.activity_ndaily_info_list, null);

			vh = new ViewHolder();
			vh.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			vh.tvItem = (TextView) view.findViewById(R.id.tvItem);
			vh.tvOther = (TextView) view.findViewById(R.id.tvOther);
			vh.edPrice = (EditText) view.findViewById(R.id.edPrice);

			view.setTag(vh);
		}

		// The holder is read from the tag in both branches, so vh matches the view being returned
		// even when that view was recycled.
		vh = (ViewHolder) view.getTag();

		// With five entries, position 4 lands here and position 3 in the doctor branch; with a
		// single entry, position 0 is the institution row.
		if (position == list.size() - 1) {// 预约机构
			MyUIHelper.initImageView(vh.ivIcon, R.drawable.icon_m_102);

			MyUIHelper.hideViewGONE(vh.tvItem);
			MyUIHelper.showView(vh.tvOther);
			MyUIHelper.initTextView(vh.tvOther, list.get(position).getItem());

			MyUIHelper.setEditTextNormal(vh.edPrice);

			activity.edIns = vh.edPrice;

			vh.edPrice.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean bo = false;

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						// Returning true on ACTION_DOWN starts the search with request code 2 and
						// keeps the touch from reaching the field; every other action returns
						// false.
						MyIntentHelper.intentToNDailySearchActivityByInsForResult(
								activity, 2);

						bo = true;
						break;
					}

					return bo;
				}
			});

		} else if (position == list.size() - 2) {// 预约医生
			MyUIHelper.initImageView(vh.ivIcon, R.drawable.icon_m_101);

			MyUIHelper.hideViewGONE(vh.tvItem);
			MyUIHelper.showView(vh.tvOther);
			MyUIHelper.initTextView(vh.tvOther, list.get(position).getItem());

			MyUIHelper.setEditTextNormal(vh.edPrice);

			activity.edDoc = vh.edPrice;

			vh.edPrice.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean bo = false;

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						// Works the same way as the institution row, but with request code 1, and
						// the field handed to the activity is edDoc.
						MyIntentHelper.intentToNDailySearchActivityByDocForResult(
								activity, 1);

						bo = true;
						break;
					}

					return bo;
				}
			});

		} else {
			// The last price row, for example position 2 of five entries, gets a Done IME action.
			if (position == list.size() - 3) {
				vh.edPrice.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}

			MyUIHelper.initImageView(vh.ivIcon, R.drawable.icon_m_100);

			MyUIHelper.showView(vh.tvItem);
			MyUIHelper.hideViewGONE(vh.tvOther);
			MyUIHelper.initTextView(vh.tvItem, list.get(position).getItem());

			MyUIHelper.setEditTextNumber(vh.edPrice);
		}

		if (position == 0 && bFirstLoad) {
			InputMethodHelper.showMethod(activity, vh.edPrice);
			bFirstLoad = false;
		}

		MyUIHelper.initEditTextHint(vh.edPrice, list.get(position).getHint());

		vh.edPrice.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
				// position is final and captured here, so the watcher writes into the entry this
				// row was bound for.
				list.get(position).setData(edit.toString());
			}
		});

		return view;
	}

	// 一个item的信息
	private class ViewHolder {
		public ImageView ivIcon;
		public TextView tvItem, tvOther;
		public EditText edPrice;
	}
}
