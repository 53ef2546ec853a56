package com.work.beauty.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Makes a view VISIBLE and fades it in; the counterpart of HideAnim.
 */
public class ShowAnim {
	/**
	 * The default duration is 1000 ms, as in HideAnim.
	 */
	private int duration = 1000;

	public ShowAnim() {
	}

	/**
	 * Milliseconds, passed straight to setDuration.
	 */
	public ShowAnim(int duration) {
		this.duration = duration;
	}

	public Animation getAnim(View view) {
		// Visible before the animation starts, so the fade is seen from its first frame.
		view.setVisibility(View.VISIBLE);
		// From fully transparent to fully opaque.
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(duration);
		return aa;
	}
}
