package com.work.beauty.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown shown as "距结束 1天02时03分04秒" (or "距开始" for an event that has not begun).
 * start() takes one second off every second until zero; stop() halts it.
 */
public class TimeCountTextView extends TextView {

	private long seconds;
	private boolean bNowing;
	private boolean bRunning;
	/**
	 * Main looper, so ticks update the view on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!bRunning) {
				return;
			}
			if (seconds > 0) {
				seconds--;
			}
			show();
			if (seconds > 0) {
				// Posting again from inside the tick gives one tick a second; it ends by itself at
				// zero.
				handler.postDelayed(this, 1000);
			} else {
				bRunning = false;
			}
		}
	};

	public TimeCountTextView(Context context) {
		super(context);
	}

	public TimeCountTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeCountTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param bNowing true when the event is running and the time left is to its end, false when
	 *            the time left is to its start
	 */
	public void setTime(int day, int hour, int minute, int second, boolean bNowing) {
		// Longs keep large day counts from overflowing int: 1 day 2 h 3 min 4 s is 93784.
		this.seconds = ((day * 24L + hour) * 60L + minute) * 60L + second;
		if (this.seconds < 0) {
			// Negative input shows as zero.
			this.seconds = 0;
		}
		this.bNowing = bNowing;
		show();
	}

	public void start() {
		// stop first so a second start does not queue a second tick and count twice as fast.
		stop();
		bRunning = true;
		handler.postDelayed(tick, 1000);
	}

	public void stop() {
		bRunning = false;
		handler.removeCallbacks(tick);
	}

	private void show() {
		long s = seconds;
		// 93784 s: 1 day, the 7384 s left is 2 h, 184 s is 3 min, 4 s; shown as 1天02时03分04秒. Days
		// are not padded.
		long day = s / 86400;
		long hour = s % 86400 / 3600;
		long minute = s % 3600 / 60;
		long second = s % 60;
		setText((bNowing ? "距结束 " : "距开始 ") + day + "天" + two(hour) + "时" + two(minute) + "分" + two(second) + "秒");
	}

	private static String two(long v) {
		return v < 10 ? "0" + v : String.valueOf(v);
	}
}
