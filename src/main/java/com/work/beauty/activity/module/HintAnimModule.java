/*
 * Builds the 300 ms alpha animations for the home hint layer. The fade-out removes its views from
 * layout when it ends, and the fade-in can wait a given delay before it starts.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.work.beauty.other.AnimationListenerStub;

/**
 * 首页提示层的淡入淡出
 */
public class HintAnimModule {

	/**
	 * 淡出view，结束后隐藏它，hideView不为null时一起隐藏（整个提示层）
	 */
	public static Animation getFocusOutAnim(Activity activity, final View view, final View hideView) {
		Animation anim = new AlphaAnimation(1F, 0F);
		anim.setDuration(300);
		// Keeps the fully transparent end state until the listener sets the view GONE.
		anim.setFillAfter(true);
		anim.setAnimationListener(new AnimationListenerStub() {
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
				if (hideView != null) {
					hideView.setVisibility(View.GONE);
				}
			}
		});
		return anim;
	}

	public static Animation getFocusInAnim(final View view, int delay) {
		Animation anim = new AlphaAnimation(0F, 1F);
		anim.setDuration(300);
		// The delay is in milliseconds, so with a delay of 500 the view fades in from 500 ms to
		// 800 ms after start.
		anim.setStartOffset(delay);
		anim.setAnimationListener(new AnimationListenerStub() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
		});
		return anim;
	}
}
