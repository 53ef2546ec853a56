/*
 * Shows a mixed list of tag beans and strings as single-choice text rows. Each item gets its
 * display string from its runtime type. The adapter keeps the selected item's string and
 * highlights every row whose string equals it, so selection is by text rather than position. Row
 * clicks go through one shared listener: it reads the row's position from the view tag, updates
 * the selection and redraws, then informs the registered OnItemClickListener.
 */
package com.work.beauty.widget.singlemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.HuiTagCityInfo;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.bean.HuiTagSortInfo;

import java.util.List;

public class SingleCascadingAdapter extends BaseAdapter {

	private Context context;
	private List<Object> list;
	/**
	 * Rows are highlighted by comparing against this text, so two items with equal text are both
	 * highlighted.
	 */
	private String selectedText = "";
	/**
	 * -1 until something is chosen; getView highlights by selectedText, not by this index.
	 */
	private int selectedPos = -1;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * 选中时的背景
	 */
	private Drawable selectedDrawble;
	/**
	 * 未选中时的背景
	 */
	private int normalDrawbleId;

	public SingleCascadingAdapter(Context context, List<Object> list) {
		this.context = context;
		this.list = list;
		// Loaded once and shared by every selected row, while each unselected row loads a fresh
		// drawable from normalDrawbleId.
		selectedDrawble = context.getResources().getDrawable(
				R.drawable.changtiao);
		normalDrawbleId = R.drawable.meituan_choose_eara_item_selector;
		init();
	}

	private void init() {
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The Integer tag comes from getView, which overwrites each row's tag with its
				// position.
				selectedPos = (Integer) view.getTag();
				// The highlight is updated and redrawn before the external listener is told about
				// the click.
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, selectedPos);
				}
			}
		};
	}

	private View.OnClickListener onClickListener;

	public void setSelectedPosition(int pos) {
		// A position at or past the end leaves the selection unchanged; an item of any type other
		// than the four below keeps the previous selectedText.
		if (null != list && pos < list.size()) {
			selectedPos = pos;

			if (list.get(selectedPos) instanceof HuiTagNameInfo) {
				HuiTagNameInfo bean = (HuiTagNameInfo) list.get(selectedPos);
				selectedText = bean.getName();
			}

			if (list.get(selectedPos) instanceof HuiTagCityInfo) {
				HuiTagCityInfo bean = (HuiTagCityInfo) list.get(selectedPos);
				selectedText = bean.getCzone();
			}

			if (list.get(selectedPos) instanceof HuiTagSortInfo) {
				HuiTagSortInfo bean = (HuiTagSortInfo) list.get(selectedPos);
				selectedText = bean.getName();
			}

			if (list.get(selectedPos) instanceof String) {
				String bean = (String) list.get(selectedPos);
				selectedText = bean;
			}

			notifyDataSetChanged();
		}
	}

	/**
	 * 设置选中位置，但不调用notifyDataSetChanged()方法。
	 */
	public void setSelectedPositionNoNotify(int pos) {
		// Unlike setSelectedPosition, the index is stored even when out of range and no redraw is
		// requested, so the caller must get the list drawn afterwards, as attaching the adapter
		// does.
		selectedPos = pos;

		// 当list的数量为0(即list没有被赋值或者被赋值但并没有数据)时不执行
		if (null != list && pos < list.size()) {
			if (list.get(selectedPos) instanceof HuiTagNameInfo) {
				HuiTagNameInfo bean = (HuiTagNameInfo) list.get(selectedPos);
				selectedText = bean.getName();
			}

			if (list.get(selectedPos) instanceof HuiTagCityInfo) {
				HuiTagCityInfo bean = (HuiTagCityInfo) list.get(selectedPos);
				selectedText = bean.getCzone();
			}

			if (list.get(selectedPos) instanceof HuiTagSortInfo) {
				HuiTagSortInfo bean = (HuiTagSortInfo) list.get(selectedPos);
				selectedText = bean.getName();
			}

			if (list.get(selectedPos) instanceof String) {
				String bean = (String) list.get(selectedPos);
				selectedText = bean;
			}
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;

		// Any convertView that is not a RelativeLayout is dropped and a new row is inflated.
		if (null == convertView || !(convertView instanceof RelativeLayout)) {
			view = View.inflate(context,
					R.layout.newhui_tehui_head_choose_item, null);
			holder = new ViewHolder();
			holder.meituan_for_single_textview = (TextView) view
					.findViewById(R.id.meituan_for_single_textview);
			view.setTag(holder);
		} else {
			// view赋值
			view = convertView;
			// holder赋值
			holder = (ViewHolder) view.getTag();
		}
		view.setTag(position);
		// Display text by type: name for name and sort tags, czone for city tags, the string
		// itself for strings; any other type keeps an empty string.
		String mString = "";
		// 判断对象。
		if (list.get(position) instanceof HuiTagNameInfo) {
			HuiTagNameInfo bean = (HuiTagNameInfo) list.get(position);
			mString = bean.getName();
			holder.meituan_for_single_textview.setText(bean.getName());
		}

		if (list.get(position) instanceof HuiTagCityInfo) {
			HuiTagCityInfo bean = (HuiTagCityInfo) list.get(position);
			mString = bean.getCzone();
			holder.meituan_for_single_textview.setText(bean.getCzone());
		}

		if (list.get(position) instanceof HuiTagSortInfo) {
			HuiTagSortInfo bean = (HuiTagSortInfo) list.get(position);
			mString = bean.getName();
			holder.meituan_for_single_textview.setText(bean.getName());
		}

		if (list.get(position) instanceof String) {
			String bean = (String) list.get(position);
			mString = bean;
			holder.meituan_for_single_textview.setText(bean);
		}

		// Example: with selectedText "A", the row showing "A" gets the main style color and the
		// shared selected background, and every other row gets the fixed grey color and normal
		// background; padding is 20 in both.
		if (null == selectedText || !selectedText.equals(mString)) {
			holder.meituan_for_single_textview.setTextColor(Color.parseColor("#77333333"));
			// 设置背景
			view.setBackgroundDrawable(context.getResources().getDrawable(
					normalDrawbleId));
			// 设置左边距离区域字体间的距离
			holder.meituan_for_single_textview.setPadding(20, 20, 20, 20);
		} else {
			holder.meituan_for_single_textview.setTextColor(QuickUtils.ui.setMainStyleColor());
			// 设置选中背景
			view.setBackgroundDrawable(selectedDrawble);

			// 设置左边距离区域字体间的距离
			holder.meituan_for_single_textview.setPadding(20, 20, 20, 20);
		}

		// All rows share the single listener built in init.
		view.setOnClickListener(onClickListener);
		return view;
	}

	static class ViewHolder {
		TextView meituan_for_single_textview;

	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.mOnItemClickListener = l;
	}

}
