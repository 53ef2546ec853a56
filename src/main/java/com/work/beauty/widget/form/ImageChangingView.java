/*
 * View that cross-fades two drawables stacked over its whole area. The first drawable's alpha is
 * set by setMyAlpha, and the second gets 255 minus that value. setResourceId must be called first,
 * because onDraw paints nothing while either drawable is null. One of two sources drives the
 * alpha. With a scroll view it falls linearly with the scroll offset. With a list view it animates
 * over one second when the list reaches or leaves its top.
 */
package com.work.beauty.widget.form;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ImageChangingView extends View {
	private Drawable f_drawable;
	private Drawable a_drawable;
	private int f_alpha=255;
	private int a_alpha=0;


	public ImageChangingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public ImageChangingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public ImageChangingView(Context context) {
		super(context);
		setWillNotDraw(false);
	}
	
	/**
	 * Clamps the value to 0..255, so both alphas stay in range and always add up to 255.
	 */
	private void setMyAlpha(int alpha) {
		if(alpha>255){
			alpha = 255;
		}
		if(alpha<0){
			alpha=0;
		}
		f_alpha = alpha;
		a_alpha = 255-f_alpha;
		invalidate();
	}
	
	public void setResourceId(int f_res, int a_res) {
		f_drawable = getResources().getDrawable(f_res);
		a_drawable = getResources().getDrawable(a_res);
		invalidate();
	}
	
	public void setMaxHeight(final int maxHeight, AcceptSrollingScrollView sv) {
		sv.addScrollListener(new AcceptSrollingScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				if(scrollY>maxHeight){
					setMyAlpha(0);
				}else{
					// Example: maxHeight 200 and scrollY 100 gives 255 - 0.5*255 = 127.5,
					// truncated to 127; the second drawable then gets 128.
					setMyAlpha((int)(255f - 1.0f*scrollY/maxHeight*255f));
				}
			}
		});
	}
	
	/**
	 * maxHeight is not used here; the list only signals changes in its at-top state.
	 */
	public void setMaxHeight(final int maxHeight, AcceptSrollingListView lv) {
		lv.addAtTopListener(new AcceptSrollingListView.OnAtTopListener() {
			@Override
			public void onAtTop(boolean bAtTop) {
				if(bAtTop){
					doShowAnimation();
				}else{
					doHideAnimation();
				}
			}
		});
	}
	
	/**
	 * Fades the first drawable fully in, from alpha 0 up to 255, over 1000 ms.
	 */
	private void doShowAnimation(){
		ValueAnimator va = new ValueAnimator();
		va.setIntValues(0, 255);
		va.setDuration(1000);
		va.setRepeatCount(0);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				setMyAlpha((Integer)va.getAnimatedValue());
			}
		});
		va.start();
	}
	
	private void doHideAnimation(){
		ValueAnimator va = new ValueAnimator();
		va.setIntValues(255, 0);
		va.setDuration(1000);
		va.setRepeatCount(0);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				setMyAlpha((Integer)va.getAnimatedValue());
			}
		});
		va.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(f_drawable!=null&&a_drawable!=null){
			f_drawable.setAlpha(f_alpha);
			f_drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			a_drawable.setAlpha(a_alpha);
			a_drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			// The first drawable is painted first and the second on top of it.
			f_drawable.draw(canvas);
			a_drawable.draw(canvas);
		}
	}
}
