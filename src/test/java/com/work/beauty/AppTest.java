package com.work.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.BeautyServer;

/**
 * Base of the jobs' tests: the app's stand-in server runs on this machine for each test class, and
 * the app (BaseApplication, from the manifest) reaches it through the beauty.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static BeautyServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BeautyServer.start(0);
		System.setProperty("beauty.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Opens the app as a phone does on its first run: the launcher NewShowActivity, its "go" door
	 * to MainHolderActivity, then the splash ends and the home tab shows its feed.
	 */
	protected static MainHolderActivity openApp() throws Exception {
		Activity show = Robolectric.buildActivity(NewShowActivity.class).setup().get();
		show.findViewById(R.id.ivGo).performClick();
		Intent next = shadowOf(show).getNextStartedActivity();
		final MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = (ListView) main.findViewById(R.id.lv);
				return main.welcomeIsOver && lv.getVisibility() == View.VISIBLE
						&& lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
		return main;
	}
}
