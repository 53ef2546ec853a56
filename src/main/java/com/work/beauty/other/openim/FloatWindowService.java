/*
 * Background service that checks every five seconds whether the foreground task belongs to this
 * app and, when it doesn't but the small floating window is showing, removes that window. The
 * java.util.Timer runs the check on its own thread, and the Handler created with the service posts
 * the removal back to the thread that created the service. onStartCommand creates the timer only
 * once, so repeated starts add no extra tasks, and onDestroy cancels it.
 */
package com.work.beauty.other.openim;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {

	/**
	 * 用于定时检查小悬浮窗状态的计时器。
	 */
	private Timer timer;

	/**
	 * 用于切回主线程移除悬浮窗。
	 */
	private Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 开启定时器，每隔5秒刷新一次
		if (timer == null) {
			timer = new Timer();
			// A zero initial delay means the first check runs at once.
			timer.scheduleAtFixedRate(new RefreshTask(), 0, 5000);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
		timer = null;
	}

	/**
	 * 判断当前最前台的界面是否属于本应用
	 */
	protected boolean isMyActivity() {
		boolean isHome = false;
		String packageName = "com.work.beauty";
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the single topmost running task; an empty list gives false.
		List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
		if (rti.size() > 0) {
			if (packageName.equals(rti.get(0).topActivity.getPackageName())) {
				isHome = true;
			}
		}
		return isHome;
	}

	/**
	 * 定时器任务
	 * 
	 */
	class RefreshTask extends TimerTask {

		@Override
		public void run() {
			// 当前在应用内，且没有悬浮窗显示，不做处理。
			if (isMyActivity() && !MyWindowManager.isWindowShowing()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
			// 当前界面不属于本应用，且有悬浮窗显示，则移除悬浮窗。
			else if (!isMyActivity() && MyWindowManager.isWindowShowing()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						MyWindowManager
								.removeSmallWindow(getApplicationContext());
					}
				});
			}
			// 当前在应用内，且有悬浮窗显示，不做处理。
			else if (isMyActivity() && MyWindowManager.isWindowShowing()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		}
	}

}
