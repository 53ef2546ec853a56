package com.work.beauty.widget.dialog.effects;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An entrance animation for a dialog's panel; subclasses put their animators into the set.
 */
public abstract class BaseEffects {

	private static final int DURATION = 700;
	protected long mDuration = DURATION;
	private AnimatorSet mAnimatorSet = new AnimatorSet();

	protected abstract void setupAnimation(View view);

	public void start(View view) {
		// The pivot sits at the centre so scale and rotation work about the middle. Before the
		// view is measured the size is 0, which puts the pivot at the top-left.
		view.setPivotX(view.getMeasuredWidth() / 2.0f);
		view.setPivotY(view.getMeasuredHeight() / 2.0f);
		// Subclasses add their animators to getAnimatorSet here and time them with mDuration.
		setupAnimation(view);
		mAnimatorSet.start();
	}

	public AnimatorSet getAnimatorSet() {
		return mAnimatorSet;
	}

	public void setDuration(long duration) {
		this.mDuration = duration;
	}
}
