/*
 * Horizontal scroller with one horizontal LinearLayout as its only child. setAdapter fills that
 * layout with one view per adapter item. smoothScrollTo(int) turns an item index into a pixel
 * offset using the width of the first item.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class HorizontalBar extends HorizontalScrollView {

	private LinearLayout group = null;
	private BaseAdapter adapter = null;
	private Map<String,BaseAdapter> mapAdapter = new HashMap<String,BaseAdapter>();

	public HorizontalBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGroup(context);
	}

	public HorizontalBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGroup(context);
	}

	public HorizontalBar(Context context) {
		super(context);
		initGroup(context);
	}

	private void initGroup(Context context) {
		group = new LinearLayout(context);
		group.setOrientation(LinearLayout.HORIZONTAL);
		group.setGravity(Gravity.CENTER_VERTICAL);
		addView(group);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		show();
	}

	private void show() {
		// Clears earlier items so a new adapter replaces the row instead of adding to it.
		group.removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// No convertView is passed, so the adapter builds every item view anew.
			View view = adapter.getView(i, null, this);
			group.addView(view);
		}
	}

	public void smoothScrollTo(int position) {
		ViewGroup holder = (ViewGroup) getChildAt(0);
		// Treats all items as the same width: a width of 120 with position 3 scrolls to x = 360.
		// Before layout, the measured width is 0, so the scroll goes to 0.
		int width = holder.getChildAt(0).getMeasuredWidth();
		smoothScrollTo(width * position, 0);
	}
}
