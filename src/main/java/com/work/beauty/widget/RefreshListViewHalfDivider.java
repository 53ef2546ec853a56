/*
 * Sets the divider height of a RefreshListView to 0.5 dp, converted to pixels through PXChanger,
 * from each of its three constructors.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.work.beauty.tools.PXChanger;

public class RefreshListViewHalfDivider extends RefreshListView{

	public RefreshListViewHalfDivider(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RefreshListViewHalfDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RefreshListViewHalfDivider(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		this.setDividerHeight((int) PXChanger.getRawSize(getContext(),TypedValue.COMPLEX_UNIT_DIP, 0.5f));
	}
	
}
