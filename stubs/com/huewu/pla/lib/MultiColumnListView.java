/*
 * Stand-in for the PLA library's staggered multi-column list: it lays out its adapter's rows in
 * one column, as android.widget.ListView does, with headers, footers and the PLA scroll listener.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class MultiColumnListView extends PLA_AbsListView {
	public MultiColumnListView(Context context) {
		super(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
