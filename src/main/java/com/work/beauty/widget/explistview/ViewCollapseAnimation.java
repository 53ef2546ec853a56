package com.work.beauty.widget.explistview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Closes a view by shrinking its height to zero, then sets it GONE and gives it back its
 * wrap-content height for the next time it opens.
 */
public class ViewCollapseAnimation extends Animation {

	private View view;
	private int startHeight;

	public ViewCollapseAnimation(View view) {
		this.view = view;
		// The height is read once here, so build this only after the view is laid out. Built
		// earlier, the start height is 0 and the view vanishes at once.
		this.startHeight = view.getHeight();
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime >= 1) {
			view.setVisibility(View.GONE);
			// Restoring WRAP_CONTENT lets a later expand measure the full content again.
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// With a start of 200px, a time of 0.25 gives 150px.
			view.getLayoutParams().height = (int) (startHeight * (1 - interpolatedTime));
		}
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
