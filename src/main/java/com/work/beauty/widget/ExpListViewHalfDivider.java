/*
 * Expandable list whose divider height comes from PXChanger.getRawSize for 0.5 dip, set the same
 * way in each constructor. The int cast truncates the value, so a result of 1.5 gives a 1-pixel
 * divider and anything below 1 gives 0.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ExpandableListView;

import com.work.beauty.tools.PXChanger;

public class ExpListViewHalfDivider extends ExpandableListView {

	public ExpListViewHalfDivider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDividerHeight((int) PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}
	
	public ExpListViewHalfDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDividerHeight((int) PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}
	
	public ExpListViewHalfDivider(Context context) {
		super(context);
		setDividerHeight((int) PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}
}
