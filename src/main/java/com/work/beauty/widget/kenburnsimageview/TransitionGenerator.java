package com.work.beauty.widget.kenburnsimageview;

import android.graphics.RectF;

/**
 * Supplies the pan and zoom steps one transition at a time.
 */
@SuppressWarnings("all")
public interface TransitionGenerator {

	/**
	 * Get the next {@link Transition}
	 * @param viewport A {@link android.graphics.RectF} describing the {@link ImageView}'s dimensions
	 * @param drawableBounds A {@link android.graphics.RectF} describing the {@link android.graphics.drawable.Drawable}'s dimensions
	 */
	public Transition generateNextTransition(RectF viewport, RectF drawableBounds);
}
