/*
 * Manages a floating back-to-top button (ivBackTop) over a list. initBackTop hides the button,
 * makes a click scroll to row 0, and installs a BackTopController as the list's touch listener.
 * The controller's fling handler shows the button on a downward fling and hides it on an upward
 * one. The bShowing flag makes the listener's scroll callbacks fire once per state change. After
 * each hide, a one-second background task brings the button back if the listener's
 * shouldDelayDoScrollUp returns true.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.work.beauty.R;
import com.work.beauty.anim.HideAnim;
import com.work.beauty.anim.ShowAnim;
import com.work.beauty.other.GestureListenerStub;

public class BackTopModule {

	public static class BackTopController implements View.OnTouchListener {

		private GestureDetector gd;
		private GestureListenerStub gl = new GestureListenerStub() {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// Positive Y velocity means the finger moved down the screen. The band from -10 to
				// 10 is ignored, so a fling with velocityY 5 changes nothing.
				if (velocityY >= 10F) {
					forceShowAll();
				} else if (velocityY <= -10F) {
					forceHideAll();
				}
				return super.onFling(e1, e2, velocityX, velocityY);
			}

		};

		private Activity activity;

		private View parentView;

		/**
		 * Tracks whether the button counts as shown, so onScrollUp and onScrollDown each fire only
		 * on a real transition.
		 */
		private boolean bShowing = true;

		private OnBackTopOtherListener listener;

		public BackTopController(Activity activity, View parentView,
				OnBackTopOtherListener listener) {
			gd = new GestureDetector(activity, gl);
			this.activity = activity;
			this.parentView = parentView;
			this.listener = listener;
		}

		/**
		 * Cancels a pending delayed re-show so that a newer gesture wins over it.
		 */
		public void stopShowDelay() {
			if (async != null) {
				async.cancel(true);
				async = null;
			}
		}

		public void forceShowAll() {
			if (!bShowing) {
				stopShowDelay();

				if (listener != null) {
					listener.onScrollUp();
				}

				bShowing = true;

				showBackTop(parentView);
			}
		}

		/**
		 * The delayed re-show is always cancelled and restarted here, so repeated upward flings
		 * push the re-show to one second after the latest one.
		 */
		public void forceHideAll() {
			stopShowDelay();

			if (bShowing) {
				if (listener != null) {
					listener.onScrollDown();
				}

				bShowing = false;
				hideBackTop(parentView);
			}

			if (async == null) {
				async = new ShowAfterHideAsync(listener);
				async.executeOnExecutor(ShowAfterHideAsync.THREAD_POOL_EXECUTOR);
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gd.onTouchEvent(event);
		}

		private ShowAfterHideAsync async;

		private class ShowAfterHideAsync extends AsyncTask<Void, Void, Void> {

			/**
			 * Delay in milliseconds before the re-show check runs.
			 */
			private static final int LAST = 1000;
			private OnBackTopOtherListener listener;

			public ShowAfterHideAsync(OnBackTopOtherListener listener) {
				this.listener = listener;
			}

			@Override
			protected Void doInBackground(Void... params) {
				// cancel(true) from stopShowDelay interrupts this sleep. The exception is
				// swallowed, and because the task is cancelled, onPostExecute is skipped.
				try {
					Thread.sleep(LAST);
				} catch (InterruptedException e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (listener != null) {
					// The listener decides whether the button returns. With a null listener, the
					// button stays hidden until the next downward fling.
					if (listener.shouldDelayDoScrollUp()) {
						listener.onScrollUp();

						bShowing = true;
						showBackTop(parentView);
					}
				}
			}

		}

	}

	public static interface OnBackTopOtherListener {
		public void onScrollUp();

		public void onScrollDown();

		public boolean shouldDelayDoScrollUp();
	}

	/**
	 * 返回{@link BackTopController}做方法调用
	 */
	public static BackTopController initBackTop(Activity activity,
			final View parentView, final ListView lv,
			OnBackTopOtherListener listener) {
		// The button starts GONE. A click jumps to the first row at offset 0 and animates the
		// button out without changing the controller's bShowing.
		View view = parentView.findViewById(R.id.ivBackTop);
		view.setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv.setSelectionFromTop(0, 0);
				hideBackTop(parentView);
			}
		});

		BackTopController controller = new BackTopController(activity,
				parentView, listener);
		lv.setOnTouchListener(controller);
		return controller;
	}

	public static BackTopController initBackTop(Activity activity,
			final View parentView, final ExpandableListView exp,
			OnBackTopOtherListener listener) {
		View view = parentView.findViewById(R.id.ivBackTop);
		view.setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exp.setSelectionFromTop(0, 0);
				hideBackTop(parentView);
			}
		});

		BackTopController controller = new BackTopController(activity,
				parentView, listener);
		exp.setOnTouchListener(controller);
		return controller;
	}

	/**
	 * Uses the window's decor view as the parent, so ivBackTop is searched for across the whole
	 * activity. The returned controller is dropped.
	 */
	public static void initBackTop(Activity activity, final ListView lv,
			OnBackTopOtherListener listener) {
		initBackTop(activity, activity.getWindow().getDecorView(), lv, listener);
	}

	public static void showBackTop(View parentView) {
		View view = parentView.findViewById(R.id.ivBackTop);
		view.startAnimation(new ShowAnim(200).getAnim(view));
	}

	public static void hideBackTop(View parentView) {
		View view = parentView.findViewById(R.id.ivBackTop);
		view.startAnimation(new HideAnim(200).getAnim(view));
	}

	public static void showBackTop(Activity activity) {
		View view = activity.findViewById(R.id.ivBackTop);
		view.startAnimation(new ShowAnim(200).getAnim(view));
	}

	public static void hideBackTop(Activity activity) {
		View view = activity.findViewById(R.id.ivBackTop);
		view.startAnimation(new HideAnim(200).getAnim(view));
	}

}
