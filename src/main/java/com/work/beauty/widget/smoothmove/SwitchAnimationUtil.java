package com.work.beauty.widget.smoothmove;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Plays an attention animation on a view.
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		/** The view blinks: it fades to a quarter and back, over and over. */
		ALPHA
	}

	public void startAnimation(View view, AnimationType type) {
		Animation anim = null;
		switch (type) {
		case ALPHA:
			anim = new AlphaAnimation(1f, 0.25f);
			anim.setDuration(800);
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			break;
		}
		if (anim != null) {
			view.startAnimation(anim);
		}
	}
}
