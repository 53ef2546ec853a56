package com.work.beauty.widget.explistview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a view by growing its height from zero to its full height; the view is made visible
 * first.
 */
public class ViewExpandAnimation extends Animation {

	private View view;
	private int targetHeight;

	public ViewExpandAnimation(View view) {
		this.view = view;
		// A GONE view has width 0, so it is measured at the parent's width instead.
		int width = view.getWidth() > 0 ? view.getWidth() : ((View) view.getParent()).getWidth();
		// An UNSPECIFIED height gives the content's full height at that width.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		targetHeight = view.getMeasuredHeight();
		// The height is set to 0 before showing the view, so it does not flash at full size for a
		// frame.
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		setDuration(300);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The end leaves the height to the content again.
		view.getLayoutParams().height = interpolatedTime >= 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (targetHeight * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
