package com.work.beauty.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.work.beauty.other.openim.MyWindowManager;
import com.work.beauty.other.openim.OpenIMHelp;

/**
 * Started by PollingUtils at each tick: shows the OpenIM unread count on the floating window
 * once the IM login has succeeded.
 */
public class PollingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (OpenIMHelp.isOpenIMServiceOK) {
			MyWindowManager.updateCount(this, OpenIMHelp.getInstance().getUnReadCount(this));
		}
		// Stops only for this startId, so a tick that arrives in the meantime keeps the service
		// running.
		stopSelf(startId);
		// A killed service is not restarted; the next alarm starts it again.
		return START_NOT_STICKY;
	}
}
