/*
 * Builds 200 ms slide animations that move the bars of the main screen out of sight and back. The
 * hide animations slide the view by its own height, with the bottom sliding down and the top
 * sliding up, or by a fixed 51 dp for the cl view. Their AnimationFinish listener then sets the
 * view and the given children GONE. The show animations make the view and the same children
 * VISIBLE at once and slide them from off screen back to their place. Show and hide calls must
 * pass the same ids so the children hidden on exit are restored.
 */
package com.work.beauty.parts;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.tools.DipPxUtils;

public class MainFragmentHelperHelper {
	private static final int DURATION = 200;

	public static Animation getBottomHideAnimation(View view,
			Integer... ids) {
		// A RELATIVE_TO_SELF end of 1f moves the view down by its full height, so a 60 px bar ends
		// 60 px lower and just off the bottom edge.
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		// fillAfter keeps the view at its end position until the listener sets it GONE.
		ta.setFillAfter(true);
		ta.setDuration(DURATION);
		ta.setAnimationListener(new AnimationFinish(view, ids));
		return ta;
	}

	public static Animation getTopHideAnimation(View view,
			Integer... ids) {

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		ta.setFillAfter(true);
		ta.setDuration(DURATION);
		ta.setAnimationListener(new AnimationFinish(view, ids));
		return ta;
	}

	public static Animation getClHideAnimation(Activity activity,
			View view, Integer... ids) {
		// The distance is a fixed 51 dp converted to pixels, not the view's own height, and it
		// matches the start offset in getClShowAnimation.
		float BOTTOM_HEIGHT = DipPxUtils.dip2px(activity, 51);
		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, BOTTOM_HEIGHT);
		ta.setFillAfter(true);
		ta.setDuration(DURATION);
		ta.setAnimationListener(new AnimationFinish(view, ids));
		return ta;
	}

	public static Animation getBottomShowAnimation(View view,
			Integer... ids) {
		// The view is made visible before the animation is returned, and the children hidden by
		// the last hide are turned back on so they can take clicks again.
		view.setVisibility(View.VISIBLE);
		enableViewClick(view, ids);

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		ta.setFillAfter(true);
		ta.setDuration(DURATION);

		return ta;
	}

	public static Animation getTopShowAnimation(View view,
			Integer... ids) {
		view.setVisibility(View.VISIBLE);
		enableViewClick(view, ids);

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		ta.setFillAfter(true);
		ta.setDuration(DURATION);
		return ta;
	}

	public static Animation getClShowAnimation(Activity activity,
			View view, Integer... ids) {
		view.setVisibility(View.VISIBLE);
		enableViewClick(view, ids);

		float BOTTOM_HEIGHT = DipPxUtils.dip2px(activity, 51);

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.ABSOLUTE, BOTTOM_HEIGHT, Animation.RELATIVE_TO_SELF,
				0f);
		ta.setFillAfter(true);
		ta.setDuration(DURATION);
		return ta;
	}

	private static class AnimationFinish extends AnimationListenerStub {
		private View view;
		private Integer[] ids;

		public AnimationFinish(View view, Integer... ids) {
			super();
			this.view = view;
			this.ids = ids;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Sets the view GONE after it slides out, so it no longer takes space or touches.
			view.setVisibility(View.GONE);
			disableViewClick(view, ids);
		}
	}

	/**
	 * 使view下某些id的view的点击无效
	 * 
	 * @param v
	 * @param ids
	 */
	private static void disableViewClick(View v, Integer... ids) {
		// Each id is looked up beneath v and hidden, which is how the children stop taking clicks.
		// Each id must exist in that subtree.
		for (Integer id : ids) {
			v.findViewById(id).setVisibility(View.GONE);
		}
	}

	/**
	 * 恢复view点击有效
	 * 
	 * @param v
	 * @param ids
	 */
	private static void enableViewClick(View v, Integer... ids) {
		for (Integer id : ids) {
			v.findViewById(id).setVisibility(View.VISIBLE);
		}
	}
}
