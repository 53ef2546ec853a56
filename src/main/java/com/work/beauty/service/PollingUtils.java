package com.work.beauty.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again through AlarmManager.
 */
public class PollingUtils {

	/**
	 * @param seconds time between two starts
	 * @param cls     the service
	 * @param action  the intent action it is started with
	 */
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// Request code 0 with FLAG_UPDATE_CURRENT gives one PendingIntent per service and action,
		// so a second call replaces the earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME does not wake the device, and the first start is immediate. The 1000L
		// keeps seconds * 1000 from overflowing int.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
				seconds * 1000L, pendingIntent);
	}
}
