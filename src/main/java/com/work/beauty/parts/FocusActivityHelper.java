/*
 * Shows the focus content in FocusActivity by having FocusHelper build it, then swapping the
 * loading indicator for the main layout; resetFocus shows the indicator again first and then runs
 * the same sequence.
 */
package com.work.beauty.parts;

import com.work.beauty.FocusActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.FocusHelper;

public class FocusActivityHelper {
	private FocusActivity activity;

	public FocusActivityHelper(FocusActivity activity) {
		super();
		this.activity = activity;
	}

	public void showFocus() {
		new FocusHelper(activity).initFocusInFocusActivity();
		MyUIHelper.hideViewByAnimation(activity, R.id.pbLoadGV);
		MyUIHelper.showViewByAnimation(activity, R.id.llMain);
	}

	public void resetFocus() {
		MyUIHelper.showViewByAnimation(activity, R.id.pbLoadGV);
		MyUIHelper.hideViewByAnimation(activity, R.id.llMain);
		new FocusHelper(activity).initFocusInFocusActivity();
		MyUIHelper.hideViewByAnimation(activity, R.id.pbLoadGV);
		MyUIHelper.showViewByAnimation(activity, R.id.llMain);
	}
}
