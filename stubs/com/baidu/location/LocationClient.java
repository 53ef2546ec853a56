/*
 * Stand-in for the Baidu location SDK's client. There is no positioning here: the fix is the
 * city the system property beauty.location.city gives. start delivers one fix at once and then
 * one every scan span until stop; requestLocation asks for one more a second later. With the
 * property not set no fix is ever delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;
	private boolean pending;
	private Runnable fix = new Runnable() {
		@Override
		public void run() {
			pending = false;
			// The city comes from this property, not from positioning as in the Baidu SDK.
			String city = System.getProperty("beauty.location.city");
			if (!started || city == null || city.length() == 0)
				return;
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
				l.onReceiveLocation(new BDLocation(city));
			if (started && !pending && option.getScanSpan() >= 1000)
				schedule(option.getScanSpan());
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		schedule(0);
	}

	public void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(fix);
	}

	public void requestLocation() {
		if (started && !pending)
			schedule(1000);
	}

	private void schedule(long delay) {
		pending = true;
		handler.postDelayed(fix, delay);
	}
}
