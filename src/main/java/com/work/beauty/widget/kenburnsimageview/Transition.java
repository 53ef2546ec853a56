package com.work.beauty.widget.kenburnsimageview;

import android.graphics.RectF;
import android.view.animation.Interpolator;

/**
 * One Ken Burns step: the part of the drawable in view moves from the source rect to the destiny
 * rect over the duration. Both rects must have the same shape (to two decimals).
 */
public class Transition {

	private RectF srcRect;
	private RectF dstRect;
	private RectF currentRect = new RectF();
	private long duration;
	private Interpolator interpolator;

	public Transition(RectF srcRect, RectF dstRect, long duration, Interpolator interpolator) {
		if (MathUtils.truncate(MathUtils.getRectRatio(srcRect), 2) != MathUtils.truncate(MathUtils.getRectRatio(dstRect), 2)) {
			throw new IllegalArgumentException("Source and destiny rects must have the same aspect ratio");
		}
		this.srcRect = srcRect;
		this.dstRect = dstRect;
		this.duration = duration;
		this.interpolator = interpolator;
	}

	public RectF getDestinyRect() {
		return dstRect;
	}

	public long getDuration() {
		return duration;
	}

	/**
	 * The rect in view after the given milliseconds of this transition.
	 */
	public RectF getInterpolatedRect(long elapsedTime) {
		float f = interpolator.getInterpolation(Math.min((float) elapsedTime / duration, 1));
		currentRect.set(srcRect.left + f * (dstRect.left - srcRect.left),
				srcRect.top + f * (dstRect.top - srcRect.top),
				srcRect.right + f * (dstRect.right - srcRect.right),
				srcRect.bottom + f * (dstRect.bottom - srcRect.bottom));
		return currentRect;
	}
}
