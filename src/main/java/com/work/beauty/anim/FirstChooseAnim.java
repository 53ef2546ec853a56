/*
 * Builds 300 ms scale animations around the view's centre: the show one grows from nothing to full
 * size and, with the overshoot interpolator, briefly passes full size before settling; the hide
 * one shrinks to nothing. Show makes the view visible at once; hide sets it GONE only once its
 * animation ends, so it must be started on that same view.
 */
package com.work.beauty.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * The check mark of a chosen interest pops in with a small overshoot, and shrinks away (then
 * GONE) when it is unchosen.
 */
public class FirstChooseAnim {
	private static final int DURATION = 300;

	public Animation getChooseShowAnim(View view) {
		view.setVisibility(View.VISIBLE);
		ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(DURATION);
		sa.setInterpolator(new OvershootInterpolator());
		return sa;
	}

	public Animation getChooseHideAnim(final View view) {
		ScaleAnimation sa = new ScaleAnimation(1f, 0f, 1f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(DURATION);
		sa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		});
		return sa;
	}
}
