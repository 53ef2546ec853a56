package com.work.beauty.widget.folderlayout;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler declared on its own rather than as an inner class of a screen, so holding one keeps no
 * hidden reference to the screen that made it. Without a looper it works on the main thread.
 */
public class WeakHandler extends Handler {

	public WeakHandler() {
		// Passing the main looper explicitly lets this be built on threads that have no looper of
		// their own.
		super(Looper.getMainLooper());
	}

	public WeakHandler(Looper looper) {
		super(looper);
	}
}
