/*
 * Stand-in for the Gotye IM SDK's pending request: the answer is posted to the handler, and
 * cancel drops it if it has not been delivered yet.
 */
package com.gotye.api.net;

import android.os.Handler;

public class GotyeRequestFuture {
	private Handler handler;
	private Runnable answer;
	private boolean done;

	public GotyeRequestFuture(Handler handler, final Runnable answer) {
		this.handler = handler;
		this.answer = new Runnable() {
			@Override
			public void run() {
				done = true;
				answer.run();
			}
		};
		handler.post(this.answer);
	}

	public boolean cancel(boolean mayInterrupt) {
		if (done)
			return false;
		handler.removeCallbacks(answer);
		done = true;
		return true;
	}
}
