/*
 * Square layout cell inside a GridView that supports tap and long-press drag. A press held for 500
 * ms without moving more than 5 raw pixels between events starts a drag. During the drag a
 * translucent snapshot of the cell, taken from its drawing cache, floats in its own window,
 * follows the finger, and reports each event with the grid position to movListener. A press
 * released before the timer fires counts as a click. Touches here, the delayed handler message and
 * onDetachedFromWindow share the bLongClick, bImageViewShow and event fields. setGridView must be
 * called before any touch, because onTouchEvent uses gv at once.
 */
package com.work.beauty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

public class FocusMovableLinearLayout extends SquareLinearLayout {

	public interface OnImageViewMovingListener {
		public void onMoving(int position, MotionEvent event);

		public boolean canMove();
	}

	public interface OnFocusClickListener {
		public void onClick();
	}

	private GridView gv;
	private OnImageViewMovingListener movListener;
	private OnFocusClickListener clickListener;

	private ImageView iv;
	private WindowManager.LayoutParams windowParams;

	private int positionInGridView;
	private boolean bLongClick = false;
	private boolean bImageViewShow = false;
	private static final float MAX_DIS = 5.0f;
	private float last_x;
	private float last_y;

	/**
	 * Most recent event before the long press fires; the handler uses it to place the floating
	 * image for the first time.
	 */
	private MotionEvent event;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// With no listener, or canMove() returning true, the drag starts. Otherwise the
				// press is dropped and bLongClick stays false.
				if (movListener == null || movListener.canMove()) {
					bLongClick = true;
					gv.requestDisallowInterceptTouchEvent(true);
					updateImageView(event);
				}
			}
		};
	};

	public FocusMovableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FocusMovableLinearLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		setDrawingCacheEnabled(true);
	}

	public void setGridView(GridView gridView, int position, OnImageViewMovingListener movListener, OnFocusClickListener clickListener) {
		this.gv = gridView;
		this.positionInGridView = position;
		this.movListener = movListener;
		this.clickListener=clickListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stops the grid from intercepting from the first event on. The grid is released again
		// when a click or drag ends.
		gv.requestDisallowInterceptTouchEvent(true);
		// Without a move listener no timer is posted, and only ACTION_UP matters, as a plain
		// click.
		if(movListener==null){
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if(clickListener!=null){
					clickListener.onClick();
					gv.requestDisallowInterceptTouchEvent(false);
				}
			}
		}else{
			if (!bLongClick) {
				this.event = event;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					handler.sendEmptyMessageDelayed(0, 500);
					last_x = event.getRawX();
					last_y = event.getRawY();
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Each move is measured against the previous event, not the down point. So a
					// move from (100,100) to (104,103) counts as still and becomes the new anchor.
					if (event.getAction() == MotionEvent.ACTION_MOVE && !isMoving(event)) {
						last_x = event.getRawX();
						last_y = event.getRawY();
					} else {
						clearImageView();
						bLongClick = false;
						bImageViewShow = false;
						last_x = -1;
						last_y = -1;
						// hasMessages(0) still being true means the 500 ms timer has not fired, so
						// this ACTION_UP ends a short tap.
						if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && handler.hasMessages(0)) {
							clickListener.onClick();
						}
						handler.removeMessages(0);
						gv.requestDisallowInterceptTouchEvent(false);
					}
				}
			} else {
				// During a drag, every event moves the image and reaches the listener, including
				// the final ACTION_UP or ACTION_CANCEL before cleanup.
				updateImageView(event);
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					gv.requestDisallowInterceptTouchEvent(false);
					clearImageView();
					bLongClick = false;
					bImageViewShow = false;
				}
				return super.onTouchEvent(event);
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels a pending long press and removes the floating window so neither outlives the
		// view.
		handler.removeMessages(0);
		clearImageView();
		bLongClick = false;
		bImageViewShow = false;
		super.onDetachedFromWindow();
	}

	private boolean isMoving(MotionEvent event) {
		// Moving if either axis changed by more than MAX_DIS, for example dx 6 with dy 0.
		return !(Math.abs(event.getRawX() - last_x) <= MAX_DIS) || !(Math.abs(event.getRawY() - last_y) <= MAX_DIS);
	}

	private void updateImageView(MotionEvent event) {
		if (bImageViewShow) {
			windowParams.alpha = 0.8f;
			// Centres the image under the finger: rawX 300 with a width of 200 gives x = 200.
			windowParams.x = (int) event.getRawX() - getMeasuredWidth() / 2;
			windowParams.y = (int) event.getRawY() - getMeasuredHeight() / 2;
			((WindowManager) getContext().getSystemService("window")).updateViewLayout(iv, windowParams);
		} else {
			// The first update after the long press creates the window instead of moving it.
			initImageView(event);
		}
		if (movListener != null) {
			movListener.onMoving(positionInGridView, event);
		}
	}

	private void clearImageView() {
		if (iv != null) {
			((WindowManager) getContext().getSystemService("window")).removeView(iv);
			iv = null;
		}
	}

	private void initImageView(MotionEvent event) {
		if (!bImageViewShow) {
			bImageViewShow = !bImageViewShow;
			windowParams = new WindowManager.LayoutParams();
			windowParams.alpha = 0.8f;
			windowParams.gravity = Gravity.TOP | Gravity.LEFT;
			windowParams.x = (int) event.getRawX() - getMeasuredWidth() / 2;
			windowParams.y = (int) event.getRawY() - getMeasuredHeight() / 2;
			windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// Because of these flags the floating window takes no touches or focus, so the gesture
			// keeps arriving at this view.
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			windowParams.format = -3;
			windowParams.windowAnimations = 0;
			// Rebuilding the cache makes the snapshot show the cell's current content.
			destroyDrawingCache();
			setDrawingCacheEnabled(true);
			iv = new ImageView(getContext());
			iv.setImageBitmap(getDrawingCache());
			WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
			windowManager.addView(iv, windowParams);
		}
	}
}
