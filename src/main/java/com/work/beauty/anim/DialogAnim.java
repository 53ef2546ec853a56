/*
 * Builds show and hide animations that scale around the view's centre between 80% and full size
 * while fading, both lasting 300 ms. The caller must start the returned animation on the same
 * view: show makes it visible at once, and hide leaves it visible until the animation ends and
 * then sets it GONE.
 */
package com.work.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * A hint box that grows in from its centre, and shrinks away (then GONE).
 */
public class DialogAnim {
	private static final int DURATION = 300;

	public Animation getShowAnim(View view) {
		view.setVisibility(View.VISIBLE);
		// true makes the scale and the fade share one interpolator.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(0, 1));
		set.setDuration(DURATION);
		return set;
	}

	public Animation getHideAnim(final View view) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(1, 0));
		set.setDuration(DURATION);
		set.setAnimationListener(new Animation.AnimationListener() {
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
		return set;
	}
}
