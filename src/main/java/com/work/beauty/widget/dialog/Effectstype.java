package com.work.beauty.widget.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

import com.work.beauty.widget.dialog.effects.BaseEffects;

/**
 * Entrance effects of the app's dialogs.
 */
public enum Effectstype {

	/** The panel rises from below while turning up from flat and fading in. */
	RotateBottom {
		@Override
		public BaseEffects getAnimator() {
			return new BaseEffects() {
				@Override
				protected void setupAnimation(View view) {
					// The fade lasts 1.5 times as long as the motion, so the panel is still fading
					// in after it stops; e.g. 700 ms gives 1050 ms.
					getAnimatorSet().playTogether(
							ObjectAnimator.ofFloat(view, "rotationX", 90, 0).setDuration(mDuration),
							ObjectAnimator.ofFloat(view, "translationY", 300, 0).setDuration(mDuration),
							ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));
				}
			};
		}
	};

	/** A new animator for this effect. */
	public abstract BaseEffects getAnimator();
}
