/*
 * Sets the divider height in each constructor to the size PXChanger.getRawSize gives for 0.5 dip.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ListView;

import com.work.beauty.tools.PXChanger;

public class ListViewHalfDivider extends ListView{

	public ListViewHalfDivider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The cast truncates the float size rather than rounding it.
		this.setDividerHeight((int)PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}

	public ListViewHalfDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setDividerHeight((int)PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}

	public ListViewHalfDivider(Context context) {
		super(context);
		this.setDividerHeight((int)PXChanger.getRawSize(getContext(), TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}

}
