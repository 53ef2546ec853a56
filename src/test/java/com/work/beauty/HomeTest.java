/*
 * Robolectric tests that drive the app's start, home, event, search, first-run and top-user
 * screens and check both what they show and what the server then holds. Each test first builds its
 * data by calling the server directly through NetConnect with postDiary, postTopic and the
 * accounts signUpAndLogin returns, then opens activities and works their views. The rows of a list
 * are never read from the screen: row renders the adapter's view for a data position past the
 * headers, text flattens it into one string, and click taps it at the same position. Tests read
 * what the app starts from the shadow's record of started activities, which they consume in order.
 * Several tests set the static CenterFragment.info to null before they open a screen or tap a row.
 */
package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.mainfragment.MainFragment;
import com.work.beauty.adapter.MainHolderAdapter;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.broadcast.LoginBroadcastManager;
import com.work.beauty.broadcast.LogoutBroadcastManager;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.LinearListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Start and home (JOBS.md H*). */
public class HomeTest extends AppTest {

	/** H1: the launcher passes on to the main screen, the splash ends and the feed comes from the server. */
	@Test
	public void openTheAppReachesTheHomeFeed() throws Exception {
		// openApp comes from AppTest; listData is the feed the home fragment holds once openApp
		// returns.
		MainHolderActivity main = openApp();
		List<String> titles = new ArrayList<String>();
		for (MainListInfo row : main.mainFragment.listData) {
			titles.add(row.getTitle());
		}
		// The collected titles are the failure message, so a failing run shows what the feed held.
		assertTrue(titles.toString(), titles.contains("瘦脸针限时特惠"));
		// The adapter count includes header and footer rows, so both are taken off: one header,
		// ten data rows and one footer give 12 - 1 - 1 = 10, which must equal the number of feed
		// items.
		assertEquals(titles.size(), ((ListView) main.findViewById(R.id.lv)).getAdapter().getCount()
				- ((ListView) main.findViewById(R.id.lv)).getHeaderViewsCount()
				- ((ListView) main.findViewById(R.id.lv)).getFooterViewsCount());
		// a later run goes straight to the main screen
		Activity again = Robolectric.buildActivity(NewShowActivity.class).setup().get();
		// The launcher finishes itself at once on this second start because the app was already
		// opened once in this test.
		assertTrue(again.isFinishing());
		assertEquals(MainHolderActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// turning the phone recreates the main screen, which shows its feed again: the app goes on
		final ActivityController<MainHolderActivity> turned = Robolectric.buildActivity(MainHolderActivity.class).setup();
		// Both conditions are needed: the splash flag alone says nothing about data, and the list
		// alone can hold rows while the splash still covers it.
		Callable<Boolean> feedShown = new Callable<Boolean>() {
			public Boolean call() {
				// turned.get() is read on every call rather than once, because recreate replaces
				// the activity and the second wait must look at the new instance.
				ListView lv = (ListView) turned.get().findViewById(R.id.lv);
				return turned.get().welcomeIsOver && lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		};
		waitFor(feedShown);
		// recreate destroys and rebuilds the activity, as a rotation does, so the wait below
		// checks that the rebuilt screen loads its feed again.
		turned.recreate();
		waitFor(feedShown);
	}

	/** H2: the tabs switch pages, Me asks a guest to log in, Back and logging out go to the home tab. */
	@Test
	public void bottomTabsBackAndLogout() throws Exception {
		// The pager pages follow the tab order used below: 0 home, 1 llMi, 2 llhui, 3 Me.
		final MainHolderActivity main = openApp();
		final ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
		main.findViewById(R.id.llMi).performClick();
		assertEquals(1, vp.getCurrentItem());
		// The selected tab's text takes the colour QuickUtils.ui.setMainStyleColor returns, and
		// the tabs not selected take text_gray2.
		assertEquals(QuickUtils.ui.setMainStyleColor(), ((TextView) main.findViewById(R.id.tvMi)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.text_gray2),
				((TextView) main.findViewById(R.id.tvQuan)).getCurrentTextColor());
		// the community tab builds its page and loads it when first shown
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// miNew is the adapter's fragment for page 1; its root view is searched because
				// the page's rows live there, not in the activity's own layout.
				View page = ((MainHolderAdapter) vp.getAdapter()).miNew.getView();
				return page.findViewById(R.id.llMain).getVisibility() == View.VISIBLE
						&& text(page.findViewById(R.id.item1)).contains("双眼皮");
			}
		});
		// llhui selects page 2, which the login check below then expects to stay selected.
		main.findViewById(R.id.llhui).performClick();
		assertEquals(2, vp.getCurrentItem());
		// Me while logged out opens the login screen and stays where it was
		main.findViewById(R.id.llCenter).performClick();
		// With no logged-in user the Me tab starts the login screen instead of switching pages.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The pager stays on page 2, so tapping Me as a guest does not move away from the current
		// tab.
		assertEquals(2, vp.getCurrentItem());
		// Back on a tab other than home goes to page 0 and repaints its tab colour instead of
		// closing the activity.
		main.onBackPressed();
		assertEquals(0, vp.getCurrentItem());
		assertEquals(QuickUtils.ui.setMainStyleColor(), ((TextView) main.findViewById(R.id.tvQuan)).getCurrentTextColor());
		assertFalse(main.isFinishing());

		// Every call to signUpAndLogin in this class uses a phone number that no other test uses.
		signUpAndLogin("13900000201");
		main.findViewById(R.id.llCenter).performClick();
		// Once logged in, Me selects page 3.
		assertEquals(3, vp.getCurrentItem());
		// the unread badge, as unread messages show it
		main.findViewById(R.id.badge).setVisibility(View.VISIBLE);
		// The logout broadcast must move the pager back to page 0 and hide the badge that was made
		// visible just above.
		LogoutBroadcastManager.sendBroadcast(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return vp.getCurrentItem() == 0;
			}
		});
		assertEquals(View.GONE, main.findViewById(R.id.badge).getVisibility());
		// Back on the home tab leaves the app
		main.onBackPressed();
		// Back on the home tab is the only case here that finishes the activity.
		assertTrue(main.isFinishing());
	}

	/** H3: the quick menu's post, diary and consult ask a guest to log in, then go on to the screen. */
	@Test
	public void quickCreateMenuAsksToLogInThenGoesOn() throws Exception {
		// shadow is kept because every start below is read from its for-result record, one entry
		// per start.
		final MainHolderActivity main = openApp();
		ShadowActivity shadow = shadowOf(main);
		// starts are read below through the for-result record, which also holds the launcher's
		while (shadow.getNextStartedActivityForResult() != null) {
		}

		// llShort opens the quick menu whose container is main_up.
		main.findViewById(R.id.llShort).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_up).getVisibility());
		// The three menu buttons become visible only after a delay, so the test waits for them
		// rather than asserting at once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.ivLeft).getVisibility() == View.VISIBLE
						&& main.findViewById(R.id.ivRight).getVisibility() == View.VISIBLE
						&& main.findViewById(R.id.ivCenter2).getVisibility() == View.VISIBLE;
			}
		});
		// Back closes the menu
		main.onBackPressed();
		// Closing the menu also goes through a delay, so this waits for ivLeft to be hidden before
		// checking that Back did not finish the screen.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.ivLeft).getVisibility() != View.VISIBLE;
			}
		});
		// Back with the menu open only closes it; the activity keeps running.
		assertFalse(main.isFinishing());

		// The two arrays are read in parallel: button i must lead to screen targets[i]. The ids
		// are given as names and resolved at run time through getIdentifier.
		String[] buttons = { "ivLeft", "ivRight", "ivCenter2" };
		Class<?>[] targets = { NewTopicActivity.class, NDailyActivity.class, ConsultActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// The static is cleared at the start of each round, and the round then expects a login
			// prompt from the first tap.
			CenterFragment.info = null;
			// The menu is opened again at the start of each round before its button is tapped.
			main.findViewById(R.id.llShort).performClick();
			main.findViewById(main.getResources().getIdentifier(buttons[i], "id", main.getPackageName())).performClick();
			// The login screen is started for a result, so its record is taken here and its intent
			// is used later to deliver that result.
			ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
			// a login given up opens nothing
			shadow.receiveResult(login.intent, Activity.RESULT_CANCELED, null);
			// After a cancelled login the next record is null, so nothing else was started.
			assertEquals(null, shadow.getNextStartedActivityForResult());
			// after logging in the screen the button was for opens
			main.findViewById(main.getResources().getIdentifier(buttons[i], "id", main.getPackageName())).performClick();
			// The second tap again starts the login screen; its record is taken before the account
			// is made so the right intent is answered.
			login = shadow.getNextStartedActivityForResult();
			// The number is built from the round: rounds 0, 1 and 2 use 13900000300, 13900000301
			// and 13900000302.
			signUpAndLogin("1390000030" + i);
			// Answering with RESULT_OK on the same intent delivers the result to the request that
			// started the login, and the screen then starts the button's target.
			shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent());
			assertEquals(targets[i].getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
		}
		// logged in, the menu goes straight on
		main.findViewById(R.id.ivCenter2).performClick();
		// No reset of CenterFragment.info follows the last round, so this tap goes straight to the
		// consult screen without a login start.
		assertEquals(ConsultActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** H4: the home tab shows banners, hot items, specials, flash sales, deals, the feed, the start advert and the hint. */
	@Test
	public void homeFeedShowsItsSectionsAdvertAndHint() throws Exception {
		UserInfo author = signUpAndLogin("13900000401");
		// postDiary returns the server's raw JSON reply; its nid identifies the diary in the feed
		// below.
		String nid = JSON.parseObject(postDiary(author, "术后第一天，消肿中", "双眼皮")).getString("nid");
		// diaryPicture reuses the picture just uploaded with the diary, so this topic is sent with
		// has_pics set to "1".
		postTopic(author, "双眼皮恢复对比照", "双眼皮", null, diaryPicture(author));
		// Cleared after the setup logins and before the app is opened.
		CenterFragment.info = null;
		final MainHolderActivity main = openApp();
		final MainFragment home = main.mainFragment;
		// banners, one gallery page each
		assertEquals("[春季美丽季, 双眼皮特惠]", titlesOf(home.listTop));
		// headView is the header view the home fragment puts above its list; all the header
		// sections below are found inside it.
		ViewGroup gallery = (ViewGroup) home.headView.findViewById(R.id.gallery);
		assertEquals(4, ((ViewPager) gallery).getAdapter().getCount());
		// feed: the advert row and the diary row
		ListView lv = (ListView) main.findViewById(R.id.lv);
		// The feed text is built from a freshly rendered view of each data row, in list order.
		String feed = "";
		for (int i = 0; i < home.listData.size(); i++) {
			feed += text(row(lv, i));
		}
		// The whole feed text is the failure message.
		assertTrue(feed, feed.contains("术后第一天，消肿中") && feed.contains(author.getUsername()));
		assertEquals(View.VISIBLE, home.headView.findViewById(R.id.llDaily).getVisibility());
		// llContent is the part of a diary row that opens MiDailyActivity with the diary's nid as
		// an extra.
		row(lv, indexOfDiary(home.listData, nid)).findViewById(R.id.llContent).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MiDailyActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(nid, open.getStringExtra("nid"));
		// Row 0 is the advert row; its ivAd tap passes the deal id "1004" as the "hui" extra.
		row(lv, 0).findViewById(R.id.ivAd).performClick();
		assertEquals("1004", shadowOf(main).getNextStartedActivity().getStringExtra("hui"));
		// specials, from topics with pictures
		assertEquals(View.VISIBLE, home.headView.findViewById(R.id.llNew).getVisibility());
		// The section lists only topics with pictures, so it finds the topic posted above with the
		// diary picture.
		assertTrue(text(home.headView.findViewById(R.id.lvNew)).contains("双眼皮恢复对比照"));
		// flash sales running now
		ListView other = (ListView) home.headView.findViewById(R.id.lvOther);
		// The flash-sale list has exactly two entries.
		assertEquals(2, other.getAdapter().getCount());
		assertTrue(text(other.getAdapter().getView(0, null, other)).contains("已有126人抢购"));
		// A view built by getView carries the adapter's own click listener, so performClick on it
		// starts the detail screen without the list.
		other.getAdapter().getView(1, null, other).performClick();
		open = shadowOf(main).getNextStartedActivity();
		assertEquals(HuiShangouDetailActvity.class.getName(), open.getComponent().getClassName());
		// The second sale's id arrives as the "s_id" extra.
		assertEquals("2002", open.getStringExtra("s_id"));
		// hot items and deals
		final GridView pro = (GridView) home.headView.findViewById(R.id.gvPro);
		final GridView tehui = (GridView) home.headView.findViewById(R.id.gvTehui);
		// Both grids fill later than the rest of the header, so the wait needs non-null adapters
		// with 8 and 4 items.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pro.getAdapter() != null && pro.getAdapter().getCount() == 8 && tehui.getAdapter() != null
						&& tehui.getAdapter().getCount() == 4;
			}
		});
		// A hot-item cell shows only its name.
		assertEquals("双眼皮", text(pro.getAdapter().getView(0, null, pro)));
		// A deal cell's text ends with the price unit 元.
		assertTrue(text(tehui.getAdapter().getView(0, null, tehui)).endsWith("元"));
		// A GridView has no headers, so position 0 is the first item; the clicked view is null and
		// the id is 0.
		pro.performItemClick(null, 0, 0);
		open = shadowOf(main).getNextStartedActivity();
		assertEquals(MiTopicActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("双眼皮", open.getStringExtra("name"));
		// The first deal opens with "hui" set to "1005".
		tehui.performItemClick(null, 0, 0);
		assertEquals("1005", shadowOf(main).getNextStartedActivity().getStringExtra("hui"));
		// the start advert, once the splash is over; a tap opens its deal
		Dialog advert = ShadowDialog.getLatestDialog();
		// The start advert is the latest dialog and is still showing.
		assertTrue(advert.isShowing());
		((ViewGroup) advert.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Tapping the advert's content view closes the dialog before the deal screen starts.
		assertFalse(advert.isShowing());
		Intent deal = shadowOf(main).getNextStartedActivity();
		assertEquals(HuiProdcutDetailActivity.class.getName(), deal.getComponent().getClassName());
		// The advert carries its own deal id, "1003".
		assertEquals("1003", deal.getStringExtra("hui"));
		// the one-time hint goes away on a touch
		final View hint = main.findViewById(R.id.llHint);
		// The hint is shown on this first visit to the home tab.
		assertEquals(View.VISIBLE, hint.getVisibility());
		// The down event uses the current uptime for both its down and event times, at point (10,
		// 10) with no meta state; no up event is sent.
		long t = SystemClock.uptimeMillis();
		hint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The hint is gone only after the touch has been handled, so the test waits for GONE.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hint.getVisibility() == View.GONE;
			}
		});
	}

	/** H5: like and follow from a diary row reach the server; the row's author opens their page. */
	@Test
	public void likeFollowAndOpenTheAuthorFromAFeedRow() throws Exception {
		// author is final because the last check reads its uid.
		final UserInfo author = signUpAndLogin("13900000501");
		final String nid = JSON.parseObject(postDiary(author, "恢复得不错", "隆鼻")).getString("nid");
		CenterFragment.info = null;
		final MainHolderActivity main = openApp();
		final ListView lv = (ListView) main.findViewById(R.id.lv);
		// The row object is kept so that, after the reload, a different object for the same nid
		// proves the feed was fetched again.
		final MainListInfo before = main.mainFragment.listData.get(indexOfDiary(main.mainFragment.listData, nid));
		// a guest's like asks for a login and counts nothing
		View row = row(lv, indexOfDiary(main.mainFragment.listData, nid));
		// zan is the like button of the diary row.
		row.findViewById(R.id.zan).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The like count stays "0" when a guest taps it.
		assertEquals("0", ((TextView) row.findViewById(R.id.tvHeartNum)).getText().toString());
		// logging in, as the login screen announces it, reloads the feed for the user
		final UserInfo reader = signUpAndLogin("13900000502");
		// The broadcast is what makes the home screen load again with the new user's session.
		LoginBroadcastManager.sendBroadcast(main);
		// r != before compares references, so it is true only once the list holds freshly built
		// rows; the list must also be visible again.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (MainListInfo r : main.mainFragment.listData) {
					if (nid.equals(r.getNid())) {
						return r != before && lv.getVisibility() == View.VISIBLE;
					}
				}
				return false;
			}
		});
		// The index is looked up again because the reloaded feed may place the diary at another
		// position.
		int index = indexOfDiary(main.mainFragment.listData, nid);
		row = row(lv, index);
		TextView hearts = (TextView) row.findViewById(R.id.tvHeartNum);
		TextView follow = (TextView) row.findViewById(R.id.tvFocus);
		// The reloaded row starts with no like and no follow for the new reader.
		assertEquals("0", hearts.getText().toString());
		assertEquals("+ 关注", follow.getText().toString());
		// tvCity shows the author's city as the server sends it for this account.
		assertEquals("保密", ((TextView) row.findViewById(R.id.tvCity)).getText().toString());
		row.findViewById(R.id.zan).performClick();
		follow.performClick();
		// The count and the follow label change right after the taps, before anything is checked
		// on the server.
		assertEquals("1", hearts.getText().toString());
		assertEquals("已关注", follow.getText().toString());
		// the server keeps both, as a reload shows
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The reader's session is sent, so isZan and follow are that reader's own state
				// for the diary.
				JSONObject diary = diaryOfHomeBody(reader, nid);
				return "1".equals(diary.getString("isZan")) && "1".equals(diary.getString("zanNum"))
						&& "1".equals(diary.getString("follow"));
			}
		});
		// the row keeps its state when drawn again
		row = row(lv, index);
		// A freshly rendered row is built from the feed item, so it shows the like and follow kept
		// in the data, not just on the old view.
		assertEquals("1", ((TextView) row.findViewById(R.id.tvHeartNum)).getText().toString());
		assertEquals("已关注", ((TextView) row.findViewById(R.id.tvFocus)).getText().toString());
		// liking again takes it back
		row.findViewById(R.id.zan).performClick();
		// A second like on a liked row takes the count back from 1 to 0.
		assertEquals("0", ((TextView) row.findViewById(R.id.tvHeartNum)).getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The server must also drop the count back to "0".
				return "0".equals(diaryOfHomeBody(reader, nid).getString("zanNum"));
			}
		});
		// llMyHome opens the author's page with the author's uid in "intentuidid".
		row.findViewById(R.id.llMyHome).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(VTOtherCenterActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(author.getUid(), page.getStringExtra("intentuidid"));
	}

	/** H6: a banner's page shows its content, its JS bridges answer the page, and it can be shared. */
	@Test
	public void bannerPageShowsContentBridgesAndShares() throws Exception {
		// The banner screen reads its "id" and "title" extras; id 11 is the first banner of the
		// test data.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class);
		intent.putExtra("id", "11");
		intent.putExtra("title", "春季美丽季");
		final BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		final WebView web = (WebView) banner.findViewById(R.id.web);
		// The page body arrives through loadDataWithBaseURL once loading ends, so the test waits
		// for that call.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadDataWithBaseURL() != null;
			}
		});
		// data is the HTML given to loadDataWithBaseURL.
		assertEquals("<p>春季美丽季，精选项目限时优惠。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertEquals("春季美丽季", ((TextView) banner.findViewById(R.id.tvTitle)).getText().toString());
		// The object registered under the name "AndroidPay" must be the activity's own pay field,
		// checked by reference.
		assertTrue(shadowOf(web).getJavascriptInterface("AndroidPay") == banner.pay);
		// the page asks for the user: a guest logs in first, then the page gets the user
		banner.userInfo.getUserInfo();
		// Calling the bridge method directly stands in for the page's script; a guest gets the
		// login screen started for a result.
		ShadowActivity.IntentForResult login = shadowOf(banner).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		UserInfo user = signUpAndLogin("13900000601");
		// After a successful login the banner hands the user to the page by loading a javascript:
		// URL.
		shadowOf(banner).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf(web).getLastLoadedUrl();
				return url != null && url.startsWith("javascript:userinfo(");
			}
		});
		// The user JSON passed to userinfo carries the uid of the account just logged in.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"uid\":\"" + user.getUid() + "\""));
		// buying and opening a deal from the page
		banner.pay.pay("{\"id\":\"1001\",\"remark\":\"网页下单\"}");
		// The page's pay call starts the order screen for a result, with id and remark taken from
		// its JSON argument.
		Intent order = shadowOf(banner).getNextStartedActivityForResult().intent;
		assertEquals(HuiSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("1001", order.getStringExtra("id"));
		assertEquals("网页下单", order.getStringExtra("remark"));
		// The hui bridge reads the "hui" field of its JSON argument and passes it as the extra of
		// the same name.
		banner.androidTehuiInfo.hui("{\"hui\":\"1002\"}");
		assertEquals("1002", shadowOf(banner).getNextStartedActivityForResult().intent.getStringExtra("hui"));
		// The page is then called back through interactive with a JSON result of "true".
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "javascript:interactive('{\"result\":\"true\"}')".equals(shadowOf(web).getLastLoadedUrl());
			}
		});
		// sharing: the panel opens; Weibo isn't installed here
		banner.findViewById(R.id.llShare).performClick();
		// llShare opens the share panel llShareAll.
		assertEquals(View.VISIBLE, banner.findViewById(R.id.llShareAll).getVisibility());
		// With no Weibo app here, the test expects a toast and the panel closing.
		banner.findViewById(R.id.llWeibo).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "需要预先安装微博客户端哦~".equals(ShadowToast.getTextOfLatestToast())
						&& banner.findViewById(R.id.llShareAll).getVisibility() == View.GONE;
			}
		});
	}

	/** H7: signing up for an event costs beans after a confirmation, and puts the user on its list. */
	@Test
	public void signUpForAnEvent() throws Exception {
		UserInfo user = signUpAndLogin("13900000701");
		// openEvent builds the screen from an id and title, as the events list passes them.
		final BannerTopicSignActivity sign = openEvent(BannerTopicSignActivity.class, "3001", "免费体验官招募");
		// info is null until the event's details have loaded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return sign.info != null;
			}
		});
		assertEquals("免费体验官招募", ((TextView) sign.headView.findViewById(R.id.tvName)).getText().toString());
		// The countdown text starts with nine days remaining.
		assertTrue(((TextView) sign.headView.findViewById(R.id.timer)).getText().toString().startsWith("距结束 9天"));
		sign.findViewById(R.id.sign).performClick();
		// Signing up first shows a confirmation stating the cost of 10.
		AlertDialog cost = waitForDialog("参与本活动需要10美豆");
		cost.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming leads to the success dialog, after which the screen's own list holds the new
		// entry.
		waitForDialog("报名成功");
		assertEquals(1, sign.list.size());
		assertEquals(user.getUsername(), sign.list.get(0).getUsername());
		// the server has the entry and took the beans
		final BannerTopicSignActivity again = openEvent(BannerTopicSignActivity.class, "3001", "免费体验官招募");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return again.list.size() == 1;
			}
		});
		// An entry's id is the uid of the user who signed up.
		assertEquals(user.getUid(), again.list.get(0).getId());
		// After the 10-bean charge the user's balance reads 10.
		assertEquals(10, pointsOf(user));
		ListView lv = (ListView) again.findViewById(R.id.lv);
		assertTrue(text(row(lv, 0)).startsWith(user.getUsername()));
		CenterFragment.info = null;
		// click offsets the position by the header count, so 0 is the first entry.
		click(lv, 0);
		assertEquals(user.getUid(), shadowOf(again).getNextStartedActivity().getStringExtra("intentuidid"));
		// the footer row below the entries opens nothing
		lv.performItemClick(null, lv.getCount() - 1, 0);
		// The last position is the footer row below the entries, and tapping it starts nothing.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	/** H8: an event's topic page lists its posts, and a post made from it lands on the list. */
	@Test
	public void eventTopicPageListsAndTakesAPost() throws Exception {
		UserInfo author = signUpAndLogin("13900000801");
		// The topic is sent with no items, event id 3002 and no picture; its weibo_id is what the
		// detail screen must receive.
		String first = JSON.parseObject(postTopic(author, "第一张活动美照", "", "3002", null)).getString("weibo_id");
		final BannerTopicSpecialActivity page = openEvent(BannerTopicSpecialActivity.class, "3002", "晒出你的美");
		final ListView lv = (ListView) page.findViewById(R.id.lv);
		// Exactly one data row, the topic posted above, once headers and footers are taken off.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1;
			}
		});
		assertTrue(text(row(lv, 0)).contains("第一张活动美照"));
		click(lv, 0);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), open.getComponent().getClassName());
		// The row opens MiDetailActivity with the topic's weibo_id.
		assertEquals(first, open.getStringExtra("weibo_id"));
		// post to the event
		signUpAndLogin("13900000802");
		// The condition taps the post button on every poll until a start is recorded; peek leaves
		// the record in place for the get below.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				page.findViewById(R.id.topic).performClick();
				return shadowOf(page).peekNextStartedActivityForResult() != null;
			}
		});
		ShadowActivity.IntentForResult post = shadowOf(page).getNextStartedActivityForResult();
		// The event's id and title are handed to the new-topic screen as event_id and tag_name.
		assertEquals("3002", post.intent.getStringExtra("event_id"));
		assertEquals("晒出你的美", post.intent.getStringExtra("tag_name"));
		// The new-topic screen is built from the very intent the page sent, so it gets the same
		// extras.
		final NewTopicActivity topic = Robolectric.buildActivity(NewTopicActivity.class, post.intent).setup().get();
		((EditText) topic.findViewById(R.id.edContent)).setText("我的活动美照");
		topic.findViewById(R.id.llSend).performClick();
		// Posting to an event ends with a reward dialog, which is closed with its positive button.
		waitForDialog("参与成功,奖励20美豆").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return topic.isFinishing();
			}
		});
		// The page only sees the new post once the topic screen's result code and intent are
		// passed back to it by hand.
		shadowOf(page).receiveResult(post.intent, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list reloads to two data rows.
				return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 2;
			}
		});
		// The new post is listed first.
		assertTrue(text(row(lv, 0)).contains("我的活动美照"));
	}

	/** H9: the events screen lists running and coming events; a tap opens the event, a coming one read-only. */
	@Test
	public void eventsListRunningAndComing() throws Exception {
		Activity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		ViewGroup vp = (ViewGroup) events.findViewById(R.id.vp);
		// Page 0 of the pager holds the running events and page 1 the coming ones; both must
		// already be its children.
		final ListView now = (ListView) vp.getChildAt(0).findViewById(R.id.lv);
		final ListView coming = (ListView) vp.getChildAt(1).findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list must reach 4 entries for running events and 3 for coming ones.
				return now.getAdapter().getCount() == 4 && coming.getAdapter().getCount() == 3;
			}
		});
		// A row shows only its time left.
		assertEquals("9天23小时", text(row(now, 0)));
		assertEquals("4天23小时", text(row(coming, 0)));
		click(now, 0);
		Intent open = shadowOf(events).getNextStartedActivity();
		assertEquals(BannerTopicSignActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3001", open.getStringExtra("id"));
		// A running event opens with canOperation true.
		assertTrue(open.getBooleanExtra("canOperation", false));
		click(now, 1);
		open = shadowOf(events).getNextStartedActivity();
		// The second running event is a topic event, so it opens BannerTopicSpecialActivity.
		assertEquals(BannerTopicSpecialActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("3002", open.getStringExtra("id"));
		click(coming, 0);
		open = shadowOf(events).getNextStartedActivity();
		assertEquals("3003", open.getStringExtra("id"));
		// The default passed is true, so false here means the extra was set to false for the
		// coming event.
		assertFalse(open.getBooleanExtra("canOperation", true));
		// a coming event's page hides the sign-up button
		Activity sign = Robolectric.buildActivity(BannerTopicSignActivity.class, open).setup().get();
		// With canOperation false the sign-up button is GONE.
		assertEquals(View.GONE, sign.findViewById(R.id.sign).getVisibility());
	}

	/** H10: a search fills the topic, diary, institution and doctor pages. */
	@Test
	public void searchTopicsDiariesInstitutionsDoctors() throws Exception {
		UserInfo author = signUpAndLogin("13900001001");
		// The topic and the diary are both tagged 双眼皮 and both contain the search word 北京.
		String weiboId = JSON.parseObject(postTopic(author, "北京做的双眼皮", "双眼皮", null, null)).getString("weibo_id");
		String nid = JSON.parseObject(postDiary(author, "北京双眼皮日记", "双眼皮")).getString("nid");
		CenterFragment.info = null;
		final MiMainSearchActivity search = Robolectric.buildActivity(MiMainSearchActivity.class).setup().get();
		EditText ed = (EditText) search.findViewById(R.id.edSearch);
		ed.setText("北京");
		// onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
		ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final ViewGroup vp = (ViewGroup) search.findViewById(R.id.vp);
		// All four result pages must have shown either a list or their no-result panel.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return searched(vp, 0) && searched(vp, 1) && searched(vp, 2) && searched(vp, 3);
			}
		});
		AdapterView<?> topics = (AdapterView<?>) vp.getChildAt(0).findViewById(R.id.lv);
		// The diary page's list has the id mlv, which searched also uses for page 1.
		AdapterView<?> diaries = (AdapterView<?>) vp.getChildAt(1).findViewById(R.id.mlv);
		AdapterView<?> institutions = (AdapterView<?>) vp.getChildAt(2).findViewById(R.id.lv);
		assertEquals("北京做的双眼皮|双眼皮", text(row(topics, 0)));
		// A diary row starts with the author's name and the day label for day 1.
		assertTrue(text(row(diaries, 0)), text(row(diaries, 0)).startsWith(author.getUsername() + "|第1天|"));
		View ins = row(institutions, 0);
		// The institution row shows its name and address.
		assertEquals("北京美丽整形医院|北京市朝阳区建国路88号", text(ins));
		// a doctor search finds by name; no doctor is called 北京
		assertEquals(View.VISIBLE, vp.getChildAt(3).findViewById(R.id.llNoData).getVisibility());
		click(topics, 0);
		assertEquals(weiboId, shadowOf(search).getNextStartedActivity().getStringExtra("weibo_id"));
		// the diary page shows two entries a row
		((ViewGroup) ((ViewGroup) row(diaries, 0)).getChildAt(0)).getChildAt(0).performClick();
		// Each diary row holds two entries; the first child of the row's first cell is the first
		// entry, and tapping it opens MiDailyActivity with its nid.
		Intent diary = shadowOf(search).getNextStartedActivity();
		assertEquals(MiDailyActivity.class.getName(), diary.getComponent().getClassName());
		assertEquals(nid, diary.getStringExtra("nid"));
		click(institutions, 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(MiInsDetailNewActivity.class.getName(), open.getComponent().getClassName());
		// The institution opens MiInsDetailNewActivity with id 301.
		assertEquals("301", open.getStringExtra("id"));
		ed.setText("王丽华");
		// A search by a doctor's name fills page 3 with that doctor.
		ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AdapterView<?> doctors = (AdapterView<?>) vp.getChildAt(3).findViewById(R.id.lv);
				return doctors.getCount() > 1 && text(row(doctors, 0)).startsWith("王丽华");
			}
		});
	}

	/** H11: the first-run picker saves the chosen interests and goes on to the main screen. */
	@Test
	public void firstRunPickerSavesTheChosenInterests() throws Exception {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		final GridView gv = (GridView) first.findViewById(R.id.gv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The picker offers exactly 8 items.
				return gv.getAdapter() != null && gv.getAdapter().getCount() == 8;
			}
		});
		assertEquals("双眼皮", text(gv.getAdapter().getView(0, null, gv)));
		// Taps toggle: item 3 is tapped twice and ends unselected, so items 0 and 2 remain, saved
		// below as "双眼皮,隆鼻".
		click(gv, 0);
		click(gv, 2);
		click(gv, 3);
		click(gv, 3);
		// tv is the confirm button; it saves the choice, starts the main screen and finishes the
		// picker.
		first.findViewById(R.id.tv).performClick();
		assertTrue(first.isFinishing());
		assertEquals(MainHolderActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		// The chosen names are joined with commas, in item order, under "focus_on" in the "data"
		// preferences; "focus" is stored as an empty string.
		assertEquals("双眼皮,隆鼻", first.getSharedPreferences("data", 0).getString("focus_on", null));
		assertEquals("", first.getSharedPreferences("data", 0).getString("focus", null));
		// a later login hands them to the server
		UserInfo user = signUpAndLogin("13900001101");
		CenterFragment.info = null;
		// A new login screen is used so that this login, with the saved choice in preferences, is
		// what sends it.
		final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edUser)).setText(user.getPhone());
		((EditText) login.findViewById(R.id.edPwd)).setText("123456");
		// Every account made by signUpAndLogin is logged in with the password 123456 here.
		login.findViewById(R.id.tvLogin).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", user.getUid());
		String names = "";
		// Each followed item's name is appended with a trailing comma, so two items give
		// "双眼皮,隆鼻,".
		for (Object o : JSON.parseObject(new NetConnect().new_get("items/getMyFollow", map)).getJSONArray("data")) {
			names += ((JSONObject) o).getString("name") + ",";
		}
		assertEquals("双眼皮,隆鼻,", names);
	}

	/** H12: the specials list shows topics with pictures; a tap opens the topic. */
	@Test
	public void specialsListOpensATopic() throws Exception {
		UserInfo author = signUpAndLogin("13900001201");
		// The diary's picture is reused by the first topic below; the second topic has no picture.
		postDiary(author, "鼻综合术后日记", "隆鼻");
		String weiboId = JSON.parseObject(postTopic(author, "鼻综合术后三个月", "隆鼻", null, diaryPicture(author))).getString("weibo_id");
		postTopic(author, "没有图片的帖子", "隆鼻", null, null);
		Activity specials = Robolectric.buildActivity(SpecialActivity.class).setup().get();
		final ListView lv = (ListView) specials.findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the topic with a picture is listed, so there is exactly one data row.
				return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1;
			}
		});
		assertTrue(text(row(lv, 0)).contains("鼻综合术后三个月"));
		click(lv, 0);
		assertEquals(weiboId, shadowOf(specials).getNextStartedActivity().getStringExtra("weibo_id"));
	}

	/** H13: recommended topics come grouped by day, newest first; a tap opens the topic. */
	@Test
	public void recommendedTopicsByDay() throws Exception {
		UserInfo author = signUpAndLogin("13900001301");
		// Posted first, so this topic is the older one.
		postTopic(author, "较早的推荐帖", "隆鼻", null, null);
		String weiboId = JSON.parseObject(postTopic(author, "最新的推荐帖", "隆鼻", null, null)).getString("weibo_id");
		final RecommandActivity recommand = Robolectric.buildActivity(RecommandActivity.class).setup().get();
		final ListView lv = (ListView) recommand.findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The test waits for at least two items and a visible list.
				return recommand.listData.size() >= 2 && lv.getVisibility() == View.VISIBLE;
			}
		});
		View first = row(lv, 0);
		// The first row ends with the newest topic's text.
		assertTrue(text(first), text(first).endsWith("|最新的推荐帖"));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tvTime).getVisibility());
		// Of two rows from the same day, only the first shows the day heading tvTime.
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.tvTime).getVisibility());
		// vg1 is the clickable part of the row that opens the topic.
		first.findViewById(R.id.vg1).performClick();
		assertEquals(weiboId, shadowOf(recommand).getNextStartedActivity().getStringExtra("weibo_id"));
	}

	/** H14: top users can be followed and opened, and a user can apply to be one. */
	@Test
	public void topUsersFollowAndApply() throws Exception {
		final UserInfo star = signUpAndLogin("13900001401");
		postDiary(star, "达人的日记", "祛斑");
		// The fan logs in last, so the top-user screen acts as the fan.
		final UserInfo fan = signUpAndLogin("13900001402");
		final Activity daren = Robolectric.buildActivity(DarenActivity.class).setup().get();
		final ListView lv = (ListView) daren.findViewById(R.id.lv);
		// A one-element array lets the callable store the row it found, since an anonymous class
		// can only read final locals.
		final int[] at = { -1 };
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The loop stops before the footers' positions are reached only as far as the
				// header count is subtracted; when several rows match, the last one wins.
				for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount(); i++) {
					if (text(row(lv, i)).startsWith(star.getUsername() + "|")) {
						at[0] = i;
					}
				}
				return at[0] >= 0;
			}
		});
		View row = row(lv, at[0]);
		// A row's text is the user's name followed by the follow label.
		assertEquals(star.getUsername() + "|+ 关注", text(row));
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv1).getVisibility());
		// iv2 stays INVISIBLE, keeping its space in the row.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.iv2).getVisibility());
		row.findViewById(R.id.flFocus).performClick();
		// The row is rendered again on each poll because the label changes only after the server
		// answers.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(row(lv, at[0])).equals(star.getUsername() + "|已关注");
			}
		});
		// The server must record that the fan follows the star.
		assertTrue(follows(fan, star.getUid()));
		row(lv, at[0]).findViewById(R.id.llHome).performClick();
		// llHome opens the star's page with their uid in "intentuidid".
		assertEquals(star.getUid(), shadowOf(daren).getNextStartedActivity().getStringExtra("intentuidid"));
		daren.findViewById(R.id.ivApply).performClick();
		// The first application succeeds with a dialog.
		waitForDialog("申请达人成功");
		// a second application is refused with the server's notice
		daren.findViewById(R.id.ivApply).performClick();
		// A second application is refused with a toast carrying the server's notice.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "您已提交过申请,请耐心等待审核".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** H15: the test screen shows the text it is given. */
	@Test
	public void testScreenShowsItsText() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
		intent.putExtra("test", "推送内容");
		Activity test = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
		// The "test" extra is shown as-is in tv.
		assertEquals("推送内容", ((TextView) test.findViewById(R.id.tv)).getText().toString());
	}

	// helpers

	/** The texts of the visible TextViews under a view, joined with "|". */
	static String text(View v) {
		// Collects the texts first, then joins them.
		List<String> out = new ArrayList<String>();
		texts(v, out);
		StringBuilder sb = new StringBuilder();
		for (String s : out) {
			// The separator goes before every text but the first, so one text gives no "|" and an
			// empty list gives "".
			sb.append(sb.length() == 0 ? "" : "|").append(s);
		}
		return sb.toString();
	}

	/**
	 * Walks the tree depth-first in child order.
	 */
	private static void texts(View v, List<String> out) {
		// A view that is GONE or INVISIBLE is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Any TextView subclass counts, such as EditText or Button; empty texts are left out, so
		// no empty field appears between separators.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		// A LinearListView's children are walked one by one.
		if (v instanceof LinearListView) {
			LinearListView l = (LinearListView) v;
			for (int i = 0; i < l.getChildCount(); i++) {
				texts(l.getChildAt(i), out);
			}
		} else if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			// Other ViewGroups are walked too, but not AdapterViews, so a list nested in a row
			// adds none of its rows; such lists are read with row.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** A search page has shown its result: its list or its no-result panel. */
	private static boolean searched(ViewGroup vp, int page) {
		// A page the pager has not created yet counts as not searched.
		if (vp.getChildCount() <= page) {
			return false;
		}
		View p = vp.getChildAt(page);
		// Page 1 is the diary page with the list id mlv; the other pages use lv.
		View list = p.findViewById(page == 1 ? R.id.mlv : R.id.lv);
		return list.getVisibility() == View.VISIBLE || p.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE;
	}

	/** A tap on a list's data row i, at the position the list gives it. */
	static void click(AdapterView<?> lv, int i) {
		// Only a ListView has header rows; a GridView or other AdapterView gives 0.
		int headers = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
		// The tapped view is a freshly rendered row and the id is 0; the position includes the
		// headers, as the list's own listener sees it.
		lv.performItemClick(row(lv, i), headers + i, 0);
	}

	/** The view a list draws for its data row i (after its headers). */
	static View row(AdapterView<?> lv, int i) {
		// Same offset as click, so row i and click i refer to the same data row.
		int headers = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
		// convertView is null, so every call builds a new view that is not attached to the list; a
		// change seen on one call's view is only seen again through the adapter's data.
		return ((android.widget.Adapter) lv.getAdapter()).getView(headers + i, null, (ViewGroup) lv);
	}

	/**
	 * Each banner is cast to MainBannerInfo; the result is a list's toString, such as "[a, b]".
	 */
	private static String titlesOf(List<? extends Object> banners) {
		List<String> out = new ArrayList<String>();
		for (Object b : banners) {
			out.add(((com.work.beauty.bean.MainBannerInfo) b).getTitle());
		}
		return out.toString();
	}

	/**
	 * Returns the first row whose nid matches.
	 */
	private static int indexOfDiary(List<MainListInfo> rows, String nid) {
		for (int i = 0; i < rows.size(); i++) {
			if (nid.equals(rows.get(i).getNid())) {
				return i;
			}
		}
		// A missing diary fails the test with an AssertionError naming the nid.
		throw new AssertionError("no diary " + nid + " in the feed");
	}

	/** The diary row of the home feed as the server gives it to a user. */
	private static JSONObject diaryOfHomeBody(UserInfo user, String nid) {
		// Only page 1 of the home body is read, with the given user's session.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", "1");
		map.put("sessionid", user.getSessionid());
		for (Object o : JSON.parseObject(new NetConnect().new_get("index/getNewHomeBody", map)).getJSONObject("data")
				.getJSONArray("reality")) {
			if (nid.equals(((JSONObject) o).getString("nid"))) {
				return (JSONObject) o;
			}
		}
		// A diary not on page 1 gives null.
		return null;
	}

	private static int pointsOf(UserInfo user) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", user.getSessionid());
		// jifen is read as an int from the user's info.
		return JSON.parseObject(new NetConnect().new_get("user/getinfo", map)).getJSONObject("data").getIntValue("jifen");
	}

	private static boolean follows(UserInfo user, String uid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", user.getSessionid());
		map.put("followuser", uid);
		map.put("type", "8");
		// The follow state is "1" when the session's user follows uid.
		return "1".equals(JSON.parseObject(new NetConnect().new_get("sns/getstate", map)).getString("follow"));
	}

	static <T extends Activity> T openEvent(Class<T> screen, String id, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		// The screen is built, started and resumed by setup before it is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits until the latest dialog is an alert with this message. */
	static AlertDialog waitForDialog(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The latest dialog must be an AlertDialog and still showing.
				Dialog d = ShadowDialog.getLatestDialog();
				return d instanceof AlertDialog && d.isShowing()
						&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
			}
		});
		// The dialog checked last is returned so the caller can press its buttons.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Posts a public diary entry with one tagged item and a picture, as the diary screens send it. */
	static String postDiary(UserInfo user, String content, String item) throws Exception {
		NetConnect nc = new NetConnect();
		HashMap<String, String> cat = new HashMap<String, String>();
		cat.put("sessionid", user.getSessionid());
		cat.put("title", "我的美人记");
		cat.put("is", "1");
		// First a diary category is made, with is "1", and its ncid is read from the "return"
		// object of the reply.
		String ncid = JSON.parseObject(nc.new_post("diary/addNoteCategory", cat)).getJSONObject("return").getString("ncid");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sessionid", user.getSessionid());
		map.put("ncid", ncid);
		map.put("content", content);
		map.put("item_name", item);
		// The price and the x and y values are fixed for every diary posted here.
		map.put("item_price", "3000");
		map.put("x", "30");
		map.put("y", "40");
		// Each diary gets its own file, whose contents depend on the diary's text.
		map.put("diaryPic", picture(content));
		// The raw reply is returned; callers parse nid from it.
		return nc.new_upload("diary/saveUserDiary", map);
	}

	/** Posts a topic as the new-topic screen sends it, with an already uploaded picture if picture is not null. */
	static String postTopic(UserInfo user, String content, String items, String eventId, String picture) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sessionid", user.getSessionid());
		map.put("content", content);
		map.put("items", items);
		// event_id is sent only for a post to an event.
		if (eventId != null) {
			map.put("event_id", eventId);
		}
		// has_pics is "1" exactly when a picture key is given, which is then sent as key1.
		map.put("has_pics", picture != null ? "1" : "0");
		if (picture != null) {
			map.put("key1", picture);
		}
		// The raw reply is returned; callers parse weibo_id from it.
		return new NetConnect().new_upload("topic/addTopicWithPics/", map);
	}

	/** The picture key of the user's newest diary entry, as its address on the server names it. */
	static String diaryPicture(UserInfo user) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", user.getUid());
		map.put("page", "1");
		// Reads the first diary on page 1 of the user's diaries, the one posted last.
		String url = JSON.parseObject(new NetConnect().new_get("diary/getUserDiary", map)).getJSONArray("data").getJSONObject(0)
				.getString("imgurl");
		// Keeps what follows "/img/" in the address, skipping its 5 characters: ".../img/ab.png"
		// gives "ab.png".
		return url.substring(url.lastIndexOf("/img/") + 5);
	}

	/** A small PNG file, different for each text. */
	private static File picture(String seed) throws Exception {
		// The file is made in the system's temporary folder with a .png suffix.
		File f = File.createTempFile("home", ".png");
		FileOutputStream out = new FileOutputStream(f);
		// The same eight bytes start every file.
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		// The seed's UTF-8 bytes follow, so different texts give different file contents.
		out.write(seed.getBytes("UTF-8"));
		out.close();
		// The file is removed when the JVM exits.
		f.deleteOnExit();
		return f;
	}
}
