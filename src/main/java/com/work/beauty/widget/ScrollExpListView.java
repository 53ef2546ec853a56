package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list that shows all its rows at full height, for use inside a ScrollView.
 */
public class ScrollExpListView extends ExpandableListView {

	public ScrollExpListView(Context context) {
		super(context);
	}

	public ScrollExpListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollExpListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two bits; a larger size would
	 * spill into them.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest AT_MOST size makes the list measure every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
