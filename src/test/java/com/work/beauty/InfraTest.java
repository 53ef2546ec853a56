/*
 * Walks the app's background features end to end under Robolectric: the update download and its
 * install request, a pushed event opening its page, the Gotye service chat, the floating service
 * bubble, offline events from the cache, the city picker and crash logging. Each test builds real
 * activities, feeds them through the test server or the SDKs' delivery hooks, and waits for the
 * asynchronous result before asserting. chatRows is package-visible so InfraRulesTest can read a
 * chat screen as name:text pairs. Static API_PATH and ISNEEDUPDATE are set back where these tests
 * change them.
 */
package com.work.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.ui.WxChattingActvity;
import com.gotye.api.Gotye;
import com.gotye.api.bean.GotyeTextMessage;
import com.gotye.api.bean.GotyeUser;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyBugExceptionHandler;
import com.work.beauty.base.lib.cache.lru.CacheManager;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.chat.ChatListActivity;
import com.work.beauty.fragment.chat.ChatMainActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.openim.MyWindowManager;
import com.work.beauty.other.openim.OpenIDInit;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BeautyServer;

/** Background and infrastructure (JOBS.md I*). */
public class InfraTest extends AppTest {

	/** I1: an older install finds the server's update, downloads the file and asks to install it. */
	@Test
	public void updateIsFoundDownloadedAndInstalled() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// the installed app is older than the server's update record; the SD card is there
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Both values start cleared, so the first screen visit must fetch the record. The wait
		// ends when that fetch sets ISNEEDUPDATE.
		Constant.ISNEEDUPDATE = false;
		Constant.UPDATEVERSIONNAME = null;
		// the first visit to the update screen asks the server
		Robolectric.buildActivity(CenterSettingUpdateActivity.class).setup();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Constant.ISNEEDUPDATE;
			}
		});
		// back on the update screen, the new version is offered
		CenterSettingUpdateActivity screen = Robolectric.buildActivity(CenterSettingUpdateActivity.class).setup().get();
		TextView post = (TextView) screen.findViewById(R.id.tvPost);
		assertEquals(View.VISIBLE, post.getVisibility());
		assertEquals("1.0版本更新内容", ((TextView) screen.findViewById(R.id.update_new_version_number)).getText().toString());
		// Clicking post finishes the screen while the download carries on; the wait ends on the
		// ACTION_VIEW install request.
		post.performClick();
		assertTrue(screen.isFinishing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(app).peekNextStartedActivity();
				return next != null && Intent.ACTION_VIEW.equals(next.getAction());
			}
		});
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file at the intent's path must equal the server's update.bin byte for
		// byte.
		byte[] file = Files.readAllBytes(new File(install.getData().getPath()).toPath());
		assertArrayEquals(Files.readAllBytes(new File(BeautyServer.class.getResource("update.bin").toURI()).toPath()), file);
		// Notification id 1 belongs to the download, and its title marks completion.
		Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("下载完成", shadowOf(done).getContentTitle().toString());
		Constant.ISNEEDUPDATE = false;
	}

	/** I2: an event pushed by Getui shows a notification that opens the event's page. */
	@Test
	public void pushedEventOpensItsPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID");
		push.setPackage(app.getPackageName());
		push.putExtra("action", 10001);
		// The "other" kind carries id 11, then the page title, then the notification text.
		push.putExtra("payload", "other:11:春季美丽季:春季美丽季开始了".getBytes("UTF-8"));
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertNotNull(n);
		assertEquals("春季美丽季开始了", shadowOf(n).getContentText().toString());
		// The notification's saved intent builds BannerActivity, so its extras supply the id and
		// title the page shows.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		Activity page = Robolectric.buildActivity(BannerActivity.class, open).setup().get();
		assertEquals("春季美丽季", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
		final WebView web = (WebView) page.findViewById(R.id.web);
		// The page body is set with loadDataWithBaseURL, and the wait ends once the shadow WebView
		// has recorded such a call.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("春季美丽季，精选项目限时优惠。"));
	}

	/** I3: the user picks a service account, chats with it and sees its reply. */
	@Test
	public void customerServiceChat() throws Exception {
		signUpAndLogin("13900000301");
		final Activity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.chat_list_listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Two service accounts are listed, and row 0 is the first of them.
				return lv.getAdapter() != null && lv.getAdapter().getCount() == 2;
			}
		});
		lv.performItemClick(null, 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(list).peekNextStartedActivity() != null;
			}
		});
		Intent chat = shadowOf(list).getNextStartedActivity();
		assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
		String me = "美丽神器APP/" + CenterFragment.info.getUid();
		// send_user is the app prefix plus the logged-in user's id.
		assertEquals(me, chat.getStringExtra("send_user"));

		final ChatMainActivity screen = Robolectric.buildActivity(ChatMainActivity.class, chat).setup().get();
		((EditText) screen.findViewById(R.id.gotye_btn_chat_edit)).setText("你好，想咨询双眼皮");
		screen.findViewById(R.id.chat_send_text_button).performClick();
		// Sending a message clears the input box.
		assertEquals("", ((EditText) screen.findViewById(R.id.gotye_btn_chat_edit)).getText().toString());
		// another account's message stays out of this chat; the service account answers
		GotyeTextMessage other = new GotyeTextMessage("o1", System.currentTimeMillis(), new GotyeUser(me), new GotyeUser("美丽神器APP/kefu02"));
		other.setText("别的对话");
		Gotye.deliver(other);
		GotyeTextMessage reply = new GotyeTextMessage("r1", System.currentTimeMillis(), new GotyeUser(me), new GotyeUser("美丽神器APP/kefu01"));
		reply.setText("您好，请问想了解哪种双眼皮？");
		Gotye.deliver(reply);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chatRows(screen).size() == 2;
			}
		});
		assertEquals("[我:你好，想咨询双眼皮, 客服:您好，请问想了解哪种双眼皮？]", chatRows(screen).toString());
		screen.onBackPressed();
	}

	/** Each row of the chat as who wrote it and the text. */
	static List<String> chatRows(ChatMainActivity screen) {
		List<String> out = new ArrayList<String>();
		// Rows come from the PullToRefreshListView's inner ListView. Each position's view is
		// requested without a view to reuse.
		ListView lv = ((PullToRefreshListView) screen.findViewById(R.id.chat_listview)).getRefreshableView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			out.add(((TextView) row.findViewById(R.id.gotye_item_name)).getText() + ":"
					+ ((TextView) row.findViewById(R.id.gotye_item_msg_text)).getText());
		}
		return out;
	}

	/** I4: the service bubble shows on the home screen, counts a new message and opens the chat. */
	@Test
	public void serviceBubbleCountsAndOpensChat() throws Exception {
		// a new process has no bubble yet
		Field window = MyWindowManager.class.getDeclaredField("smallWindow");
		// smallWindow is a private static field, so reflection clears it to stand for a process
		// with no bubble yet.
		window.setAccessible(true);
		window.set(null, null);
		final MainHolderActivity main = openApp();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyWindowManager.isWindowShowing() && OpenIDInit.OpenTaoBaoID != null;
			}
		});
		// Once showing, the bubble view is read from the same field, and its context must be the
		// main activity.
		final View bubble = (View) window.get(null);
		assertSame(main, bubble.getContext());
		// One message from the service account should set the count view to "1" and put the text
		// in the message view.
		YWIMKit.deliver(OpenIDInit.OpenTaoBaoID, "您好，有什么可以帮您？");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(((TextView) bubble.findViewById(R.id.percent)).getText().toString());
			}
		});
		assertEquals("您好，有什么可以帮您？", ((TextView) bubble.findViewById(R.id.message)).getText().toString());
		bubble.findViewById(R.id.small_window_layout).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = shadowOf(main).peekNextStartedActivity();
				return next != null && WxChattingActvity.class.getName().equals(next.getComponent().getClassName());
			}
		});
		Activity chat = Robolectric.buildActivity(WxChattingActvity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("美丽神器客服", chat.getTitle().toString());
	}

	/** I5: events seen once are shown again from the cache when the network is off. */
	@Test
	public void eventsShowFromCacheOffline() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		List<String> online = eventRows();
		assertTrue(online.toString(), online.size() > 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// "EVENTS_NOW 1 " is the cache key for page 1 of running events. The wait lets the
				// cache write land before going offline.
				return CacheManager.getCacheManager(app).isHasCacheBykey("EVENTS_NOW 1 ");
			}
		});
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and an unreachable API root, the rows can only come from the
		// cache.
		shadowOf(cm).setActiveNetworkInfo(null);
		String api = NetConnect.API_PATH;
		NetConnect.API_PATH = "http://127.0.0.1:1/v5/";
		try {
			assertEquals(online, eventRows());
		} finally {
			NetConnect.API_PATH = api;
		}
	}

	/** The rows of the running events: each one's time left, or "over". */
	private static List<String> eventRows() throws Exception {
		Activity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		// The events list sits on the first page of the ViewPager.
		final ListView lv = (ListView) ((ViewPager) events.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Data rows exist once the count is greater than the header and footer views
				// together.
				return lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
		List<String> rows = new ArrayList<String>();
		// The wrapped adapter gives data rows only. A row whose day view is not visible is
		// recorded as "over".
		ListAdapter rowsAdapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < rowsAdapter.getCount(); i++) {
			View row = rowsAdapter.getView(i, null, lv);
			TextView day = (TextView) row.findViewById(R.id.tvDay);
			rows.add(day.getVisibility() == View.VISIBLE ? day.getText().toString() : "over");
		}
		return rows;
	}

	/** I6: the city picker lists and searches the cities of the bundled database. */
	@Test
	public void cityPickerReadsTheCityDatabase() throws Exception {
		final AddressActivity picker = Robolectric.buildActivity(AddressActivity.class).setup().get();
		final ExpandableListView exp = (ExpandableListView) picker.findViewById(R.id.exp);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return picker.list.size() == 27 && exp.getExpandableListAdapter() != null;
			}
		});
		// hot cities, then A to Z from the database
		assertEquals("G", picker.list.get(7).getSort());
		assertTrue(picker.list.get(7).getList().toString(), picker.list.get(7).getList().contains("广州"));
		((EditText) picker.findViewById(R.id.ed)).setText("广");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return picker.list.size() == 1 && "广".equals(picker.list.get(0).getSort());
			}
		});
		assertTrue(picker.list.get(0).getList().toString(), picker.list.get(0).getList().contains("广州"));
	}

	/** I7: online the app logs nothing of its own, and a crash on the main thread is logged. */
	@Test
	public void crashOnMainThreadIsLogged() throws Exception {
		// In online mode debug logging is off, and the main thread's handler is a
		// MyBugExceptionHandler.
		assertFalse(BeautyLogUtil.DEBUG_LOG);
		Thread main = Thread.currentThread();
		Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
		assertTrue(String.valueOf(handler), handler instanceof MyBugExceptionHandler);
		ShadowLog.clear();
		RuntimeException boom = new RuntimeException("boom");
		// Calling the handler directly should produce exactly one error-level log entry that
		// carries the same throwable.
		handler.uncaughtException(main, boom);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		assertEquals(1, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		assertSame(boom, logs.get(0).throwable);
	}
}
