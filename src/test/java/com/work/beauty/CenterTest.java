/*
 * Drives the user-centre screens end to end under Robolectric, against the server that NetConnect
 * calls. Each test signs users up with signUpAndLogin from AppTest and seeds posts, diaries,
 * follows, comments or bookings through api. It then builds the screen under test and polls with
 * waitFor until the views loaded in the background match, before asserting on views, started
 * intents, dialogs and toasts. Several tests read server state back through api to confirm that a
 * tap really changed it. The static CenterFragment.info is shared by all tests; where the user
 * under test was not the last one signed up, the test reassigns it to that user before building a
 * screen.
 */
package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.fragment.center.CenterBaseFansActivity;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.message.NewMessageActivity;
import com.work.beauty.fragment.v2.center.BaseOtherCenterFragment;
import com.work.beauty.fragment.v2.center.V2CenterCommentActivity;
import com.work.beauty.fragment.v2.center.V2CenterPraiseActivity;
import com.work.beauty.fragment.v2.center.V2CommentPostFragment;
import com.work.beauty.fragment.v2.center.V2PraiseMeFragment;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.pulltorefresh.PullToRefreshGridView;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** The user centre (JOBS.md A11-A22). */
public class CenterTest extends AppTest {

	/** A11: the Me tab shows the user and opens the own home page with its diaries and posts. */
	@Test
	public void meTabOpensTheOwnHomePage() throws Exception {
		// The nickname expected below, 用户0001, matches the last four digits of this phone number;
		// the other tests rely on the same pattern.
		UserInfo me = signUpAndLogin("13722000001");
		// One post and one diary should give the home page a count of (1) for each, which is
		// polled for further down.
		api("topic/addTopicWithPics/", me, "content", "我的第一篇美帖");
		String ncid = newDiary(me, "我的双眼皮日记")[0];
		final MainHolderActivity main = openApp();
		main.findViewById(R.id.llCenter).performClick();
		final View center = centerView(main);
		assertEquals("用户0001", ((TextView) center.findViewById(R.id.tvName)).getText().toString());

		center.findViewById(R.id.llHome).performClick();
		// getNextStartedActivity pops the intent recorded by the click, so the home page below is
		// built from exactly that intent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CenterMyHomePageActivity.class.getName(), next.getComponent().getClassName());
		final CenterMyHomePageActivity home = Robolectric.buildActivity(CenterMyHomePageActivity.class, next).setup().get();
		// Both counts arrive from the server after setup, so the test polls until they read (1)
		// before touching the grid.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "(1)".equals(text(home, R.id.home_meitie_mulu_num)) && "(1)".equals(text(home, R.id.home_meiren_mulu_num));
			}
		});
		assertEquals("我的个人中心", text(home, R.id.tvTitle));
		// the diary grid starts with the "new diary" cell
		AbsListView grid = (AbsListView) home.findViewById(R.id.meiren_gv);
		// Two cells are expected: the leading new-diary cell plus the one diary created above.
		// That is why the click uses position 1 and expects that diary's ncid.
		assertEquals(2, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(1);
		Intent diary = shadowOf(home).getNextStartedActivity();
		assertEquals(MiDailyForCenterActivity.class.getName(), diary.getComponent().getClassName());
		assertEquals(ncid, diary.getStringExtra("ncid"));

		home.findViewById(R.id.goto_meitie_list).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		final CenterMyHomeMeiTieListActivity posts = Robolectric.buildActivity(CenterMyHomeMeiTieListActivity.class, more).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(posts) == 1;
			}
		});
	}

	/** A12: another user's page; follow, then unfollow through the action sheet. */
	@Test
	public void followAndUnfollowAnotherUser() throws Exception {
		final UserInfo other = signUpAndLogin("13722000002");
		api("topic/addTopicWithPics/", other, "content", "别人的美帖");
		UserInfo me = signUpAndLogin("13722000003");
		// The page is opened for the other user, chosen by uid.
		Intent intent = new Intent().putExtra(VTOtherCenterActivity.INTENTUIDID, other.getUid());
		final VTOtherCenterActivity page = Robolectric.buildActivity(VTOtherCenterActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Tab 1 of this page lists posts, so the other user's single post gives one row;
				// rowsOf returns -1 until that tab has a list.
				return "用户0002".equals(text(page, R.id.other_center_nicename)) && rowsOf(page, 1) == 1;
			}
		});
		// tabs joins the tab texts with '|', so this checks for a count line of 1 above the posts
		// label; the message argument prints every tab text on failure.
		assertTrue(tabs(page), tabs(page).contains("1\n美帖"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.other_center_guanzhu).getVisibility());
		// my visit is recorded
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The visitor count is read as CenterFragment.info and polled, because it may not
				// be updated by the time the page first shows.
				return "1".equals(api("diary/getVisitorV2", CenterFragment.info, "touid", other.getUid()).getString("Num"));
			}
		});

		page.findViewById(R.id.other_center_guanzhu).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(R.id.other_center_cancelgaunzhu).getVisibility() == View.VISIBLE;
			}
		});
		// Type 8 is used for following here and in the other tests; follow reads 1 after following
		// and 0 after unfollowing.
		assertEquals("1", api("sns/getstate", me, "followuser", other.getUid(), "type", "8").getString("follow"));
		// the fans tab counts me and lists me
		assertTrue(tabs(page), tabs(page).contains("1\n粉丝"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Tab 2 lists fans; after the follow it should hold one row, for me.
				return rowsOf(page, 2) == 1;
			}
		});

		page.findViewById(R.id.other_center_cancelgaunzhu).performClick();
		// Running the main looper's pending tasks lets the action sheet show before the latest
		// dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// 取消关注 is the sheet's unfollow entry; clickText taps every view whose text equals it
		// exactly.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(R.id.other_center_guanzhu).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("0", api("sns/getstate", me, "followuser", other.getUid(), "type", "8").getString("follow"));
		assertTrue(tabs(page), tabs(page).contains("0\n粉丝"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rowsOf(page, 2) == 0;
			}
		});
	}

	/** A13: my fans list, following a fan back from the row button, beside a fan followed already. */
	@Test
	public void fansListFollowsAFanBack() throws Exception {
		UserInfo followed = signUpAndLogin("13722000017");
		UserInfo fan = signUpAndLogin("13722000004");
		UserInfo me = signUpAndLogin("13722000005");
		api("sns/add", followed, "followuser", me.getUid(), "type", "8");
		api("sns/add", fan, "followuser", me.getUid(), "type", "8");
		api("sns/add", me, "followuser", followed.getUid(), "type", "8");
		// Type 0 with ismyself set opens my own fans list, whose title 我的粉丝 is checked below.
		Intent intent = new Intent().putExtra("uid", me.getUid()).putExtra("username", me.getUsername())
				.putExtra("ismyself", true).putExtra("type", "0");
		final CenterBaseFansActivity fans = Robolectric.buildActivity(CenterBaseFansActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(fans) == 2;
			}
		});
		assertEquals("我的粉丝", text(fans, R.id.tvTitle));
		// Row 0 is expected to be fan, the later follower; row builds that view fresh from the
		// adapter.
		final View row = row(fans, 0);
		assertEquals("用户0004", ((TextView) row.findViewById(R.id.fans_name)).getText().toString());
		assertEquals(View.VISIBLE, row(fans, 1).findViewById(R.id.util_focus_atten_attenok).getVisibility());
		// tvPost on the row is the follow-back button; the same row view is then polled until its
		// followed marker shows.
		row.findViewById(R.id.tvPost).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row.findViewById(R.id.util_focus_atten_attenok).getVisibility() == View.VISIBLE;
			}
		});
		// The new follow now reads 1 on the server, and the follow that already existed still
		// reads 1.
		assertEquals("1", api("sns/getstate", me, "followuser", fan.getUid(), "type", "8").getString("follow"));
		assertEquals("1", api("sns/getstate", me, "followuser", followed.getUid(), "type", "8").getString("follow"));
	}

	/** A14: my bookings; a booking under review is cancelled. */
	@Test
	public void bookingIsCancelled() throws Exception {
		UserInfo me = signUpAndLogin("13722000006");
		// A booking made through the api with doctor id 501; the list row is expected to show that
		// doctor's name.
		api("customer/yuyue", me, "yishi", "501", "name", "张三", "phone", "13722000006", "yuyueDate", "2030-01-01");
		final CenterMyInviteListActivity invites = Robolectric.buildActivity(CenterMyInviteListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(invites) == 1;
			}
		});
		View row = row(invites, 0);
		assertEquals("王丽华", ((TextView) row.findViewById(R.id.invite_doctor_name)).getText().toString());
		row.findViewById(R.id.invite_doctor_cancel).performClick();
		// okLatestDialog confirms the cancel dialog; after that the row should go and a toast
		// should report success.
		okLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(invites) == 0;
			}
		});
		assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
		// The server's own booking list must be empty as well.
		assertEquals(0, api("customer/yuyueList", me).getJSONArray("data").size());
	}

	/** A15: the points history shows the total and the records of each day. */
	@Test
	public void pointsHistoryShowsTheRecords() throws Exception {
		UserInfo me = signUpAndLogin("13722000007");
		// Posting earns points, so the history should hold both the sign-up reward and the reward
		// for the post.
		api("topic/addTopicWithPics/", me, "content", "赚美豆");
		final CenterJiFenListActivity points = Robolectric.buildActivity(CenterJiFenListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(points) > 0;
			}
		});
		// allText flattens every row's text, nested grids included, into one string so that both
		// labels can be searched.
		String all = allText(list(points.getWindow().getDecorView()));
		assertTrue(all, all.contains("注册奖励") && all.contains("发表美帖"));
	}

	/** A16: the wallet, its cashback list and a new receipt sent from the form. */
	@Test
	public void walletSendsAReceipt() throws Exception {
		UserInfo me = signUpAndLogin("13722000008");
		final CenterMyWalletActivity wallet = Robolectric.buildActivity(CenterMyWalletActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A fresh account is expected to show 20 points, 0.00 spent and no coupons.
				return "20".equals(text(wallet, R.id.mywallet_money_jifennum)) && "0.00".equals(text(wallet, R.id.mywallet_money_xianfeinum))
						&& "0".equals(text(wallet, R.id.mywallet_coupon_num));
			}
		});
		wallet.findViewById(R.id.goto_add_new_cost_list).performClick();
		final CenterMyWalletFanXianList cash = Robolectric.buildActivity(CenterMyWalletFanXianList.class,
				shadowOf(wallet).getNextStartedActivity()).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0.00".equals(text(cash, R.id.center_mywallet_fanxian_list_head_costnum));
			}
		});
		cash.findViewById(R.id.goto_newcash).performClick();
		final CenterMyWalletCashNewActivity form = Robolectric.buildActivity(CenterMyWalletCashNewActivity.class,
				shadowOf(cash).getNextStartedActivity()).setup().get();
		((EditText) form.findViewById(R.id.edName)).setText("张三");
		((EditText) form.findViewById(R.id.edTel)).setText("13722000008");
		((EditText) form.findViewById(R.id.edDate)).setText("2024-05-01");
		((EditText) form.findViewById(R.id.edCash)).setText("3000");
		// a photo of the receipt, picked in the album
		form.findViewById(R.id.ivPic).performClick();
		// Tapping the picture starts the album; its intent is kept so that the result below can be
		// matched to that request.
		Intent pick = shadowOf(form).getNextStartedActivity();
		// Writes a small temporary .png file, removed when the JVM exits, to be sent as the
		// receipt photo.
		File photo = File.createTempFile("receipt", ".png");
		photo.deleteOnExit();
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		out.close();
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		images.add(new ImageBean(photo.getPath(), "receipt.png"));
		// Delivers the album result to the form: an images list holding one ImageBean for that
		// file.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
		form.findViewById(R.id.tvPost).performClick();
		// Sending runs in the background, and the dialog showing marks its end.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		okLatestDialog();
		// Confirming the dialog is expected to close the form.
		assertTrue(form.isFinishing());
		// Page 1 of the server's cashback list should start with the new receipt, with its amount
		// and an uploaded image path.
		JSONArray list = api("fanli/get_fanli_list", me, "uid", me.getUid(), "page", "1").getJSONArray("data");
		assertEquals("3000", list.getJSONObject(0).getString("amount"));
		assertTrue(list.getJSONObject(0).getString("image").contains("/img/Fh"));
	}

	/** A17: a coupon code is redeemed and joins the list. */
	@Test
	public void couponCodeIsRedeemed() throws Exception {
		signUpAndLogin("13722000009");
		final CenterCouponActivity coupons = Robolectric.buildActivity(CenterCouponActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// list stays null until the first load finishes, so the code is typed only after
				// that.
				return coupons.list != null;
			}
		});
		((EditText) coupons.findViewById(R.id.coupon_edittext)).setText(" MLQ50 ");
		// The code was typed with spaces around it; posting it is still expected to add one coupon
		// row and show a dialog.
		coupons.findViewById(R.id.coupon_post).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(coupons) == 1;
			}
		});
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// a new coupon is not marked used
		View row = row(coupons, 0);
		assertEquals("全场满300减50", ((TextView) row.findViewById(R.id.coupon_list_value)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.coupon_flag).getVisibility());
	}

	/** A18: the message centre lists a comment; tapping it marks it read and opens the post. */
	@Test
	public void messageCentreMarksAMessageRead() throws Exception {
		UserInfo me = signUpAndLogin("13722000010");
		String weiboId = api("topic/addTopicWithPics/", me, "content", "求点评").getString("weibo_id");
		UserInfo other = signUpAndLogin("13722000011");
		api("comments/sendcomment", other, "contentid", weiboId, "comment", "很好看");
		// Points the shared user back at me, since other was signed up later; the screen and the
		// api check below both use this field.
		CenterFragment.info = me;
		final NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(messages) == 1;
			}
		});
		ListView lv = list(messages.getWindow().getDecorView());
		// performItemClick takes an adapter position, so the header count is added to reach the
		// first message.
		shadowOf(lv).performItemClick(lv.getHeaderViewsCount());
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(weiboId, next.getStringExtra("weibo_id"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The read mark reaches the server in the background, so the unread count is
				// polled until it falls to 0.
				return api("user/getSettingInfo", CenterFragment.info).getJSONObject("data").getIntValue("messageNotReadCount") == 0;
			}
		});
	}

	/** A19: comments on my post and likes of it, in the two-tab screens. */
	@Test
	public void commentAndLikeMessagesAreListed() throws Exception {
		UserInfo me = signUpAndLogin("13722000012");
		String weiboId = api("topic/addTopicWithPics/", me, "content", "新发型").getString("weibo_id");
		UserInfo other = signUpAndLogin("13722000013");
		api("comments/sendcomment", other, "contentid", weiboId, "comment", "好美");
		api("topic/addzan", other, "contentid", weiboId);
		CenterFragment.info = me;
		// The controllers are kept so that both screens can be destroyed at the end.
		ActivityController<V2CenterCommentActivity> commentScreen = Robolectric.buildActivity(V2CenterCommentActivity.class).setup();
		final V2CenterCommentActivity comments = commentScreen.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// rowsIn gives -1 until the comments page has a view and an adapter.
				return rowsIn(comments, V2CommentPostFragment.class) == 1;
			}
		});
		String comment = allText(listIn(comments, V2CommentPostFragment.class));
		assertTrue(comment, comment.contains("好美") && comment.contains("用户0013"));
		ActivityController<V2CenterPraiseActivity> praiseScreen = Robolectric.buildActivity(V2CenterPraiseActivity.class).setup();
		final V2CenterPraiseActivity praise = praiseScreen.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rowsIn(praise, V2PraiseMeFragment.class) == 1;
			}
		});
		String like = allText(listIn(praise, V2PraiseMeFragment.class));
		assertTrue(like, like.contains("用户0013") && like.contains("新发型"));
		ListView likes = listIn(praise, V2PraiseMeFragment.class);
		// Tapping the single like should open the liked post, identified by its weibo_id.
		shadowOf(likes).performItemClick(0);
		assertEquals(weiboId, shadowOf(praise).getNextStartedActivity().getStringExtra("weibo_id"));
		// the screens keep their pages until they close
		commentScreen.destroy();
		praiseScreen.destroy();
	}

	/** A20: my beauty diary shows my directories. */
	@Test
	public void myBeautyDiaryShowsTheDirectories() throws Exception {
		UserInfo me = signUpAndLogin("13722000014");
		String ncid = newDiary(me, "隆鼻日记")[0];
		// This screen shows directories only, so the one diary gives a count of 1 with no
		// new-diary cell, unlike the home page grid.
		final CenterMyBeautyDiaryActivity diary = Robolectric.buildActivity(CenterMyBeautyDiaryActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AbsListView grid = ((PullToRefreshGridView) diary.findViewById(R.id.activity_mybeauty_diary_gridview)).getRefreshableView();
				return "用户0014".equals(text(diary, R.id.activity_center_mybeauty_diary_name))
						&& grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
			}
		});
		shadowOf(((PullToRefreshGridView) diary.findViewById(R.id.activity_mybeauty_diary_gridview)).getRefreshableView()).performItemClick(0);
		Intent next = shadowOf(diary).getNextStartedActivity();
		assertEquals(MiDailyForCenterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ncid, next.getStringExtra("ncid"));
	}

	/** A21: the Me tab shows the unread counts when it is selected. */
	@Test
	public void meTabShowsUnreadCounts() throws Exception {
		UserInfo me = signUpAndLogin("13722000015");
		String weiboId = api("topic/addTopicWithPics/", me, "content", "看看").getString("weibo_id");
		UserInfo other = signUpAndLogin("13722000016");
		api("topic/addzan", other, "contentid", weiboId);
		// Reassigned to me because other was signed up after me.
		CenterFragment.info = me;
		final MainHolderActivity main = openApp();
		main.findViewById(R.id.llCenter).performClick();
		final View center = centerView(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// tvZanNum should show the one like that other gave.
				return "1".equals(((TextView) center.findViewById(R.id.tvZanNum)).getText().toString());
			}
		});
		assertEquals(View.VISIBLE, main.findViewById(R.id.badge).getVisibility());
		// the message centre opened from the tab shows the counts at its rows
		center.findViewById(R.id.llMessage).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class, next).setup().get();
		// The like row is expected to report one unread message (1条未读信息) and to be visible.
		assertEquals("1条未读信息", text(messages, R.id.hasnum_for_zan_notread));
		assertEquals(View.VISIBLE, messages.findViewById(R.id.hasnum_for_zan_notread).getVisibility());
	}

	/** A22: a web page is shared; Weibo, not installed, says so. */
	@Test
	public void sharingToWeiboWithoutTheApp() throws Exception {
		// The banner page gets a title, an id, a url on the test server and pic 0; only its share
		// flow is exercised.
		Intent intent = new Intent().putExtra("title", "夏日活动").putExtra("id", "1")
				.putExtra("url", server.url() + "img/banner.png").putExtra("pic", "0");
		BannerActivity page = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		// Opening share should reveal the panel of platforms.
		page.findViewById(R.id.llShare).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.llShareAll).getVisibility());
		page.findViewById(R.id.llWeibo).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The toast says that the Weibo client has to be installed first.
				return "需要预先安装微博客户端哦~".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	// helpers

	static JSONObject api(String path, UserInfo user, String... kv) throws Exception {
		// Every call carries the user's session. kv holds alternating keys and values, so an odd
		// length throws ArrayIndexOutOfBoundsException at the last key. A repeated key keeps its
		// last value, and a sessionid key in kv replaces the session. Example: api(p, u, "a", "1",
		// "b", "2") posts sessionid, a=1 and b=2.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", user.getSessionid());
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		// The raw response text of new_post is parsed as one JSON object.
		return JSON.parseObject(new NetConnect().new_post(path, map));
	}

	/** A new diary directory with one entry: its ncid and the entry's nid. */
	static String[] newDiary(UserInfo user, String title) throws Exception {
		// The ncid is read from the nested return object, while nid sits at the top level of the
		// save response.
		String ncid = api("diary/addNoteCategory", user, "title", title, "type", "1").getJSONObject("return").getString("ncid");
		return new String[] { ncid, api("diary/saveUserDiary", user, "ncid", ncid, "content", "第一天").getString("nid") };
	}

	static View centerView(FragmentActivity main) {
		// Scans the main screen's fragments for the Me tab's fragment and fails the test if none
		// has been added.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof CenterFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no CenterFragment");
	}

	static String text(Activity a, int id) {
		// The cast requires the id to name a TextView; a missing view gives a
		// NullPointerException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static ListView list(View root) {
		// Unwraps the pull-to-refresh wrapper with id base_listview to its inner ListView; other
		// users' pages use another id and are reached through listOf.
		return ((PullToRefreshListView) root.findViewById(R.id.base_listview)).getRefreshableView();
	}

	/** Rows of the screen's list, headers and footers left out; -1 before it has an adapter. */
	static int rows(Activity a) {
		return rows(list(a.getWindow().getDecorView()));
	}

	/**
	 * Example: one header, three data rows and one footer give an adapter count of 5, and 5 - 1 -
	 * 1 = 3.
	 */
	static int rows(ListView lv) {
		if (lv.getAdapter() == null) {
			// Returning -1 before any adapter is set keeps conditions such as rows == 0 false
			// until loading has happened.
			return -1;
		}
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The list in the screen's page of the given class. */
	static ListView listIn(FragmentActivity a, Class<?> page) {
		// Returns the first fragment of that class that already has a view, or null, which rowsIn
		// turns into -1.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f) && f.getView() != null) {
				return list(f.getView());
			}
		}
		return null;
	}

	/** Rows of the list in the screen's page of the given class. */
	static int rowsIn(FragmentActivity a, Class<?> page) {
		return listIn(a, page) == null ? -1 : rows(listIn(a, page));
	}

	static View row(Activity a, int i) {
		ListView lv = list(a.getWindow().getDecorView());
		// Offsets by the header count so that i counts data rows from 0. The row is built anew
		// with no convertView rather than taken from the screen, and clicks on it reach whatever
		// listeners the adapter set.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	/** The text of every row of the list. */
	static String allText(ListView lv) {
		StringBuilder sb = new StringBuilder();
		// Walks the adapter positions between the headers and the footers, building each row
		// fresh.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			texts(lv.getAdapter().getView(i, null, lv), sb);
		}
		return sb.toString();
	}

	static void texts(View v, StringBuilder sb) {
		// Every TextView, buttons included, adds its text followed by a '|' separator.
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		// An AdapterView inside a row, such as a nested grid, is expanded through its adapter,
		// because a freshly built row has not been laid out and may have no children yet.
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			for (int i = 0; i < ((AdapterView<?>) v).getAdapter().getCount(); i++) {
				texts(((AdapterView<?>) v).getAdapter().getView(i, null, (ViewGroup) v), sb);
			}
		}
		// An AdapterView is also a ViewGroup, so any children it has are walked again and their
		// text can appear twice. The tests only use contains, which the repeats do not affect.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** Taps the confirming button of the latest dialog. */
	static void okLatestDialog() {
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Tries both confirming labels, 确定 (OK) and 知道了 (got it); clickText does nothing where a
		// label is absent, so either style of dialog is handled.
		clickText(root, "确定");
		clickText(root, "知道了");
	}

	static void clickText(View root, String text) {
		// The search is depth first: a match is clicked and not searched further, but the walk
		// goes on through its siblings, so every view with exactly that text is clicked.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
			return;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickText(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	/** The tab titles of another user's page. */
	static String tabs(VTOtherCenterActivity page) {
		StringBuilder sb = new StringBuilder();
		// Tab texts keep their inner line breaks, which the tests match as a count line followed
		// by a label.
		texts(page.findViewById(R.id.navig_tab), sb);
		return sb.toString();
	}

	/** The list in the given tab of another user's page. */
	static ListView listOf(VTOtherCenterActivity page, int tab) {
		for (Fragment f : page.getSupportFragmentManager().getFragments()) {
			// Picks the tab by the position argument of its fragment, skipping any fragment that
			// has no view yet; in these tests tab 1 holds posts and tab 2 holds fans.
			if (f instanceof BaseOtherCenterFragment && f.getArguments().getInt("position") == tab && f.getView() != null) {
				// These pages use the id listview instead of base_listview, so list cannot reach
				// them.
				return ((PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView();
			}
		}
		return null;
	}

	/** Rows of the list in the given tab of another user's page. */
	static int rowsOf(VTOtherCenterActivity page, int tab) {
		// Gives -1 while the tab has no view, as rows does when there is no adapter.
		return listOf(page, tab) == null ? -1 : rows(listOf(page, tab));
	}
}
