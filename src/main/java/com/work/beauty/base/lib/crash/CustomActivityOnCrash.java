package com.work.beauty.base.lib.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃重启: after an uncaught exception the app's launch activity is started again in a new
 * task, with the stack trace in EXTRA_STACK_TRACE, and the crashed process ends. While the app is
 * in the background this happens only if setLaunchErrorActivityWhenInBackground(true); otherwise
 * the crash goes to the previous default handler.
 */
public class CustomActivityOnCrash {
	private static final String TAG = "CustomActivityOnCrash";
	public static final String EXTRA_STACK_TRACE = "crash_stack_trace";

	/**
	 * True by default, so a crash in the background also restarts the app unless turned off.
	 */
	private static boolean launchErrorActivityWhenInBackground = true;
	private static Application application;
	/** activities between onStart and onStop; above 0 means the app is in front */
	private static int startedActivities = 0;

	public static void setLaunchErrorActivityWhenInBackground(boolean launch) {
		launchErrorActivityWhenInBackground = launch;
	}

	public static void install(Application app) {
		// Only the first install counts. Later calls keep the first application and handler.
		if (application != null) {
			return;
		}
		application = app;
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				// Started and stopped callbacks come in pairs, so the count returns to 0 when no
				// activity is visible.
				startedActivities++;
			}

			@Override
			public void onActivityStopped(Activity activity) {
				startedActivities--;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		// The handler before this one. It gets the crash whenever the app is not restarted.
		final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				Log.e(TAG, "App has crashed", throwable);
				Intent intent = application.getPackageManager()
						.getLaunchIntentForPackage(application.getPackageName());
				// Without a launch intent there is nothing to start, so the crash goes to the old
				// handler.
				if (intent != null && (startedActivities > 0 || launchErrorActivityWhenInBackground)) {
					StringWriter sw = new StringWriter();
					throwable.printStackTrace(new PrintWriter(sw));
					intent.putExtra(EXTRA_STACK_TRACE, sw.toString());
					// NEW_TASK is needed to start from the application context. CLEAR_TASK drops
					// the crashed activities' task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					application.startActivity(intent);
					// The process ends right after the start request, so the old handler never
					// runs on this path.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(10);
				} else if (oldHandler != null) {
					oldHandler.uncaughtException(thread, throwable);
				}
			}
		});
	}
}
