package com.work.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.net.NetConnect;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import server.BeautyServer;

/**
 * Base of the jobs' tests: the app's stand-in server runs on this machine for each test class, and
 * the app (BaseApplication, from the manifest) reaches it through the beauty.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Shared by every test in a class; started once per class, on a free port.
	 */
	protected static BeautyServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port. The url is set before any activity is built,
		// because that is how the app finds the server.
		server = BeautyServer.start(0);
		System.setProperty("beauty.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Each test starts as a new process would: logged out (the app keeps the user in a static
	 * field) and with no screen of an earlier test still subscribed to the default EventBus.
	 */
	@Before
	public void freshProcess() throws Exception {
		CenterFragment.info = null;
		// Clearing the library's private singleton field makes the next EventBus.getDefault()
		// create a new bus. If the library changes this field's name, the lookup throws and every
		// test fails here.
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
	}

	/**
	 * Runs the main looper (and its clock) until the condition holds; fails after 15 s. What the
	 * main thread already has queued (a dialog's dismissal, say) runs before the first check.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 15000;
		// Work already queued on the main thread runs before the first check, so a condition that
		// queued work would make false is never passed early.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// A real 20 ms sleep lets background threads, such as network calls, make progress.
			// Each round then advances the looper clock by 100 ms, so delayed posts fire without
			// waiting in real time.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Registers the phone on the server with the SMS code it issues (password "123456", nickname
	 * "用户" and the phone's last four digits), as the nickname screen does, then signs
	 * in through the app's own ServiceAPIInter, as the login screen does: CenterFragment.info is set.
	 */
	protected static UserInfo signUpAndLogin(String phone) throws Exception {
		NetConnect nc = new NetConnect();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		// The SMS request must come first so the server has a code for this phone to hand back.
		nc.new_get("user/sendsms", map, true);
		map.put("code", server.lastSmsCode(phone));
		map.put("password", "123456");
		map.put("confirmpassword", "123456");
		// For an 11-digit phone, substring(7) keeps the last four digits: "13710000009" gives
		// "用户0009".
		map.put("nickname", "用户" + phone.substring(7));
		map.put("utype", "1");
		map.put("type", "1");
		nc.new_post("user/reg", map, true);
		ServiceAPIInter api = new ServiceAPIInter(RuntimeEnvironment.getApplication());
		CenterFragment.info = api.ParserLogin(api.APILogin(phone, "123456"));
		// A null user or session means registration or sign-in failed; the test stops here with
		// the phone named.
		if (CenterFragment.info == null || CenterFragment.info.getSessionid() == null) {
			throw new AssertionError("sign-up of " + phone + " failed");
		}
		return CenterFragment.info;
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
				// welcomeIsOver ensures the splash has ended as well as the feed having loaded.
				return main.welcomeIsOver && lv.getVisibility() == View.VISIBLE
						&& lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
		return main;
	}
}
