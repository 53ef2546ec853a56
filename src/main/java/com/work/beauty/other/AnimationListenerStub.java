package com.work.beauty.other;

import android.view.animation.Animation;

/**
 * AnimationListener with empty methods; override only what is needed.
 */
public class AnimationListenerStub implements Animation.AnimationListener {

	/**
	 * Every callback is empty, so subclasses need not call super.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
