/*
 * Adds pull-down refresh and pull-up load-more to a ScrollView whose single child is a ViewGroup;
 * that child receives a header at the top and a footer at the bottom. Dragging at the top reveals
 * the header by growing its top padding. Releasing past its rest padding starts a worker thread
 * that eases the header back and calls the refresh listener, and setRefreshComplete later hides it
 * through UpHandler. On release, the down listener's needUpdate decides whether to show the footer
 * and run onDownRefresh on another thread, after which DownHandler hides the footer. bLoading
 * blocks new gestures on either path until the matching completion runs, and setActivity is
 * required because the worker threads post through the activity.
 */
package com.work.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.work.beauty.other.StaticHandler;
import com.work.beauty.widget.inter.OnScrollDownRefreshListener;
import com.work.beauty.widget.inter.OnScrollUpRefreshListener;
import com.work.beauty.widget.inter.UpRefreshViewAnim;

public class RefreshScrollView extends ScrollView {
	public RefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public RefreshScrollView(Context context) {
		super(context);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public Activity activity = null;
	private View headView = null;
	private int headHeight = 0;
	/**
	 * Header's own top padding, captured in setHeadView. A release at or past it counts as a
	 * completed pull.
	 */
	private int headPaddingTop = 0;
	/**
	 * True while the current gesture drags the header. It is cleared when a short pull collapses
	 * the header or when doUpHandler finishes a refresh.
	 */
	private boolean bUpMove = false;
	private View footView = null;

	private boolean bLoading = false;
	private OnScrollUpRefreshListener upListener = null;
	private OnScrollDownRefreshListener downListener = null;
	/**
	 * Multiplier applied to fling velocity: 0.5 turns a 4000px/s fling into 2000.
	 */
	private float fling_x = 1f;
	private OnDownListener dListener = null;
	private OnUpListener uListener = null;
	private float down_y = 0;
	private int padding = 0;
	/**
	 * True while a finger is down. Both header animations check it on each step and stop as soon
	 * as a new press arrives.
	 */
	private boolean bDown = false;
	private UpRefreshViewAnim upAnim;

	private OnScrollUpListener suListener;
	private OnScrollDownListener sdListener;

	interface OnScrollUpListener {
		void onScrollUp();
	}

	interface OnScrollDownListener {
		void onScrollDown();
	}

	void setOnScrollUpListener(OnScrollUpListener suListener) {
		this.suListener = suListener;
	}

	void setOnScrollDownListener(OnScrollDownListener sdListener) {
		this.sdListener = sdListener;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 向上滑动松开后
	 */
	private Runnable runUpReturn = new Runnable() {

		@Override
		public void run() {
			// Each pass posts a 20px reduction to the UI thread and sleeps about one frame. The
			// loop rereads the padding, so it ends once the posted steps bring it within 20px of
			// the rest value.
			while (headView.getPaddingTop() - 20 > headPaddingTop) {
				if (bDown) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						headView.setPadding(headView.getPaddingLeft(),
								headView.getPaddingTop() - 20,
								headView.getPaddingRight(),
								headView.getPaddingBottom());
					}
				});
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Snaps to the exact rest padding and lets the animation hook run. upRefresh is then
			// called on this worker thread, not the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					headView.setPadding(headView.getPaddingLeft(),
							headPaddingTop, headView.getPaddingRight(),
							headView.getPaddingBottom());
					if (upAnim != null)
						upAnim.onUpRefreshAnim(headView);
				}
			});
			upListener.upRefresh();
		}
	};

	public void setFling_x(float fling_x) {
		this.fling_x = fling_x;
	}

	void setOnDListener(OnDownListener dListener) {
		this.dListener = dListener;
	}

	void setOnUListener(OnUpListener uListener) {
		this.uListener = uListener;
	}

	/**
	 * 设置更新监听
	 * 
	 * @param listener
	 */
	public void setOnUpRefreshListener(OnScrollUpRefreshListener listener) {
		this.upListener = listener;
	}

	/**
	 * 设置向上滑动时的动画事件
	 * 
	 * @param anim
	 */
	public void setUpRefreshAnim(UpRefreshViewAnim anim) {
		this.upAnim = anim;
	}

	/**
	 * 设置加载事件
	 * 
	 * @param listener
	 */
	public void setOnDownRefreshListener(OnScrollDownRefreshListener listener) {
		this.downListener = listener;
	}

	public void setHeadView(View headView) {
		this.headView = headView;
		measureView(headView);
		// Rest padding and natural height are read before hiding; measureView has already filled
		// the measured height without a layout pass.
		headPaddingTop = headView.getPaddingTop();
		headHeight = headView.getMeasuredHeight();
		// The header goes at index 0 of the scroll view's first child, which must already exist
		// and be a ViewGroup. Its params are match-parent width (-1) and wrap-content height (-2).
		headView.setVisibility(View.GONE);
		((ViewGroup) getChildAt(0)).addView(headView, 0,
				new FrameLayout.LayoutParams(-1, -2));
	}

	private Runnable runDownRefresh = new Runnable() {
		@Override
		public void run() {
			// onDownRefresh runs on the worker thread, and the message then moves completion onto
			// the handler.
			downListener.onDownRefresh(RefreshScrollView.this);
			downHandler.obtainMessage().sendToTarget();
		}
	};
	private DownHandler downHandler = new DownHandler(this);

	static class DownHandler extends StaticHandler<RefreshScrollView> {
		public DownHandler(RefreshScrollView owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			getOwner().doDownHandler();
		}

	}

	public void doDownHandler() {
		// Clearing bLoading here is what lets the next gesture or load start.
		downListener.afterDownRefresh(this);
		footView.setVisibility(View.GONE);
		bLoading = false;
	}

	@Override
	public void fling(int velocityY) {
		super.fling((int) (velocityY * fling_x));
	}

	public void setFootView(View footView) {
		this.footView = footView;
		measureView(footView);
		footView.setVisibility(View.GONE);
		((ViewGroup) getChildAt(0)).addView(footView,
				((ViewGroup) getChildAt(0)).getChildCount(),
				new FrameLayout.LayoutParams(-1, -2));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// t falling means the content scrolled toward its top.
		if (t < oldt) {
			if (suListener != null)
				suListener.onScrollUp();
		} else if (t > oldt) {
			if (sdListener != null)
				sdListener.onScrollDown();
		}
	}

	/**
	 * Set once showHint reveals the header, so the reveal runs at most once per gesture. It is
	 * cleared on release.
	 */
	private boolean bLock = false;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Presses during a load are not recorded, so down_y keeps its earlier value.
			if (!bLoading) {
				down_y = ev.getY();
				bDown = true;
				if (dListener != null) {
					dListener.onDown();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!bLoading) {
				showHint(ev.getY());

				if (bUpMove) {
					// Padding follows 30% of the drag, starting from fully hidden: a 500px drag on
					// a 120px header gives 150 - 120 = 30.
					padding = (int) ((ev.getY() - down_y) * 0.3 - headHeight);
					headView.setPadding(headView.getPaddingLeft(), padding,
							headView.getPaddingRight(),
							headView.getPaddingBottom());
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			bDown = false;
			if (uListener != null) {
				uListener.onUp();
			}

			if (bUpMove && !bLoading) {
				// Reaching the rest padding counts as a full pull. Any earlier animation thread is
				// interrupted and replaced.
				if (headView.getPaddingTop() >= headPaddingTop) {
					bLoading = true;
					if (upThread != null) {
						upThread.interrupt();
						upThread = null;
					}
					upThread = new Thread(runUpReturn);
					upThread.start();
				} else {
					// Short pull: push the header fully out of sight with a negative padding of
					// its height, then reset the gesture flags.
					headView.setPadding(headView.getPaddingLeft(),
							headHeight * -1, headView.getPaddingRight(),
							headView.getPaddingBottom());
					headView.setVisibility(GONE);
					bUpMove = false;
					bLock = false;
				}
			}
			if (downListener != null) {
				// The listener judges from scroll offset, content height and viewport height
				// whether the bottom is reached. Load-more is skipped while a refresh holds
				// bLoading.
				boolean bNeedUpdate = downListener.needUpdate(getScrollY(),
						computeVerticalScrollRange(), getHeight());

				if (downListener != null && bNeedUpdate && !bLoading) {
					bLoading = true;
					footView.setVisibility(View.VISIBLE);
					downListener.beforeDownRefresh(this);
					if (downThread != null) {
						downThread.interrupt();
						downThread = null;
					}
					downThread = new Thread(runDownRefresh);
					downThread.start();
				}
			}
			// Always unlocked on release so the next gesture can reveal the header again.
			bLock = false;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (downThread != null) {
			downThread.interrupt();
			downThread = null;
		}
		if (upThread != null) {
			upThread.interrupt();
			upThread = null;
		}
	}

	private void showHint(float y) {
		// The first branch needs the view at the top, content no taller than the viewport, and the
		// finger moving down. The second reveals the header whenever the view is at the top. Both
		// reset down_y so the padding in onTouchEvent is measured from the reveal point.
		if (getScrollY() == 0
				&& getScrollY() >= computeVerticalScrollRange() - getHeight()
				&& !bLock && headView != null && down_y < y) {
			headView.setVisibility(View.VISIBLE);
			if (upAnim != null)
				upAnim.beforeUpRefreshAnim(headView);
			down_y = y;
			bUpMove = true;
			bLock = true;
		}

		if (getScrollY() == 0 && !bLock && headView != null) {
			down_y = y;
			bLock = true;
			headView.setVisibility(View.VISIBLE);
			if (upAnim != null)
				upAnim.beforeUpRefreshAnim(headView);
			bUpMove = true;
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with no size, so the width follows the layout width.
		// Height is exact only for a positive fixed height; otherwise it is unspecified so the
		// natural height comes back.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private Thread upThread;
	private Thread downThread;

	/**
	 * Reached through setRefreshComplete's message. It starts the hide animation and clears
	 * bUpMove and bLoading at once, before the animation ends.
	 */
	public void doUpHandler() {
		if (upAnim != null)
			upAnim.afterUpRefreshAnim(headView);
		// runHideHeader loops with sleeps, so it runs on its own thread and posts each step to
		// the UI thread.
		new Thread(runHideHeader).start();

		bUpMove = false;
		bLoading = false;
	}

	private Runnable runHideHeader = new Runnable() {

		@Override
		public void run() {

			// Shrinks the padding 10px per step toward minus the header height, then snaps to it
			// and hides the header. A new press stops it midway.
			while (headView.getPaddingTop() - 10 > headHeight * -1) {
				if (bDown) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						headView.setPadding(headView.getPaddingLeft(),
								headView.getPaddingTop() - 10,
								headView.getPaddingRight(),
								headView.getPaddingBottom());
					}
				});
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					headView.setPadding(headView.getPaddingLeft(),
							headHeight * -1, headView.getPaddingRight(),
							headView.getPaddingBottom());
					headView.setVisibility(GONE);
				}
			});
		}
	};

	static class UpHandler extends StaticHandler<RefreshScrollView> {
		public UpHandler(RefreshScrollView owner) {
			super(owner);
		}

		@Override
		public void handleMessageOnOwnerExist(Message msg) {
			getOwner().doUpHandler();
		}
	}

	private UpHandler upHandler = new UpHandler(this);

	/**
	 * Needed after each pull-down refresh, since for that path only doUpHandler clears bLoading.
	 */
	public void setRefreshComplete() {
		upHandler.sendEmptyMessage(0);
	}

	interface OnDownListener {
		void onDown();
	}

	interface OnUpListener {
		void onUp();
	}

	interface OnStopListener {
		void onStop();
	}
}
