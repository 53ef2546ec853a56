/*
 * Checks, under Robolectric, the rules that the networking, update check, push, chat, IM account,
 * cache, local database and crash-handling code keep, driving the app's own classes against the
 * test server. Several tests point the static NetConnect.API_PATH at DEAD or drop the active
 * network, and the API root is put back in a finally block so later tests reach the real server
 * again. Small helpers each wrap one round trip: a BeautyHttp call, a push broadcast or a
 * chat-list tap. Each returns what the test then inspects. offline and online share the saved
 * network field, so online only restores what an earlier offline call stored.
 */
package com.work.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gotye.api.Gotye;
import com.gotye.api.bean.GotyeTextMessage;
import com.gotye.api.bean.GotyeUser;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.cache.lru.CacheManager;
import com.work.beauty.base.lib.net.http.BeautyHttp;
import com.work.beauty.base.lib.net.http.definition.ResponerFailCode;
import com.work.beauty.base.lib.net.http.inter.RequestCallBack;
import com.work.beauty.base.lib.tool.DeprecatedLibraryUtil;
import com.work.beauty.base.lib.tool.OnlineEnvironmentUtil;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.bean.SortInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.db.ListSQLite;
import com.work.beauty.db.MySQLite;
import com.work.beauty.fragment.chat.ChatListActivity;
import com.work.beauty.fragment.chat.ChatMainActivity;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.openim.OpenIDInit;
import com.work.beauty.other.update.AppUpdateUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Rules the background jobs (JOBS.md I*) and the network plumbing rest on. */
public class InfraRulesTest extends AppTest {
	/**
	 * An API root on loopback port 1. The tests point NetConnect.API_PATH here for the no-answer
	 * case, where every request built from it fails to connect.
	 */
	private static final String DEAD = "http://127.0.0.1:1/v5/";

	/** NetConnect: the body of a 2xx answer, null for any failure; uploads are multipart. */
	@Test
	public void netConnectGivesTheBodyOrNull() throws Exception {
		NetConnect nc = new NetConnect();
		// The update record comes back as JSON whose state field is "000" on success, while an
		// unknown path yields null rather than an error body.
		JSONObject update = new JSONObject(nc.new_get("info/softInfoXml/", null, true));
		assertEquals("000", update.getString("state"));
		assertNull(nc.new_get("no/such/path", null));
		// forms (sign-up and login post them), then a picture and a Chinese name in one multipart post
		String session = signUpAndLogin("13900000402").getSessionid();
		// The form map carries a File for the picture, so the PNG bytes are first written to a
		// file in the app's cache directory.
		byte[] png = readResource("/server/avatar.png");
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
		FileOutputStream out = new FileOutputStream(pic);
		out.write(png);
		out.close();
		Map<String, Object> form = new HashMap<String, Object>();
		form.put("sessionid", session);
		form.put("alias", "新名字");
		form.put("attachPic", pic);
		// A null value sits in the form too, and the upload is still expected to succeed with
		// state "000".
		form.put("sex", null);
		JSONObject saved = new JSONObject(nc.new_upload("user/updateuinfo", form));
		assertEquals("000", saved.getString("state"));
		// The thumb URL the server returns is fetched and compared byte for byte, so the multipart
		// encoding must leave the picture unchanged.
		InputStream in = new URL(saved.getString("thumb")).openStream();
		assertArrayEquals(png, readAll(in));
		ServiceAPIInter api = new ServiceAPIInter(RuntimeEnvironment.getApplication());
		// Logging in again and reading the user name shows that the Chinese alias reached the
		// server intact through the multipart post.
		assertEquals("新名字", api.ParserLogin(api.APILogin("13900000402", "123456")).getUsername());

		// The real root is saved first and restored in finally, since API_PATH is static and later
		// tests depend on it.
		String path = NetConnect.API_PATH;
		NetConnect.API_PATH = DEAD;
		try {
			// With nothing reachable, get, post and upload all return null instead of throwing.
			assertNull(nc.new_get("info/softInfoXml/", null));
			assertNull(nc.new_post("user/signin", new HashMap<String, String>()));
			assertNull(nc.new_upload("user/updateuinfo", form));
		} finally {
			NetConnect.API_PATH = path;
		}
	}

	/** BeautyHttp: hooks in order, the parser off the main thread, fail codes for notices and no answer. */
	@Test
	public void beautyHttpCallbackOrderAndFailCodes() throws Exception {
		final ServiceAPIInter api = new ServiceAPIInter(RuntimeEnvironment.getApplication());
		List<String> ok = run("info/softInfoXml/", api);
		// On success, start runs on the main thread and the parser on a worker, then stop and
		// success run back on main. The result is a JSONObject because the state was "000".
		assertEquals("[start@main, parse@worker, stop@main, success:JSONObject@main]", ok.toString());
		// a notice from the server: the error bean's message
		List<String> notice = run("user/getSettingInfo", api);
		// The settings call without a login gets a notice: parsing still runs on the worker, and
		// the failure arrives as code 1 carrying the server's message text.
		assertEquals("[start@main, parse@worker, stop@main, fail:1:请先登录@main]", notice.toString());
		String path = NetConnect.API_PATH;
		NetConnect.API_PATH = DEAD;
		try {
			List<String> none = run("info/softInfoXml/", api);
			// With no connection the parser never runs, and the failure is code 2 with a null
			// message.
			assertEquals("[start@main, stop@main, fail:2:null@main]", none.toString());
		} finally {
			NetConnect.API_PATH = path;
		}
		// With the active network cleared, send reports netfail and the event list shows no parse
		// step.
		offline();
		List<String> net = run("info/softInfoXml/", api);
		assertEquals("[start@main, stop@main, netfail@main]", net.toString());
	}

	/** Runs one GET through BeautyHttp.send and records each hook with its thread. */
	private static List<String> run(String url, final ServiceAPIInter api) throws Exception {
		// Hooks append to this list in the order they fire, each name followed by @main or
		// @worker.
		final List<String> events = new ArrayList<String>();
		// The calling thread stands for the main thread, and where() compares each hook's thread
		// against it.
		final Thread main = Thread.currentThread();
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		new BeautyHttp().send(screen, BeautyHttp.HTTP_METHOD.GET, url, new HashMap<String, String>(), new RequestCallBack() {
			private String where() {
				return Thread.currentThread() == main ? "@main" : "@worker";
			}

			@Override
			public void onStrtLoading() {
				events.add("start" + where());
			}

			@Override
			public void onStopLoading() {
				events.add("stop" + where());
			}

			@Override
			public void onNetFail() {
				events.add("netfail" + where());
			}

			@Override
			public Object onParserJson(String json) {
				events.add("parse" + where());
				try {
					// A "000" state yields the JSONObject and malformed JSON yields null. Any
					// other state is handed to ParserArrayList on the data field.
					if (new JSONObject(json).getString("state").equals("000")) {
						return new JSONObject(json);
					}
				} catch (Exception e) {
					return null;
				}
				return api.ParserArrayList(json, "data", CenterFragmentBean.class);
			}

			@Override
			public void onSuccess(Object result) {
				events.add("success:" + result.getClass().getSimpleName() + where());
			}

			@Override
			public void onFail(ResponerFailCode failCode) {
				events.add("fail:" + failCode.getCode() + ":" + failCode.getMessage() + where());
			}
		});
		// The wait ends once the last event is a terminal hook (success, fail or netfail); the
		// stop hook alone does not end it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				String last = events.isEmpty() ? "" : events.get(events.size() - 1);
				return last.startsWith("success") || last.startsWith("fail") || last.startsWith("netfail");
			}
		});
		return events;
	}

	/** The update check: the same version is no update, a failed check leaves nothing to show. */
	@Test
	public void updateCheckStates() throws Exception {
		// ISNEEDUPDATE is set and the version name cleared so the first screen has to ask the
		// server. The wait ends when a version name arrives.
		Constant.ISNEEDUPDATE = true;
		Constant.UPDATEVERSIONNAME = null;
		CenterSettingUpdateActivity first = Robolectric.buildActivity(CenterSettingUpdateActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Constant.UPDATEVERSIONNAME != null;
			}
		});
		// The server's record matches the installed version, so the check leaves ISNEEDUPDATE
		// false.
		assertFalse(Constant.ISNEEDUPDATE);
		// A second screen reads the stored result: the post button is hidden and the current
		// version is shown as the latest.
		CenterSettingUpdateActivity screen = Robolectric.buildActivity(CenterSettingUpdateActivity.class).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.tvPost).getVisibility());
		assertEquals("1.0(最新版)", ((TextView) screen.findViewById(R.id.update_old_version_number)).getText().toString());
		assertEquals("修复已知问题，提升稳定性。", ((TextView) screen.findViewById(R.id.update_new_version_detail)).getText().toString());

		// no answer: nothing to update, and the screen asks again next time
		Constant.ISNEEDUPDATE = true;
		Constant.UPDATEVERSIONNAME = null;
		String path = NetConnect.API_PATH;
		NetConnect.API_PATH = DEAD;
		try {
			// isNeedAppUpdate is called directly with the first activity as context. With no
			// answer it clears ISNEEDUPDATE and leaves the version name null.
			AppUpdateUtil.getUpdateManager().isNeedAppUpdate(first);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !Constant.ISNEEDUPDATE;
				}
			});
			assertNull(Constant.UPDATEVERSIONNAME);
		} finally {
			NetConnect.API_PATH = path;
		}
	}

	/** The update check at start: an older install is offered the update when the splash ends; its download runs. */
	@Test
	public void updateOfferedAtStart() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// Version code 0 makes the installed app older than the update record, and external
		// storage is reported as mounted for the download.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			openApp();
			final View[] download = new View[1];
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					// Each shown dialog that is still showing is searched for a view with the
					// download label, and download[0] keeps the match for the click.
					for (Dialog d : ShadowDialog.getShownDialogs()) {
						download[0] = d.isShowing() ? DealTest.withText(d.getWindow().getDecorView(), "下载更新") : null;
						if (download[0] != null) {
							return true;
						}
					}
					return false;
				}
			});
			// The click should end in an ACTION_VIEW start whose MIME type is the Android package
			// archive, which is the install request.
			download[0].performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					Intent next = shadowOf(app).peekNextStartedActivity();
					return next != null && Intent.ACTION_VIEW.equals(next.getAction());
				}
			});
			assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
		} finally {
			// ISNEEDUPDATE is static, so it is reset here for the tests that follow.
			Constant.ISNEEDUPDATE = false;
		}
	}

	/** Getui: each kind of message opens its own screen with its extras; the client id is kept. */
	@Test
	public void pushMessagesOpenTheirScreens() throws Exception {
		// Payload fields are colon-separated with the kind first. A topic_content push carries
		// only the id, so no finalLoaded extra is set.
		Intent content = pushed("topic_content:56:新话题");
		assertEquals(MiDetailActivity.class.getName(), content.getComponent().getClassName());
		assertEquals("56", content.getStringExtra("weibo_id"));
		assertFalse(content.hasExtra("finalLoaded"));
		// A four-field topic push has no last id and opens with finalLoaded true; the five-field
		// form below passes its fourth field as lastid.
		Intent shortTopic = pushed("topic:55:x:新回复");
		assertEquals("55", shortTopic.getStringExtra("weibo_id"));
		assertFalse(shortTopic.hasExtra("lastid"));
		assertTrue(shortTopic.getBooleanExtra("finalLoaded", false));
		Intent topic = pushed("topic:57:x:66:新回复");
		assertEquals("57", topic.getStringExtra("weibo_id"));
		assertEquals("66", topic.getStringExtra("lastid"));
		Intent diary = pushed("diary:77:x:88:日记有新评论");
		assertEquals(MiDailyDetailActivity.class.getName(), diary.getComponent().getClassName());
		assertEquals("77", diary.getStringExtra("nid"));
		assertEquals("88", diary.getStringExtra("lastid"));
		// A zixun push maps its second field to qid and its third to fromuid.
		Intent zixun = pushed("zixun:q1:501:医生回复了你");
		assertEquals(CenterMyZiXunChatActivity.class.getName(), zixun.getComponent().getClassName());
		assertEquals("q1", zixun.getStringExtra("qid"));
		assertEquals("501", zixun.getStringExtra("fromuid"));
		Intent hui = pushed("tehui:1001:特惠");
		assertEquals(HuiProdcutDetailActivity.class.getName(), hui.getComponent().getClassName());
		assertEquals("1001", hui.getStringExtra("hui"));
		// Any other first field is the notification text and the second is the class to open. Each
		// later field is a key,value pair put into the extras, so "id,11" becomes id=11.
		Intent any = pushed("有新活动:com.work.beauty.BannerActivity:id,11:title,春季美丽季");
		assertEquals(BannerActivity.class.getName(), any.getComponent().getClassName());
		assertEquals("11", any.getStringExtra("id"));
		assertEquals("春季美丽季", any.getStringExtra("title"));
		// Every push is read back from notification id 0, so this checks the text of the last one
		// posted.
		assertEquals("有新活动", shadowOf(notification()).getContentText().toString());

		// the SDK hands the client id when the main screen starts
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		// Initializing the push SDK on an activity should store the client id under cid in the
		// data preferences and in MainHolderActivity.GETUI_CLIENTID. Idling the main looper lets
		// that run.
		com.igexin.sdk.PushManager.getInstance().initialize(main);
		shadowOf(Looper.getMainLooper()).idle();
		String cid = main.getSharedPreferences("data", Context.MODE_PRIVATE).getString("cid", null);
		assertEquals(32, cid.length());
		assertEquals(cid, MainHolderActivity.GETUI_CLIENTID);
	}

	/**
	 * Sends the broadcast the push receiver listens for, with action code 10001 and the payload as
	 * UTF-8 bytes. It idles the main looper so the receiver runs, then returns the intent saved in
	 * the posted notification's PendingIntent.
	 */
	private static Intent pushed(String payload) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID");
		push.setPackage(app.getPackageName());
		push.putExtra("action", 10001);
		push.putExtra("payload", payload.getBytes("UTF-8"));
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(notification().contentIntent).getSavedIntent();
	}

	private static Notification notification() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/** Gotye chat: coming back to the service shows the earlier conversation, oldest first. */
	@Test
	public void chatShowsTheEarlierConversation() throws Exception {
		signUpAndLogin("13900000403");
		// Chat user names are the app prefix plus the user id. The service account is kefu02,
		// which is row 1, the second row of the list.
		String me = "美丽神器APP/" + CenterFragment.info.getUid();
		String kefu = "美丽神器APP/kefu02";
		ChatMainActivity first = openChat(1);
		((EditText) first.findViewById(R.id.gotye_btn_chat_edit)).setText("第一句");
		first.findViewById(R.id.chat_send_text_button).performClick();
		GotyeTextMessage reply = new GotyeTextMessage("r2", System.currentTimeMillis(), new GotyeUser(me), new GotyeUser(kefu));
		reply.setText("第二句");
		Gotye.deliver(reply);
		shadowOf(Looper.getMainLooper()).idle();
		first.onBackPressed();

		ChatMainActivity again = openChat(1);
		// A freshly opened chat screen starts empty, and the earlier messages load only after the
		// window gains focus.
		assertEquals("[]", InfraTest.chatRows(again).toString());
		again.onWindowFocusChanged(true);
		final ChatMainActivity screen = again;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return InfraTest.chatRows(screen).size() == 2;
			}
		});
		// Oldest first: the line sent earlier comes before the reply.
		assertEquals("[我:第一句, 客服:第二句]", InfraTest.chatRows(again).toString());
		again.onBackPressed();
	}

	/** ChatListActivity, a tap on the row, and the chat screen it starts. */
	private static ChatMainActivity openChat(int row) throws Exception {
		final Activity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.chat_list_listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
			}
		});
		// The row index is zero-based. The view argument is null, so only the position identifies
		// the tapped account.
		lv.performItemClick(null, row, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(list).peekNextStartedActivity() != null;
			}
		});
		return Robolectric.buildActivity(ChatMainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	/** OpenIM: the guest account fetched on the first start is read back on the next one. */
	@Test
	public void guestImAccountIsKeptForTheNextStart() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// the start asks the server for a guest account and stores it
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return UIHelper.getSP(app, "sp_openim_appkey") != null;
			}
		});
		String id = OpenIDInit.OpenID;
		// The guest id starts with "im". The password is only compared later, since its value
		// comes from the server.
		assertTrue(id, id.startsWith("im"));
		String pass = OpenIDInit.OpenPass;
		assertEquals("100001", OpenIDInit.OpenKeFuGoup);
		assertEquals("美丽神器客服", OpenIDInit.OpenTaoBaoID);
		// next start, with the server out of reach: the stored account is used
		OpenIDInit.OpenID = null;
		OpenIDInit.OpenPass = null;
		OpenIDInit.OpenKeFuGoup = null;
		OpenIDInit.OpenTaoBaoID = null;
		String path = NetConnect.API_PATH;
		NetConnect.API_PATH = DEAD;
		try {
			OpenIDInit.getFastOpenID(app);
		} finally {
			NetConnect.API_PATH = path;
		}
		assertEquals(id, OpenIDInit.OpenID);
		assertEquals(pass, OpenIDInit.OpenPass);
		assertEquals("100001", OpenIDInit.OpenKeFuGoup);
		assertEquals("美丽神器客服", OpenIDInit.OpenTaoBaoID);
	}

	/** Cache: offline with nothing cached gives nothing; a good answer is kept and read back offline. */
	@Test
	public void offlineCacheRules() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		String path = NetConnect.API_PATH;
		// nothing cached yet and no way out: nothing
		offline();
		NetConnect.API_PATH = DEAD;
		// With no network and no cache, handleMiTopicNewTagInfo returns null.
		assertNull(MyNetHelper.handleMiTopicNewTagInfo(app, "鼻部"));
		online();
		NetConnect.API_PATH = path;
		MyNetHelper.MiTopicNewQuanResult tag = MyNetHelper.handleMiTopicNewTagInfo(app, "鼻部");
		assertTrue(tag.item.size() > 0);
		// The key is the request name, the tag and a trailing space, and it must match the app's
		// key exactly. The test waits for the write because it can finish after the result is
		// returned.
		final String key = "miTopicNewQuanTag 鼻部 ";
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return CacheManager.getCacheManager(app).isHasCacheBykey(key);
			}
		});
		offline();
		NetConnect.API_PATH = DEAD;
		try {
			MyNetHelper.MiTopicNewQuanResult cached = MyNetHelper.handleMiTopicNewTagInfo(app, "鼻部");
			assertNotNull(cached);
			// Comparing the two as fastjson strings checks every serialized field rather than
			// object identity.
			assertEquals(JSON.toJSONString(tag), JSON.toJSONString(cached));
		} finally {
			NetConnect.API_PATH = path;
		}
		// a flash sale seen once opens offline from its cache
		online();
		// Opened online, the flash-sale screen shows three rows for s_id 2001, which fills its
		// cache before going offline.
		Intent sale = new Intent(app, HuiShangouDetailActvity.class).putExtra("s_id", "2001");
		final Activity seen = Robolectric.buildActivity(HuiShangouDetailActvity.class, sale).setup().get();
		final ListView rows = (ListView) seen.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getCount() == 3;
			}
		});
		offline();
		NetConnect.API_PATH = DEAD;
		try {
			Activity cachedSale = Robolectric.buildActivity(HuiShangouDetailActvity.class, sale).setup().get();
			assertEquals(3, ((ListView) cachedSale.findViewById(R.id.listview)).getCount());
		} finally {
			NetConnect.API_PATH = path;
			online();
		}
	}

	/**
	 * The NetworkInfo saved by offline(). online() puts it back, so without an earlier offline()
	 * it sets null.
	 */
	private static NetworkInfo network;

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	private static void online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(network);
	}

	/** The city database: lookups by letter, name, province and city; the list database round trip. */
	@Test
	public void localDatabaseQueries() throws Exception {
		final AddressActivity picker = Robolectric.buildActivity(AddressActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// 27 groups: one for hot cities and one for each letter A to Z, so G sits at index
				// 7.
				return picker.list.size() == 27;
			}
		});
		// a capital letter typed in the picker finds the same cities as the list's group
		List<String> g = picker.list.get(7).getList();
		((EditText) picker.findViewById(R.id.ed)).setText("G");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return picker.list.size() == 1 && "G".equals(picker.list.get(0).getSort());
			}
		});
		assertEquals(g, picker.list.get(0).getList());

		MySQLite sql = MySQLite.getInstance(picker);
		// getCityByName drops a trailing 市 and also accepts a bare name; an unknown city gives
		// null.
		assertEquals("广州", sql.getCityByName("广州市"));
		assertEquals("北京", sql.getCityByName("北京"));
		assertNull(sql.getCityByName("火星"));
		assertTrue(sql.getCityByProvince("广东").contains("广州"));
		assertTrue(sql.getDistrictByCity("北京").contains("朝阳区"));
		assertTrue(sql.getProvinces().contains("广东"));

		ListSQLite list = new ListSQLite(picker);
		// isFirst is true before anything is stored.
		assertTrue(list.isFirst());
		List<SortInfo> rows = new ArrayList<SortInfo>();
		for (String name : new String[] { "眼部", "鼻部" }) {
			SortInfo info = new SortInfo();
			// The ids come from the list size before each add, so they are 1 and 2.
			info.setId(String.valueOf(rows.size() + 1));
			info.setPid("0");
			info.setName(name);
			info.setSurl("s" + name);
			info.setBurl("b" + name);
			rows.add(info);
		}
		// Fresh ListSQLite instances read the rows back, so restore has to write them to the
		// database, and the order and the burl field survive.
		list.restore(rows);
		assertEquals("[眼部, 鼻部]", new ListSQLite(picker).getListString().toString());
		assertEquals("b鼻部", new ListSQLite(picker).getList().get(1).getBurl());
	}

	/**
	 * Crash handling: the main thread's handler hands a crash on to the default one; off line,
	 * logs are on and a crash while the app is in the background goes to the earlier default.
	 */
	@Test
	public void crashHandlingModes() throws Exception {
		// The default handler is replaced by one that records what it receives, and the old one is
		// put back in finally.
		final List<Throwable> passed = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				passed.add(e);
			}
		});
		try {
			// the start-up step that sets the main thread's handler
			DeprecatedLibraryUtil.initDeprecated(true);
			RuntimeException first = new RuntimeException("first");
			// The main thread's own handler is called directly. It must forward the crash to the
			// default handler, which leaves one recorded throwable.
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), first);
			assertEquals(1, passed.size());

			ShadowLog.clear();
			// initOnline(false) turns debug logging on, after which one net log writes exactly one
			// entry under the beauty tag.
			OnlineEnvironmentUtil.initOnline(false);
			assertTrue(BeautyLogUtil.DEBUG_LOG);
			Logg.NET(new JSONObject("{\"state\":\"000\"}"));
			assertEquals(1, ShadowLog.getLogsForTag("beauty").size());
			RuntimeException second = new RuntimeException("second");
			// A crash on another thread through the default handler reaches the recording handler
			// as the same object and starts no activity.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), second);
			assertEquals(2, passed.size());
			assertTrue(passed.get(1) == second);
			assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
			// initOnline(true) restores online mode, with logs off again for other tests.
			OnlineEnvironmentUtil.initOnline(true);
		}
	}

	private static byte[] readResource(String name) throws Exception {
		return readAll(InfraRulesTest.class.getResourceAsStream(name));
	}

	/**
	 * Reads the stream to its end in 4096-byte chunks, then closes it and returns every byte read.
	 */
	private static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}
}
