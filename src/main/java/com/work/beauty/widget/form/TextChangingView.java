/*
 * Text view whose text color blends between two colors by a progress from 0 to 1, with each RGB
 * channel interpolated on its own. setColors must be called first, because until then every
 * channel is 0 and the text turns black. It can follow a scroll view as its listener, where
 * progress is the scroll offset divided by maxHeight. It can also follow a list view, where
 * progress animates over one second when the list reaches or leaves its top.
 */
package com.work.beauty.widget.form;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.work.beauty.widget.text.FontsTextView;

public class TextChangingView extends FontsTextView implements
		AcceptSrollingScrollView.OnScrollListener {
	private int f_r;
	private int f_g;
	private int f_b;
	private int a_r;
	private int a_g;
	private int a_b;
	private int maxHeight;

	public TextChangingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextChangingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextChangingView(Context context) {
		super(context);
	}

	/**
	 * Clamps the progress to 0..1, so every channel stays between its two end values.
	 */
	public void setProgress(float progress) {
		if (progress > 1f) {
			progress = 1;
		}
		if (progress < 0f) {
			progress = 0;
		}
		setTextColor(Color.rgb(getColorByProgress(f_r,a_r,progress), getColorByProgress(f_g,a_g,progress), getColorByProgress(f_b,a_b,progress)));
	}

	public void setColors(int f_color, int a_color) {
		f_r = Color.red(f_color);
		f_g = Color.green(f_color);
		f_b = Color.blue(f_color);
		a_r = Color.red(a_color);
		a_g = Color.green(a_color);
		a_b = Color.blue(a_color);
		// Resets the progress to 0, so the text shows the first color right away.
		setProgress(0f);
	}

	public void setMaxHeight(int maxHeight, AcceptSrollingScrollView sv) {
		this.maxHeight = maxHeight;
		sv.addScrollListener(this);
	}

	/**
	 * maxHeight is not stored or used here; the list only signals changes in its at-top state.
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
	 * Animates the progress from 1 back to 0, returning the text to the first color when the list
	 * reaches its top.
	 */
	private void doShowAnimation(){
		ValueAnimator va = new ValueAnimator();
		va.setFloatValues(1f, 0f);
		va.setDuration(1000);
		va.setRepeatCount(0);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				setProgress((Float)va.getAnimatedValue());
			}
		});
		va.start();
	}
	
	private void doHideAnimation(){
		ValueAnimator va = new ValueAnimator();
		va.setFloatValues(0f, 1f);
		va.setDuration(1000);
		va.setRepeatCount(0);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				setProgress((Float)va.getAnimatedValue());
			}
		});
		va.start();
	}
	
	/**
	 * Example: start 255, end 0 and progress 0.5 give 255 + (-255)*0.5 = 127.5, truncated to 127.
	 */
	private int getColorByProgress(int start,int end,float progress) {
		return (int) (start + (end - start) * progress);
	}

	@Override
	public void onScroll(int scrollY) {
		if(scrollY>maxHeight){
			setProgress(1f);
		}else{
			// Example: maxHeight 200 and scrollY 50 give progress 0.25; any offset past maxHeight
			// pins the text at the second color.
			setProgress(scrollY*1f/maxHeight);
		}
	}
}
