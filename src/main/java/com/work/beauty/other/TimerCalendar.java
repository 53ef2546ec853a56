/*
 * Countdown of days, hours, minutes and seconds driven by a main-thread Handler. start reports the
 * initial value; then each second the handler decrements by one, reports again and reschedules
 * itself until stop removes the pending message.
 */
package com.work.beauty.other;

import android.os.Handler;
import android.os.Message;

public class TimerCalendar {
	public int day;
	public int hour;
	public int minute;
	public int second;
	private static final int TIME = 0;
	private OnTimerChangedListener listener;
	/**
	 * Reschedules every time, so ticks go on after reaching zero, and minusSecond then keeps all
	 * four fields at 0.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			minusSecond();
			if (listener != null)
				listener.onTimerChanged(day, hour, minute, second);
			sendEmptyMessageDelayed(TIME, 1000);
		}
	};

	public TimerCalendar(String day, String hour, String minute, String second,
			OnTimerChangedListener listener) {
		// One null or unparsable string sets all four fields to zero, not just the bad one.
		try {
			this.day = Integer.valueOf(day);
			this.hour = Integer.valueOf(hour);
			this.minute = Integer.valueOf(minute);
			this.second = Integer.valueOf(second);
		} catch (Exception e) {
			this.day = 0;
			this.hour = 0;
			this.minute = 0;
			this.second = 0;
		}
		this.listener = listener;
	}
	public TimerCalendar(int day, int hour, int minute, int second,
			OnTimerChangedListener listener) {
		try {
			this.day = day;
			this.hour = hour;
			this.minute = minute;
			this.second = second;
		} catch (Exception e) {
			this.day = 0;
			this.hour = 0;
			this.minute = 0;
			this.second = 0;
		}
		this.listener = listener;
	}

	public void start() {
		
		if (listener != null) {
			listener.onTimerChanged(day, hour, minute, second);
		}
		
		handler.sendEmptyMessageDelayed(TIME, 1000);
	}

	public void stop() {
		if (handler != null) {
			handler.removeMessages(TIME);
			handler = null;
		}
		
	}

	public interface OnTimerChangedListener {
		void onTimerChanged(int day, int hour, int minute, int second);
	}

	/**
	 * Borrows down the chain, so 0d 0h 1m 0s becomes 0d 0h 0m 59s; when day drops below zero, the
	 * whole countdown is clamped to zero.
	 */
	private void minusSecond() {
		second--;
		if (second < 0) {
			second = 59;
			minute--;
		}
		if (minute < 0) {
			minute = 59;
			hour--;
		}
		if (hour < 0) {
			hour = 23;
			day--;
		}
		
		if (day < 0) {
			day = 0;
			hour = 0;
			second = 0;
			minute = 0;
		}
	}
}
