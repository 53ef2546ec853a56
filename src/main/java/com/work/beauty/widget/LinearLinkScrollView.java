/*
 * ScrollView that links a pull-down gesture to a separate LinearLayout. When the content is at the
 * top and the finger drags down, the layout moves down by 0.4 of the drag. On release it springs
 * back if it moved less than MAX_HEIGHT pixels, and otherwise slides away and hides. show and hide
 * animate the layout and swap which of four activity views are visible. bPlaying blocks both touch
 * handling and new animations while one runs. setLinearLayout must be called before show or hide.
 */
package com.work.beauty.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.work.beauty.R;

public class LinearLinkScrollView extends ScrollView {

	public LinearLayout ll;
	/**
	 * Translation limit in pixels: below it the layout springs back, at or above it the layout
	 * hides.
	 */
	private static final int MAX_HEIGHT = 200;
	private float last_y = 0;
	/**
	 * Set once a downward drag is seen with the scroll at the top; only then does the layout
	 * follow the finger.
	 */
	private boolean shouldSizePadding = false;
	private float ori_y=0;
	private Activity activity;
	private boolean bPlaying=false;

	public LinearLinkScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinearLinkScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLinkScrollView(Context context) {
		super(context);
	}

	public void setLinearLayout(Activity activity, LinearLayout ll) {
		this.activity = activity;
		this.ll = ll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ll!=null && !bPlaying){
			if(ll.getVisibility()==View.VISIBLE){
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					last_y = ev.getY();
					shouldSizePadding = false;
					ori_y=ev.getY();
				} else if (ev.getAction() == MotionEvent.ACTION_MOVE && last_y < ev.getY()) {
					if (getScrollY() == 0 && !shouldSizePadding) {
						// Anchoring at the point where the top was reached makes the translation
						// start from 0. With ori_y at 300 and the finger at 550, the layout moves
						// (250 × 0.4) = 100.
						ori_y=ev.getY();
						shouldSizePadding = true;
					}
					if (shouldSizePadding && last_y != 0) {
						ll.setTranslationY((int) ((ev.getY() - ori_y) * 0.4));
					}
					last_y = ev.getY();
				} else if (ev.getAction() == MotionEvent.ACTION_UP) {
					last_y = 0;
					shouldSizePadding = false;
					ori_y=0;
					// A 500-pixel drag gives 200 and hides the layout; a 400-pixel drag gives 160
					// and springs back.
					if (ll.getTranslationY() < MAX_HEIGHT) {
						// restore does not set bPlaying itself, so it is set here and cleared by
						// restore's end listener.
						bPlaying=true;
						restore();
					} else {
						// hide sets bPlaying itself and leaves it unchanged if an animation is
						// already running.
						hide();
					}
				}
				// Every path still passes the event to ScrollView, so normal scrolling goes on
				// alongside the pull.
				return super.onTouchEvent(ev);
			}else{
				return super.onTouchEvent(ev);
			}
		}else{
			return super.onTouchEvent(ev);
		}
	}

	public void show() {
		if(!bPlaying){
			bPlaying=true;
			ll.clearAnimation();
			// setListener replaces whatever listener the layout's animator held, so show, hide and
			// restore each install their own end handling.
			ll.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					ll.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ivAR).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ivBG).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ivAR2).setVisibility(View.INVISIBLE);
					activity.findViewById(R.id.ivBG2).setVisibility(View.INVISIBLE);
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					bPlaying=false;
				}
			});
		}
	}

	public void hide() {
		if(!bPlaying){
			bPlaying=true;
			ll.clearAnimation();
			// Slides the layout down by its own measured height before setting it to GONE at the
			// end.
			ll.animate().translationY(ll.getMeasuredHeight()).setDuration(300).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					ll.setVisibility(View.GONE);
					activity.findViewById(R.id.ivAR).setVisibility(View.INVISIBLE);
					activity.findViewById(R.id.ivBG).setVisibility(View.INVISIBLE);
					activity.findViewById(R.id.ivAR2).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.ivBG2).setVisibility(View.VISIBLE);
					bPlaying=false;
				}
			});
		}
	}
	
	/**
	 * Springs the layout back to its resting place without changing visibility or the four
	 * activity views.
	 */
	private void restore(){
		ll.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				bPlaying=false;
			}
		});
	}
}
