/*
 * A ViewPager that sizes itself either to its tallest page or to a fixed width-to-height ratio,
 * animates page changes with a replacement scroller, and can advance pages on its own. Auto
 * advance runs on a background thread that counts 40 ms sleeps and posts a MOVE message to a
 * handler, which calls moveToNext back on the view. Touch handling pauses that count while a
 * finger is down, and onPause, onResume and detach set shared flags that the thread polls. With a
 * GalleryAdapter, the page change listener turns the two padding pages into an endless loop.
 */
package com.work.beauty.widget.gallery;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.work.beauty.other.StaticHandler;

import java.lang.reflect.Field;

public class Gallery extends ViewPager {
	
	private float fx;
	private float fy;

	public Gallery(Context context) {
		super(context);
		init();
	}

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnPageChangeListener(pageChangeListener);
		controlViewPagerSpeed();
	}
	
	 FixedSpeedScroller mScroller  = null;

	
	/**
	 * Replaces ViewPager's private mScroller field with a FixedSpeedScroller given duration 500,
	 * so every page change, auto advance included, animates at that speed. If the field lookup
	 * fails, the stock scroller stays and the error is only printed.
	 */
	private  void controlViewPagerSpeed() {
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller =
                    new FixedSpeedScroller(getContext(), new FastOutSlowInInterpolator());
            mScroller.setmDuration(500);
            mField.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	private float mRate = -1;
	private boolean mAutoMove = false;
	private boolean mStep = false;
	private boolean mStop = false;
	private boolean mDestroy = false;
	private volatile AutoMoveThread mAutoMoveThread = null;
	private static final int MOVE = 0;
	private int mMoveDuration = 2000;
	private static final int THREAD_PROGRESS = 40;
	/**
	 * This is computed once at construction: 2000 / 40 = 50 ticks between moves.
	 */
	private int mThreadTimes = mMoveDuration / THREAD_PROGRESS;
	private static final int MOVE_DELAY = 1000;
	private static final int MOVE_DURATION = 2000;

	@Override
	public void setAdapter(PagerAdapter arg0) {
		super.setAdapter(arg0);
		if (arg0 instanceof GalleryAdapter) {
			// Position 0 of a GalleryAdapter is a padding copy of the last item, so the first real
			// item sits at 1.
			setCurrentItem(1, false);
		} else {
			setCurrentItem(0, false);
		}
	}

	public void onDestroy() {
		mDestroy = true;
	}

	public void onPause() {
		mStop = true;
	}

	public void onResume() {
		mStop = false;
	}

	@Override
	protected void onMeasure(int arg0, int arg1) {
		super.onMeasure(arg0, arg1);
		// Without a positive ratio, the pager is as tall as its tallest child measured with
		// unspecified height. Otherwise the height is the width divided by the ratio, e.g. 1080 /
		// 1.5 = 720.
		if (mRate <= 0.0f) {
			int childCount = getChildCount();
			int maxHeight = 0;
			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				childView.measure(arg0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				if (childView.getMeasuredHeight() > maxHeight) {
					maxHeight = childView.getMeasuredHeight();
				}
			}
			setMeasuredDimension(getMeasuredWidth(), maxHeight);
		} else {
			setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / mRate));
		}
	}

	public void setWidthHeightRate(float rate) {
		mRate = rate;
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			fx = ev.getRawX();
			fy = ev.getRawY();
			
			if(getParent() != null){
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			stopAutoMove();
		}else if(ev.getAction() == MotionEvent.ACTION_MOVE){
			// A drag that is at least as horizontal as vertical keeps the parent from
			// intercepting, so the pager gets it. A mostly vertical drag lets the parent take
			// over.
			if(Math.abs(fx-ev.getRawX()) >= Math.abs(fy-ev.getRawY())){
				getParent().requestDisallowInterceptTouchEvent(true);
			}else{
				getParent().requestDisallowInterceptTouchEvent(false);
			}
		}else if(ev.getAction() == MotionEvent.ACTION_UP 
				|| ev.getAction() == MotionEvent.ACTION_CANCEL){
			if(getParent() != null){
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			restartAutoMove();
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setAutoMove(boolean bAutoMove) {
		// A thread is started only on a false-to-true change, so repeated calls do not start extra
		// threads. Switching off lets the running thread end.
		if (mAutoMove != bAutoMove) {
			mAutoMove = bAutoMove;
			if (bAutoMove) {
				mAutoMoveThread = new AutoMoveThread();
				mAutoMoveThread.start();
			} else {
				mAutoMoveThread = null;
			}
		}
	}

	private void stopAutoMove() {
		mStep = true;
	}

	private void restartAutoMove() {
		mStep = false;
	}

	/**
	 * A GalleryAdapter just animates forward and relies on the page change listener to jump from
	 * the trailing padding page back to 1. Other adapters wrap to 0 without animation: with count
	 * 4 at item 3, next is 4, and 4 % 4 == 0.
	 */
	private void moveToNext() {
		if (getAdapter() != null) {
			int nextPosition = getCurrentItem() + 1;
			if (isGalleryAdapter()) {
				GalleryAdapter ga = (GalleryAdapter) getAdapter();
				if(ga.getRealItemCount() == 0){
					return;
				}
				setCurrentItem(nextPosition, true);
			} else {
				if (getAdapter().getCount() == 0) {
					return;
				}
				if (nextPosition % getAdapter().getCount() == 0) {
					nextPosition = 0;
					setCurrentItem(nextPosition, false);
				} else {
					setCurrentItem(nextPosition, true);
				}
			}
		}
	}

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

		private GalleryAdapter adapter;

		@Override
		public void onPageScrollStateChanged(int state) {
			if (getAdapter() != null && getAdapter() instanceof GalleryAdapter) {
				if (adapter != getAdapter()) {
					adapter = (GalleryAdapter) getAdapter();
				}
				if (adapter != null) {
					// Once scrolling settles on a padding page, the pager jumps without animation
					// to the real page it copies. With 3 items (count 5), page 0 goes to 3 and
					// page 4 goes to 1.
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						if (getCurrentItem() == 0) {
							setCurrentItem(adapter.getCount() - 2, false);
						} else if (getCurrentItem() == adapter.getCount() - 1) {
							setCurrentItem(1, false);
						}
					}
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	};

	private MyHandler mHandler = new MyHandler(this);

	static class MyHandler extends StaticHandler<Gallery> {
		public MyHandler(Gallery owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			getOwner().doHandler();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mDestroy && mAutoMove) {
			mDestroy = false;
			mAutoMoveThread = new AutoMoveThread();
			mAutoMoveThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mDestroy = true;
	}

	public void doHandler() {
		moveToNext();
	}

	private class AutoMoveThread extends Thread {

		private int index = 0;

		@Override
		public void run() {
			// The loop ends once onDestroy or detach sets mDestroy, or this thread is replaced or
			// auto move is switched off.
			while (!mDestroy && mAutoMoveThread == this) {
				try {
					Thread.sleep(THREAD_PROGRESS);
				} catch (InterruptedException e) {
				}
				// Touch or pause resets the tick count, so a full 50 ticks must pass after release
				// before the next move.
				if (mStep || mStop) {
					index = 0;
					continue;
				}
				++index;
				index %= mThreadTimes;
				if (index == 0) {
					mHandler.sendEmptyMessage(MOVE);
				}
			}
		}
	}
	
	private boolean isGalleryAdapter(){
		if (getAdapter() instanceof GalleryAdapter) {
			return true;
		}
		return false;
	}

}
