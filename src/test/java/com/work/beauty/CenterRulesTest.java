/*
 * Checks rules and error paths of the user centre. Server state is seeded directly with
 * CenterTest.api calls (follows, bookings, posts, diaries, likes, comments, answers), then the
 * screen under test is built with Robolectric. signUpAndLogin leaves the last account signed in,
 * so tests set CenterFragment.info back to the acting user, or to null for a visitor, before
 * building a screen. Each test waits with waitFor for lists and labels filled from network
 * replies, then compares the screen with a fresh server read. Row and text lookups go through the
 * CenterTest helpers.
 */
package com.work.beauty;

import static com.work.beauty.CenterTest.api;
import static com.work.beauty.CenterTest.clickText;
import static com.work.beauty.CenterTest.list;
import static com.work.beauty.CenterTest.newDiary;
import static com.work.beauty.CenterTest.okLatestDialog;
import static com.work.beauty.CenterTest.row;
import static com.work.beauty.CenterTest.rows;
import static com.work.beauty.CenterTest.rowsIn;
import static com.work.beauty.CenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.broadcast.LogoutBroadcastManager;
import com.work.beauty.fragment.center.CenterBaseFansActivity;
import com.work.beauty.fragment.message.CenterMessageCommentActivity;
import com.work.beauty.fragment.message.CenterMessageZanActivity;
import com.work.beauty.fragment.message.NewMessageActivity;
import com.work.beauty.fragment.newhui.HuiHuoDongFragment;
import com.work.beauty.fragment.newusercenter.NewUserCenterActivity;
import com.work.beauty.fragment.v2.center.V2CenterCommentActivity;
import com.work.beauty.fragment.v2.center.V2CommentBeautyFragment;
import com.work.beauty.service.SettingInfoService;
import com.work.beauty.widget.pulltorefresh.PullToRefreshGridView;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Rules and error paths of the user centre (JOBS.md A11-A22). */
public class CenterRulesTest extends AppTest {

	/** The menu last dropped down. */
	private static View popup() {
		// Robolectric keeps the most recently shown PopupWindow on the application. This is only
		// meaningful right after a tap that drops a menu down, and clickText then searches its
		// content view.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A11, A13: the own page counts fans and follows, and its counters open the two lists. */
	@Test
	public void ownPageCountersOpenTheFanLists() throws Exception {
		UserInfo a = signUpAndLogin("13722100001");
		UserInfo b = signUpAndLogin("13722100002");
		// The order matters: "me" signs up last, so it is the user signed in when the page is
		// built.
		UserInfo me = signUpAndLogin("13722100003");
		api("sns/add", a, "followuser", me.getUid(), "type", "8");
		api("sns/add", me, "followuser", a.getUid(), "type", "8");
		api("sns/add", me, "followuser", b.getUid(), "type", "8");
		// The MYSelf mode with the signed-in user's own uid opens the own page.
		Intent intent = new Intent().putExtra("STEPIN_TYPE", CenterMyHomePageActivity.STEPIN_TYPE.MYSelf).putExtra("ncid", me.getUid());
		final CenterMyHomePageActivity home = Robolectric.buildActivity(CenterMyHomePageActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "我的个人中心".equals(text(home, R.id.tvTitle));
			}
		});
		assertEquals("1", text(home, R.id.home_head_fans_num));
		assertEquals("2", text(home, R.id.home_head_guanzhu_num));
		home.findViewById(R.id.home_head_fans_goto_fanslist).performClick();
		Intent fans = shadowOf(home).getNextStartedActivity();
		// The fans counter starts the list with type "0" and the follows counter with type "1",
		// both for the page owner's uid.
		assertEquals("0", fans.getStringExtra("type"));
		assertEquals(me.getUid(), fans.getStringExtra("uid"));
		home.findViewById(R.id.activity_mybeauty_diary_guanzhu_ll).performClick();
		Intent follows = shadowOf(home).getNextStartedActivity();
		assertEquals("1", follows.getStringExtra("type"));
		// The recorded follows intent is replayed into a real activity so that its list can be
		// checked.
		final CenterBaseFansActivity list = Robolectric.buildActivity(CenterBaseFansActivity.class, follows).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == 2;
			}
		});
		assertEquals("我的关注", text(list, R.id.tvTitle));
		// the people I follow show as followed
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.util_focus_atten_attenok).getVisibility());
	}

	/** A13: someone's following list seen while logged out; following from it asks for login. */
	@Test
	public void fanListWhileLoggedOut() throws Exception {
		UserInfo a = signUpAndLogin("13722100004");
		UserInfo b = signUpAndLogin("13722100005");
		api("sns/add", b, "followuser", a.getUid(), "type", "8");
		// The follow is seeded while "b" is signed in, then the user is cleared so the list opens
		// for a visitor.
		CenterFragment.info = null;
		Intent intent = new Intent().putExtra("uid", b.getUid()).putExtra("username", b.getUsername())
				.putExtra("ismyself", false).putExtra("type", "1");
		final CenterBaseFansActivity list = Robolectric.buildActivity(CenterBaseFansActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == 1;
			}
		});
		assertEquals("用户0005的关注", text(list, R.id.tvTitle));
		View row = row(list, 0);
		assertEquals("用户0004", ((TextView) row.findViewById(R.id.fans_name)).getText().toString());
		// A visitor tapping the follow button in a row is sent to LoginActivity instead of
		// following.
		row.findViewById(R.id.tvPost).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// a row opens that user's page
		shadowOf(list(list.getWindow().getDecorView())).performItemClick(0);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(VTOtherCenterActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(a.getUid(), page.getStringExtra(VTOtherCenterActivity.INTENTUIDID));
	}

	/** A12: another user's home page reads the follow state, then follows and unfollows. */
	@Test
	public void otherHomePageFollowState() throws Exception {
		UserInfo other = signUpAndLogin("13722100006");
		UserInfo me = signUpAndLogin("13722100007");
		api("sns/add", me, "followuser", other.getUid(), "type", "8");
		Intent intent = new Intent().putExtra("STEPIN_TYPE", CenterMyHomePageActivity.STEPIN_TYPE.NotMYSelf).putExtra("ncid", other.getUid());
		final CenterMyHomePageActivity home = Robolectric.buildActivity(CenterMyHomePageActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消关注".equals(text(home, R.id.goto_addattention)) && "用户0006的个人中心".equals(text(home, R.id.tvTitle));
			}
		});
		home.findViewById(R.id.goto_addattention).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "添加关注".equals(text(home, R.id.goto_addattention)) && home.findViewById(R.id.goto_addattention).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("0", api("sns/getstate", me, "followuser", other.getUid(), "type", "8").getString("follow"));
		// the other user's page of the prototype screen follows again
		Intent again = new Intent().putExtra("STEPIN_TYPE", NewUserCenterActivity.STEPIN_TYPE.NotMYSelf).putExtra("ncid", other.getUid());
		final NewUserCenterActivity proto = Robolectric.buildActivity(NewUserCenterActivity.class, again).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "添加关注".equals(text(proto, R.id.goto_addattention)) && "用户0006的个人中心".equals(text(proto, R.id.tvTitle));
			}
		});
		proto.findViewById(R.id.goto_addattention).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消关注".equals(text(proto, R.id.goto_addattention));
			}
		});
		assertEquals("1", api("sns/getstate", me, "followuser", other.getUid(), "type", "8").getString("follow"));
		// its tabs fill their lists
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The test waits until the activity tab's fragment shows exactly ten rows.
				return rowsIn(proto, HuiHuoDongFragment.class) == 10;
			}
		});
	}

	/** A14: a booking that is already gone is not removed and the user is told. */
	@Test
	public void cancellingAGoneBookingFails() throws Exception {
		UserInfo me = signUpAndLogin("13722100008");
		api("customer/yuyue", me, "yishi", "301", "name", "李四", "phone", "13722100008", "yuyueDate", "2030-02-02");
		final CenterMyInviteListActivity invites = Robolectric.buildActivity(CenterMyInviteListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(invites) == 1;
			}
		});
		View row = row(invites, 0);
		assertEquals("审核中", ((TextView) row.findViewById(R.id.invite_status)).getText().toString());
		// The booking is cancelled on the server before the tap, so the app's cancel targets a
		// booking that is already gone.
		String id = api("customer/yuyueList", me).getJSONArray("data").getJSONObject(0).getString("id");
		api("customer/yuyue_cancel", me, "id", id);
		row.findViewById(R.id.invite_doctor_cancel).performClick();
		// The confirmation dialog is accepted, and the server's refusal comes back as a toast.
		okLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消预约失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The refused cancel leaves the row in place.
		assertEquals(1, rows(invites));
	}

	/** A15: the points header shows what the points are worth. */
	@Test
	public void pointsHeaderShowsTheirValue() throws Exception {
		UserInfo me = signUpAndLogin("13722100009");
		// The post earns points, so the list has rows and the header has a value to show. The
		// header string is compared exactly, spaces included.
		api("topic/addTopicWithPics/", me, "content", "美豆");
		final CenterJiFenListActivity points = Robolectric.buildActivity(CenterJiFenListActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(points) > 0;
			}
		});
		assertEquals("( 可抵用0.25元  )", text(points, R.id.jifen_list_score_bemoney));
		points.findViewById(R.id.jifen_score_more).performClick();
		Intent rule = shadowOf(points).getNextStartedActivity();
		// The "more" link opens the rule page, and its title travels in the "h5title" extra.
		assertEquals("美豆规则", rule.getStringExtra("h5title"));
	}

	/** A16: the receipt form checks its fields in order; a refused receipt says it failed. */
	@Test
	public void receiptFormChecksAndFailure() throws Exception {
		UserInfo me = signUpAndLogin("13722100010");
		final CenterMyWalletCashNewActivity form = Robolectric.buildActivity(CenterMyWalletCashNewActivity.class).setup().get();
		// The three arrays line up by index: a field id, valid text for it, and the toast shown
		// when it is blank.
		String[] fields = { "张三", "13722100010", "2024-05-01", "100" };
		int[] ids = { R.id.edName, R.id.edTel, R.id.edDate, R.id.edCash };
		String[] toasts = { "请输入姓名", "请输入号码", "请输入消费日期", "请输入消费金额" };
		// Each pass blanks one field with a single space after the earlier fields got valid text,
		// so the toast names that field. A space counting as blank shows the form trims. The toast
		// is read with no wait, so these checks run before any request is made.
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(" ");
			form.findViewById(R.id.tvPost).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			((EditText) form.findViewById(ids[i])).setText(fields[i]);
		}
		// The session is ended on the server, so a form that passes every local check is refused.
		// A dialog appears and the form stays open.
		api("user/logout", me);
		form.findViewById(R.id.tvPost).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		okLatestDialog();
		assertTrue(!form.isFinishing());
	}

	/** A17: a blank code, an unknown one and one redeemed twice. */
	@Test
	public void couponCodeChecks() throws Exception {
		signUpAndLogin("13722100011");
		final CenterCouponActivity coupons = Robolectric.buildActivity(CenterCouponActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A new account has no coupons, so the first load gives an empty list.
				return rows(coupons) == 0;
			}
		});
		EditText code = (EditText) coupons.findViewById(R.id.coupon_edittext);
		code.setText("  ");
		coupons.findViewById(R.id.coupon_post).performClick();
		// A whitespace-only code is rejected at once, with no wait before reading the toast.
		assertEquals("代金券号不能为空", ShadowToast.getTextOfLatestToast());
		code.setText("NOSUCH");
		coupons.findViewById(R.id.coupon_post).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "优惠券号码不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		code.setText("MLQ200");
		coupons.findViewById(R.id.coupon_post).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(coupons) == 1;
			}
		});
		View row = row(coupons, 0);
		assertEquals("编号MLQ200", ((TextView) row.findViewById(R.id.coupon_adapter_sn)).getText().toString());
		// The field still holds "MLQ200", so posting again is refused as already redeemed, and the
		// list keeps one row.
		coupons.findViewById(R.id.coupon_post).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "该优惠券已兑换".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(1, rows(coupons));
	}

	/** A18: a like of a diary opens the diary, a doctor's answer the chat; "本宫已阅" marks everything read. */
	@Test
	public void messageRowsAndMarkingAllRead() throws Exception {
		UserInfo me = signUpAndLogin("13722100012");
		// newDiary returns an array in which index 1 is the diary's nid and index 0 its ncid.
		String nid = newDiary(me, "瘦脸日记")[1];
		String weiboId = api("topic/addTopicWithPics/", me, "content", "看这里").getString("weibo_id");
		api("customerV2/ask", me, "title", "双眼皮多久恢复", "toUid", "501");
		String qid = api("userV2/myQuestion/", me).getJSONArray("data").getJSONObject(0).getString("id");
		UserInfo other = signUpAndLogin("13722100013");
		api("diary/addZan", other, "nid", nid);
		api("topic/addzan", other, "contentid", weiboId);
		// The question went to uid "501", and the server answers it as that doctor.
		server.answerConsult(qid, "501", "一般一个月");
		// signUpAndLogin left the other account signed in, so the owner of the diary, post and
		// question is restored.
		CenterFragment.info = me;
		final NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Three messages are expected: the doctor's answer, the like of the post and the
				// like of the diary.
				return rows(messages) == 3;
			}
		});
		ListView lv = list(messages.getWindow().getDecorView());
		String all = CenterTest.allText(lv);
		assertTrue(all, all.contains("回复咨询") && all.contains("一般一个月") && all.contains("赞我") && all.contains("用户0013"));
		// newest first: the answer, the like of the post, then the like of the diary
		shadowOf(lv).performItemClick(lv.getHeaderViewsCount());
		Intent chat = shadowOf(messages).getNextStartedActivity();
		assertEquals(CenterMyZiXunChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(qid, chat.getStringExtra("qid"));
		assertEquals("501", chat.getStringExtra("fromuid"));
		// Header count plus 2 is the diary like, which opens the diary by its nid.
		shadowOf(lv).performItemClick(lv.getHeaderViewsCount() + 2);
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(MiDailyDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(nid, next.getStringExtra("nid"));
		// ivRightText is the mark-all-read action. The wait holds until the server's unread count
		// reaches 0.
		messages.findViewById(R.id.ivRightText).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return api("user/getSettingInfo", CenterFragment.info).getJSONObject("data").getIntValue("messageNotReadCount") == 0;
			}
		});
		assertEquals(View.GONE, row(messages, 1).findViewById(R.id.new_message_typeimage).getVisibility());
		// the older centre shows the counts it is given and opens the lists
		CenterFragmentBean counts = new CenterFragmentBean();
		// Only the comment count is set, so the comment label shows "2条未读信息" and the like label
		// stays invisible.
		counts.setCommnetTotal(2);
		CenterMessageMainActivity old = Robolectric.buildActivity(CenterMessageMainActivity.class, new Intent().putExtra("message", counts)).setup().get();
		assertEquals("2条未读信息", text(old, R.id.hasnum_for_pinglun_notread));
		assertEquals(View.INVISIBLE, old.findViewById(R.id.hasnum_for_zan_notread).getVisibility());
		old.findViewById(R.id.activity_center_message_main_gotozan).performClick();
		assertEquals(CenterMessageZanActivity.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
	}

	/** A19: the comment screen's other modes and the like screen's "我赞的" open what they show. */
	@Test
	public void commentModesAndLikesOpenTheirItems() throws Exception {
		UserInfo me = signUpAndLogin("13722100014");
		String nid = newDiary(me, "丰胸日记")[1];
		UserInfo other = signUpAndLogin("13722100015");
		String weiboId = api("topic/addTopicWithPics/", other, "content", "别人的帖子").getString("weibo_id");
		api("diary/saveComment", other, "nid", nid, "content", "加油");
		api("comments/sendcomment", me, "contentid", weiboId, "comment", "我来评论");
		api("topic/addzan", me, "contentid", weiboId);
		// Restored because "other" signed up last.
		CenterFragment.info = me;

		final CenterMessageCommentActivity comments = Robolectric.buildActivity(CenterMessageCommentActivity.class).setup().get();
		final ListView clv = ((PullToRefreshListView) comments.findViewById(R.id.activity_center_message_comment_main_listview)).getRefreshableView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The first load must finish before the header menu switches mode.
				return clv.getAdapter() != null;
			}
		});
		comments.findViewById(R.id.activity_center_message_comment_head_btn_ll).performClick();
		clickText(popup(), "我评论的帖子");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(clv) == 1;
			}
		});
		shadowOf(clv).performItemClick(0);
		assertEquals(weiboId, shadowOf(comments).getNextStartedActivity().getStringExtra("weibo_id"));
		// Switching mode installs a new adapter. Waiting for a different instance keeps the
		// previous mode's row from satisfying the count.
		final Object before = clv.getAdapter();
		comments.findViewById(R.id.activity_center_message_comment_head_btn_ll).performClick();
		clickText(popup(), "评论我的美人记");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return clv.getAdapter() != before && rows(clv) == 1;
			}
		});
		shadowOf(clv).performItemClick(0);
		assertEquals(nid, shadowOf(comments).getNextStartedActivity().getStringExtra("nid"));

		final CenterMessageZanActivity zan = Robolectric.buildActivity(CenterMessageZanActivity.class).setup().get();
		final ListView zlv = ((PullToRefreshListView) zan.findViewById(R.id.activity_center_message_zan_main_listview)).getRefreshableView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return zlv.getAdapter() != null;
			}
		});
		zan.findViewById(R.id.activity_center_message_zan_head_btn_ll).performClick();
		clickText(popup(), "我赞的");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(zlv) == 1;
			}
		});
		shadowOf(zlv).performItemClick(0);
		Intent post = shadowOf(zan).getNextStartedActivity();
		assertEquals(MiDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(weiboId, post.getStringExtra("weibo_id"));

		// the two-tab screen: the diary tab lists the comment on my diary and marks it read
		ActivityController<V2CenterCommentActivity> screen = Robolectric.buildActivity(V2CenterCommentActivity.class).setup();
		final V2CenterCommentActivity tabs = screen.get();
		tabs.findViewById(R.id.tvMyBeauty).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Opening the diary tab must both list the one comment and bring the server's
				// comment total back to 0.
				return rowsIn(tabs, V2CommentBeautyFragment.class) == 1
						&& api("user/getSettingInfo", CenterFragment.info).getJSONObject("data").getIntValue("commnetTotal") == 0;
			}
		});
		screen.destroy();
	}

	/** A21: the count service brings new counts to the Me tab; logging out clears the tab. */
	@Test
	public void countServiceAndLogoutUpdateTheMeTab() throws Exception {
		UserInfo me = signUpAndLogin("13722100016");
		String weiboId = api("topic/addTopicWithPics/", me, "content", "新照片").getString("weibo_id");
		UserInfo a = signUpAndLogin("13722100017");
		api("topic/addzan", a, "contentid", weiboId);
		// Restored because "a" signed up last and would otherwise be the signed-in user.
		CenterFragment.info = me;
		MainHolderActivity main = Robolectric.buildActivity(MainHolderActivity.class).setup().get();
		main.findViewById(R.id.llCenter).performClick();
		final View center = CenterTest.centerView(main);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The like from "a" was seeded before the tab opened, so the first load shows it.
				return "1".equals(((TextView) center.findViewById(R.id.tvZanNum)).getText().toString());
			}
		});
		// The comment is added after the tab has loaded, so only the count service can bring it to
		// the tab.
		api("comments/sendcomment", a, "contentid", weiboId, "comment", "真好看");
		// The service is created and started with flags 0 and start id 1.
		ServiceController<SettingInfoService> service = Robolectric.buildService(SettingInfoService.class).create().startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Messages must show 2, the like and the comment together.
				return "1".equals(((TextView) center.findViewById(R.id.tvCommentNum)).getText().toString())
						&& "2".equals(((TextView) center.findViewById(R.id.tvMessageNum)).getText().toString());
			}
		});
		// The service is stopped before logout so it cannot refill the counts.
		service.destroy();
		// The logout broadcast is delivered by the idle that follows. After it, the static user is
		// cleared and the tab shows its logged-out state.
		LogoutBroadcastManager.sendBroadcast(main);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(CenterFragment.info);
		assertEquals("点击登录", ((TextView) center.findViewById(R.id.tvName)).getText().toString());
		assertEquals(View.GONE, center.findViewById(R.id.tvZanNum).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.badge).getVisibility());
	}

	/** A11: the full lists of the own page delete a diary directory and a post, on the server too. */
	@Test
	public void ownListsDeleteADiaryAndAPost() throws Exception {
		UserInfo me = signUpAndLogin("13722100019");
		// Index 0 of newDiary's result is the directory id that the grid cell must open.
		String ncid = newDiary(me, "祛斑日记")[0];
		api("topic/addTopicWithPics/", me, "content", "要删掉的帖子");
		// "isMySelf" is the string "YES" here. The same intent is used for both the diary list and
		// the post list.
		Intent intent = new Intent().putExtra("uid", me.getUid()).putExtra("isMySelf", "YES");
		final CenterMyHomeMeiRenListActivity diaries = Robolectric.buildActivity(CenterMyHomeMeiRenListActivity.class, intent).setup().get();
		final GridView grid = ((PullToRefreshGridView) diaries.findViewById(R.id.base_gridview)).getRefreshableView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
			}
		});
		// A cell is built straight from the adapter for position 0, and its delete control is
		// clicked from there.
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("祛斑日记", ((TextView) cell.findViewById(R.id.activity_center_mybeauty_diary_adapter_name)).getText().toString());
		shadowOf(grid).performItemClick(0);
		assertEquals(ncid, shadowOf(diaries).getNextStartedActivity().getStringExtra("ncid"));
		cell.findViewById(R.id.swipelayout_delete).performClick();
		okLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "删除成功...".equals(ShadowToast.getTextOfLatestToast()) && grid.getAdapter().getCount() == 0;
			}
		});
		// The server's directory list for this user must be empty after the delete.
		assertEquals(0, api("diary/getMyNoteCategory", me, "uid", me.getUid()).getJSONArray("data").size());

		final CenterMyHomeMeiTieListActivity posts = Robolectric.buildActivity(CenterMyHomeMeiTieListActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows(posts) == 1;
			}
		});
		row(posts, 0).findViewById(R.id.swipelayout_delete).performClick();
		okLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The post must leave both the screen and the server's list.
				return rows(posts) == 0 && api("topic/getMyTopicList", me, "uid", me.getUid()).getJSONArray("data").isEmpty();
			}
		});
	}

	/** A12: seen logged out, the page asks for login to follow and links to whom the user follows. */
	@Test
	public void otherPageWhileLoggedOut() throws Exception {
		UserInfo a = signUpAndLogin("13722100020");
		UserInfo other = signUpAndLogin("13722100021");
		// "other" follows "a", so other's following tab has one row.
		api("sns/add", other, "followuser", a.getUid(), "type", "8");
		CenterFragment.info = null;
		Intent intent = new Intent().putExtra(VTOtherCenterActivity.INTENTUIDID, other.getUid());
		final VTOtherCenterActivity page = Robolectric.buildActivity(VTOtherCenterActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "用户0021".equals(text(page, R.id.other_center_nicename)) && CenterTest.rowsOf(page, 2) == 1;
			}
		});
		// signUpAndLogin sets no sex, so the page shows "保密".
		assertEquals("保密", text(page, R.id.other_center_sex));
		page.findViewById(R.id.other_center_guanzhu).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		ListView fans = CenterTest.listOf(page, 2);
		// The first row after the headers is the link to the following list, and it opens
		// CenterBaseFansActivity with type "1" for that user.
		View first = fans.getAdapter().getView(fans.getHeaderViewsCount(), null, fans);
		assertEquals("TA关注的人", ((TextView) first.findViewById(R.id.vistor_name)).getText().toString());
		first.findViewById(R.id.vistor_goto_detail).performClick();
		Intent follows = shadowOf(page).getNextStartedActivity();
		assertEquals(CenterBaseFansActivity.class.getName(), follows.getComponent().getClassName());
		assertEquals(other.getUid(), follows.getStringExtra("uid"));
		assertEquals("1", follows.getStringExtra("type"));
	}
}
