/*
 * Robolectric tests drive the app's home-screen activities through clicks and JavaScript bridge
 * calls. They check which activity each action starts and the extras it carries, the dialogs and
 * toasts that appear and, through NetConnect requests, what the server recorded. Work that
 * finishes later is awaited with waitFor, which polls a Callable, rather than asserted at once.
 * The logged-in user comes from signUpAndLogin and, in the follow and like test, from setting
 * CenterFragment.info directly, so the order of those assignments decides whose view a row shows.
 * Two private helpers at the end wrap the waits for a loaded sign-up event and for a toast text.
 */
package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.base.lib.repeat.RepeateWebViewActivity;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.net.NetConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** The rules the home jobs rest on: banner routing, the banner page's links and bridges, event sign-up, likes and follows, interests. */
public class HomeRulesTest extends AppTest {

	/** BannerModule opens what a banner links to: sign-up, topic event, flash sale, topic, deal, flash sale by id, else its page. */
	@Test
	public void bannerRoutingByLinkKind() throws Exception {
		// The activity serves only as the context whose started intents are captured;
		// getNextStartedActivity removes one intent per call, so each show is followed by exactly
		// one read.
		Activity from = Robolectric.buildActivity(TestActivity.class).setup().get();
		BannerModule banner = new BannerModule(from);
		// From the assertions: "3001" becomes the "id" extra, link kind "3" picks the sign-up
		// page, and the trailing false becomes canOperation false, while the seven-argument call
		// below yields canOperation true.
		banner.show("1", "报名", "7", "1001", "2001", "3", "3001", false);
		Intent open = shadowOf(from).getNextStartedActivity();
		assertEquals(BannerTopicSignActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3001", open.getStringExtra("id"));
		assertEquals("报名", open.getStringExtra("title"));
		assertFalse(open.getBooleanExtra("canOperation", true));
		banner.show("1", "晒图", "7", "1001", "2001", "4", "3002");
		open = shadowOf(from).getNextStartedActivity();
		assertEquals(BannerTopicSpecialActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3002", open.getStringExtra("id"));
		assertTrue(open.getBooleanExtra("canOperation", false));
		// Kind "2" opens the flash sale 2001 even though topic id 7 is set, so the kind outranks
		// the topic id.
		banner.show("1", "闪购", "7", "1001", "2001", "2", "0");
		open = shadowOf(from).getNextStartedActivity();
		assertEquals(HuiShangouDetailActvity.class.getName(), open.getComponent().getClassName());
		assertEquals("2001", open.getStringExtra("s_id"));
		// With kind "1" a non-zero topic id ("7") wins over deal 1001 and sale 2001.
		banner.show("1", "帖子", "7", "1001", "2001", "1", "0");
		open = shadowOf(from).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("7", open.getStringExtra("weibo_id"));
		// Topic id "0" counts as none, so the deal id 1001 is used ahead of sale 2001.
		banner.show("1", "特惠", "0", "1001", "2001", "1", "0");
		open = shadowOf(from).getNextStartedActivity();
		assertEquals(HuiProdcutDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1001", open.getStringExtra("hui"));
		// With both topic and deal ids at "0" the sale id 2002 is used, which is the flash sale by
		// id case.
		banner.show("1", "闪购", "0", "0", "2002", "1", "0");
		open = shadowOf(from).getNextStartedActivity();
		assertEquals(HuiShangouDetailActvity.class.getName(), open.getComponent().getClassName());
		assertEquals("2002", open.getStringExtra("s_id"));
		// ids that are not numbers count as none
		banner.show("11", "春季美丽季", "x", null, "", "1", "0");
		// With "x", null and "" all treated as none and kind "1", routing falls through to
		// BannerActivity, which carries the banner's own id and title.
		open = shadowOf(from).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("11", open.getStringExtra("id"));
		assertEquals("春季美丽季", open.getStringExtra("title"));
	}

	/** The community tab's banners open what they link to: an event, a flash sale by its own id, and the last cell the events list. */
	@Test
	public void communityBannersOpenTheirLinks() throws Exception {
		MainHolderActivity main = openApp();
		main.findViewById(R.id.llMi).performClick();
		final RecyclerView rv = (RecyclerView) main.findViewById(R.id.recyclerBanner);
		// The banner adapter is filled after the community tab (llMi) is clicked, so the test
		// polls until all four banners are present.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4;
			}
		});
		String[] opens = { BannerTopicSpecialActivity.class.getName(), BannerTopicSignActivity.class.getName(),
				HuiShangouDetailActvity.class.getName(), EventsActivity.class.getName() };
		for (int i = 0; i < opens.length; i++) {
			// Cells are created and bound by hand through the adapter, so each position's click
			// handler exists whatever the RecyclerView has laid out.
			RecyclerView.ViewHolder cell = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
			rv.getAdapter().bindViewHolder(cell, i);
			cell.itemView.findViewById(R.id.iv).performClick();
			Intent open = shadowOf(main).getNextStartedActivity();
			assertEquals(opens[i], open.getComponent().getClassName());
			// The third banner is the flash sale, and its s_id must be 2001.
			if (i == 2) {
				assertEquals("2001", open.getStringExtra("s_id"));
			}
		}
	}

	/** A banner with an address loads it, a picture banner goes to the browser, and bad bridge calls change nothing. */
	@Test
	public void bannerPageLinksAndBadBridgeCalls() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class);
		intent.putExtra("title", "活动");
		intent.putExtra("url", "http://m.example/act.html");
		// setup() takes the activity through create, start and resume, so the url extra is already
		// loaded into the WebView when the next line reads it.
		final BannerActivity page = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		final WebView web = (WebView) page.findViewById(R.id.web);
		assertEquals("http://m.example/act.html", shadowOf(web).getLastLoadedUrl());
		// The pay bridge gets JSON with only a remark and no id, and no activity may start.
		page.pay.pay("{\"remark\":\"没有编号\"}");
		assertNull(shadowOf(page).getNextStartedActivity());
		// After both bridge calls the page is expected to reply through a javascript: URL calling
		// interactive with result false, so the last loaded URL is polled.
		page.androidTehuiInfo.hui("{\"id\":\"1001\"}");
		assertNull(shadowOf(page).getNextStartedActivity());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "javascript:interactive('{\"result\":\"false\"}')".equals(shadowOf(web).getLastLoadedUrl());
			}
		});
		// a logged-in user is handed to the page at once
		UserInfo user = signUpAndLogin("13900002001");
		// The reply comes as a javascript:userinfo(...) URL, which must contain the logged-in
		// user's name, and no activity is started on the way.
		page.userInfo.getUserInfo();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl().startsWith("javascript:userinfo(");
			}
		});
		assertTrue(shadowOf(web).getLastLoadedUrl().contains(user.getUsername()));
		assertNull(shadowOf(page).getNextStartedActivity());

		// The same intent is reused, so url and title are kept; with pic set the page hands the
		// url to an ACTION_VIEW intent and finishes itself.
		intent.putExtra("pic", "1");
		Activity picture = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		Intent browser = shadowOf(picture).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://m.example/act.html", browser.getDataString());
		assertTrue(picture.isFinishing());
	}

	/** Sign-up asks a guest to log in, refuses a second entry, an event not begun and a user short of beans; cancelling costs nothing. */
	@Test
	public void eventSignUpRefusals() throws Exception {
		// The event is opened before any login. Waiting on info makes sure the event has loaded
		// before the sign button is tapped, and that tap then goes to LoginActivity.
		final BannerTopicSignActivity guest = HomeTest.openEvent(BannerTopicSignActivity.class, "3001", "免费体验官招募");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return guest.info != null;
			}
		});
		guest.findViewById(R.id.sign).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		final UserInfo user = signUpAndLogin("13900002101");
		final BannerTopicSignActivity sign = loadedEvent("3001");
		// cancelling the cost dialog signs nothing
		sign.findViewById(R.id.sign).performClick();
		// Dialogs are found by their message text. Cancelling first and confirming second, then
		// finding exactly one entry in the list, shows that the cancel added nothing.
		HomeTest.waitForDialog("参与本活动需要10美豆").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		sign.findViewById(R.id.sign).performClick();
		HomeTest.waitForDialog("参与本活动需要10美豆").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeTest.waitForDialog("报名成功");
		assertEquals(1, sign.list.size());
		// A second tap on the same event gives the already-signed-up toast instead of the cost
		// dialog.
		sign.findViewById(R.id.sign).performClick();
		waitForToast("您已报名参加本活动");

		// Event 3003 is refused with the not-yet-started toast.
		loadedEvent("3003").findViewById(R.id.sign).performClick();
		waitForToast("活动还未开始");

		// 10 beans are left and this event costs 20
		final BannerTopicSignActivity dear = loadedEvent("3002");
		dear.findViewById(R.id.sign).performClick();
		AlertDialog shortOf = HomeTest.waitForDialog("很抱歉,您的美豆不足,无法参加活动。");
		assertEquals("如何获得美豆", shortOf.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The positive button of the shortage dialog leads to the rules page.
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
		// read its h5title afterwards.
		shortOf.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent open = shadowOf(dear).peekNextStartedActivity();
				return open != null && RepeateWebViewActivity.class.getName().equals(open.getComponent().getClassName());
			}
		});
		assertEquals("积分规则", shadowOf(dear).getNextStartedActivity().getStringExtra("h5title"));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", user.getSessionid());
		// The server's jifen must still be 10, so the refused sign-up and the way to the rules
		// page took no beans.
		assertEquals(10, JSON.parseObject(new NetConnect().new_get("user/getinfo", map)).getJSONObject("data").getIntValue("jifen"));
	}

	/** Follows and likes on an event's topics: a guest's follow asks for a login and changes nothing; no follow on one's own post; a topic like reaches the server. */
	@Test
	public void likeAndFollowRules() throws Exception {
		final UserInfo author = signUpAndLogin("13900002201");
		// postTopic returns JSON text. Its weibo_id later tells topic/iszan which post to check,
		// and "3002" ties the post to that event.
		final String weiboId = JSON.parseObject(HomeTest.postTopic(author, "活动帖子", "", "3002", null)).getString("weibo_id");
		// With no user set, the rows are drawn as they are for a guest.
		CenterFragment.info = null;
		final BannerTopicSpecialActivity page = HomeTest.openEvent(BannerTopicSpecialActivity.class, "3002", "晒出你的美");
		final ListView lv = (ListView) page.findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Header and footer views are subtracted so only data rows are counted, and
				// exactly one is expected, the post above.
				return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1;
			}
		});
		View row = HomeTest.row(lv, 0);
		row.findViewById(R.id.tvFocus).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// The follow label is unchanged after the guest's tap.
		assertEquals("+ 关注", ((TextView) row.findViewById(R.id.tvFocus)).getText().toString());

		// the author sees no follow button on the post, and a like reaches the server
		final UserInfo liker = signUpAndLogin("13900002202");
		// The liker is logged in, but the row is drawn with the author as the current user. Rows
		// are fetched again after each change because a row reflects the user at the time it is
		// built.
		CenterFragment.info = author;
		row = HomeTest.row(lv, 0);
		assertEquals(View.GONE, row.findViewById(R.id.tvFocus).getVisibility());
		CenterFragment.info = liker;
		row = HomeTest.row(lv, 0);
		row.findViewById(R.id.zan).performClick();
		// The heart count shows 1 at once, and the poll then waits for topic/iszan to report the
		// like for this user and post.
		assertEquals("1", ((TextView) row.findViewById(R.id.tvHeartNum)).getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("sessionid", liker.getSessionid());
				map.put("contentid", weiboId);
				return "1".equals(JSON.parseObject(new NetConnect().new_get("topic/iszan", map)).getString("iszan"));
			}
		});
	}

	/** The interest picker keeps three chosen interests on top and the rest below; 全选 chooses all. */
	@Test
	public void interestPickerKeepsThreeOnTop() throws Exception {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		final GridView gv = (GridView) first.findViewById(R.id.gv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The picker loads eight interests before any click.
				return gv.getAdapter() != null && gv.getAdapter().getCount() == 8;
			}
		});
		// After the two clicks the "data" preferences hold three comma-joined choices under
		// focus_on and the other five under focus, which together make the eight shown.
		first.findViewById(R.id.tvOne).performClick();
		first.findViewById(R.id.tv).performClick();
		assertEquals("双眼皮,开眼角,隆鼻", first.getSharedPreferences("data", 0).getString("focus_on", null));
		assertEquals("祛斑,吸脂,瘦脸针,疤痕修复,祛眼袋", first.getSharedPreferences("data", 0).getString("focus", null));
	}

	/** Applying to be a top user asks a guest to log in and sends nothing. */
	@Test
	public void applyingAsAGuestAsksToLogIn() throws Exception {
		Activity daren = Robolectric.buildActivity(DarenActivity.class).setup().get();
		daren.findViewById(R.id.ivApply).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(daren).getNextStartedActivity().getComponent().getClassName());
		// The hidden progress view and the absence of any toast show that no request was started.
		assertEquals(View.GONE, daren.findViewById(R.id.llProgress).getVisibility());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the sign-up event with the given id under the title "活动" and returns only once its
	 * info has loaded.
	 */
	private static BannerTopicSignActivity loadedEvent(String id) throws Exception {
		final BannerTopicSignActivity sign = HomeTest.openEvent(BannerTopicSignActivity.class, id, "活动");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sign.info != null;
			}
		});
		return sign;
	}

	/**
	 * Polls until the latest toast's text equals text. A toast replaced by a later one no longer
	 * matches.
	 */
	private static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
