/*
 * Counts a TextView from 0 up to a target with a ValueAnimator. One of the withNumber overloads
 * sets the target and, through which overload is called, whether the text is shown as whole or
 * decimal. The duration and listeners must be set before start, because start builds a new
 * animator from the values at that moment. Each frame shows the value and passes it to the
 * changing listener.
 */
package com.work.beauty.widget.risenumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Shows a number counting up from zero to the number given, over the duration (1.5 s unless
 * set). Whole numbers are shown without decimals, others with two.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

	/** Called once the count has reached its number. */
	public interface EndListener {
		public void onEndFinish();
	}

	/** Called with each value the count shows on its way. */
	public interface ChangingListener {
		public void onChanging(float value);
	}

	/**
	 * The target is kept as a float for both overloads; bInt records which overload set it, and so
	 * how it is shown.
	 */
	private float number;
	private boolean bInt;
	private long duration = 1500;
	private EndListener endListener;
	private ChangingListener changingListener;
	private ValueAnimator animator;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void start() {
		// The running count is cancelled first, so two animators never write the text in turn.
		if (animator != null) {
			animator.cancel();
		}
		// Also works for a negative target, which counts down from 0. A target of 0 shows only 0
		// or 0.00.
		animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				float value = (Float) va.getAnimatedValue();
				show(value);
				if (changingListener != null) {
					changingListener.onChanging(value);
				}
				// The end listener fires on the frame whose fraction reaches 1, so a count
				// cancelled by a new start never calls it.
				if (va.getAnimatedFraction() >= 1 && endListener != null) {
					endListener.onEndFinish();
				}
			}
		});
		animator.start();
	}

	private void show(float value) {
		if (bInt) {
			// Truncates toward zero, so 41.7 shows 41; the last frame shows the exact target.
			setText(String.valueOf((int) value));
		} else {
			// The pattern keeps at least one integer digit and exactly two decimals, so 3.14159
			// shows 3.14 and 0.5 shows 0.50.
			setText(new DecimalFormat("##0.00").format(value));
		}
	}

	@Override
	public RiseNumberTextView withNumber(float number) {
		this.number = number;
		// Each overload also switches the display mode, so the last withNumber call decides how
		// the count is shown.
		this.bInt = false;
		return this;
	}

	@Override
	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		this.bInt = true;
		return this;
	}

	@Override
	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void setOnEnd(EndListener callback) {
		this.endListener = callback;
	}

	@Override
	public void setOnChanging(ChangingListener callback) {
		this.changingListener = callback;
	}
}
