package com.work.beauty.widget.begin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * A door over what lies beneath: the user pulls it up, or moveToEnd() slides it up, and once it
 * has gone past the top it is hidden. Let go before halfway, it falls back.
 */
public class PullDoorView extends RelativeLayout {

	private static final int DURATION = 700;
	private Scroller scroller;
	private float downY;
	/**
	 * True while the door is sliding up or has gone up; only then does computeScroll hide it.
	 */
	private boolean bOpened = false;

	public PullDoorView(Context context) {
		super(context);
		init(context);
	}

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullDoorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	/** Slides the door up out of sight. */
	public void moveToEnd() {
		startMove(getHeight());
	}

	private void startMove(int targetY) {
		// A target of 0 is a fall back, which clears the flag.
		bOpened = targetY > 0;
		scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		} else if (bOpened && getScrollY() >= getHeight() && getVisibility() == VISIBLE) {
			setVisibility(GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Drags on the door's children move the door too; taps still reach them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY - ev.getY() > 10) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Grabbing the door stops a slide that is under way.
			scroller.forceFinished(true);
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// getY is relative to the view, which does not move with its scroll.
			int dy = (int) (downY - event.getY());
			// Dragging down past the start point is clamped at 0, so the door never goes below its
			// place.
			scrollTo(0, Math.max(0, dy));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past half its height the door opens fully; otherwise it falls back to 0.
			startMove(getScrollY() > getHeight() / 2 ? getHeight() : 0);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
