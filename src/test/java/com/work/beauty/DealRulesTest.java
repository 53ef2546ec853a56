/*
 * Drives the deal, flash-sale, order, refund, address and booking screens through Robolectric
 * against the server AppTest provides, and checks their branches, limits and error messages. Each
 * test that needs a session signs up its own phone number first. Screens are started one by one,
 * so a result that one activity sets is handed to its caller by hand with receiveResult. The
 * static helpers of DealTest start activities, read lists and make or read orders straight on the
 * server, and post here sends form fields under the same session.
 */
package com.work.beauty;

import static com.work.beauty.DealTest.clickInDialog;
import static com.work.beauty.DealTest.dealTitles;
import static com.work.beauty.DealTest.fragmentOf;
import static com.work.beauty.DealTest.idle;
import static com.work.beauty.DealTest.intent;
import static com.work.beauty.DealTest.openOrders;
import static com.work.beauty.DealTest.order;
import static com.work.beauty.DealTest.orderTab;
import static com.work.beauty.DealTest.orders;
import static com.work.beauty.DealTest.ptrList;
import static com.work.beauty.DealTest.rows;
import static com.work.beauty.DealTest.start;
import static com.work.beauty.DealTest.text;
import static com.work.beauty.DealTest.waitForText;
import static com.work.beauty.DealTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.bean.CenterOrderInfo;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.fragment.v2.center.order.V2OrderActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.TimeHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** The rules, branches and error paths the deal and order jobs rest on. */
public class DealRulesTest extends AppTest {

	/**
	 * Sends form fields to the server under the signed-in user's session and returns the raw
	 * reply. params are key and value in turn, so post("x", "a", "1") sends sessionid plus a=1,
	 * and an odd count throws ArrayIndexOutOfBoundsException on the missing value. The session is
	 * read from CenterFragment.info, so sign-up must come first, and a param named sessionid would
	 * overwrite it because it is put later.
	 */
	private static String post(String path, String... params) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());
		for (int k = 0; k < params.length; k += 2) {
			map.put(params[k], params[k + 1]);
		}
		return new NetConnect().new_post(path, map);
	}

	/**
	 * Waits until the newest toast reads want, for toasts that follow a server reply, where an
	 * immediate read could still see an older toast. Before any toast the latest text is null, so
	 * the condition only stays false.
	 */
	private static void waitForToast(final String want) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return want.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The order form as a deal's buy button opens it, loaded. */
	private static HuiSubmitOrderActivity form(String dealId, String title) throws Exception {
		// The "id" extra carries the deal id, and the product name only equals title once the deal
		// has loaded, so the wait also means the form is ready.
		HuiSubmitOrderActivity form = start(HuiSubmitOrderActivity.class, intent(HuiSubmitOrderActivity.class, "id", dealId));
		waitForText(form, R.id.tvProductName, title);
		return form;
	}

	/** D2, D4: a time already past counts as expired; a deal past its end can't be bought; a sale not begun counts to its start. */
	@Test
	public void countdownsTreatPastEndsAsExpired() throws Exception {
		// Whole seconds since the epoch, the unit both times below are built from.
		long now = System.currentTimeMillis() / 1000;
		ArrayList<Integer> past = TimeHelper.getTime(String.valueOf(now - 3600));
		// An hour back must give a negative value in at least one of the first four fields, and
		// the list is printed if it fails. In the next check, 90090 is 86400 + 3600 + 60 + 30, and
		// subList(0, 3) leaves the seconds out.
		assertTrue(past.toString(), past.get(0) < 0 || past.get(1) < 0 || past.get(2) < 0 || past.get(3) < 0);
		// 1 day, 1 hour, 1 minute and 30 seconds ahead
		assertEquals("[1, 1, 1]", TimeHelper.getTime(String.valueOf(now + 90090)).subList(0, 3).toString());

		signUpAndLogin("13700000801");
		// Deal 1006 shows the ended mark in its title once loaded, its end-time row is hidden, and
		// its buy button only shows a toast; no next started activity proves the order form was
		// not opened.
		HuiProdcutDetailActivity deal = start(HuiProdcutDetailActivity.class, intent(HuiProdcutDetailActivity.class, "hui", "1006"));
		waitForText(deal, R.id.tvHdetailTitle, "纹眉体验（已结束）");
		assertEquals(View.GONE, deal.findViewById(R.id.tvHdetailEndTime).getVisibility());
		deal.findViewById(R.id.tvPostBuy).performClick();
		assertEquals("很抱歉，该特惠已过期！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(deal).getNextStartedActivity());

		// Sale 2003 with son_state "2" has not begun, and its one deal must be listed before the
		// countdown and the click are checked.
		final HuiShangouDetailActvity sale = start(HuiShangouDetailActvity.class,
				intent(HuiShangouDetailActvity.class, "s_id", "2003", "son_state", "2"));
		final ListView lv = (ListView) sale.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dealTitles(lv).size() == 1;
			}
		});
		// The text counts to the start, not the end, and only its day and hour prefix is compared
		// because minutes and seconds move while the test runs.
		assertTrue(text(sale, R.id.shangou_detail_timecount), text(sale, R.id.shangou_detail_timecount).startsWith("距开始 1天23时"));
		// Position 1 is the sale's one deal after its head row; the click opens a dialog instead
		// of the deal.
		lv.performItemClick(null, 1, 0);
		assertNull(shadowOf(sale).getNextStartedActivity());
		assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该特辑还未开始,敬请期待"));
	}

	/** D5: the order form's total, its quantity limits, the other phone's length and the per-user limit. */
	@Test
	public void orderFormTotalsAndLimits() throws Exception {
		signUpAndLogin("13700000802");
		HuiSubmitOrderActivity form = form("1003", "光子嫩肤体验");
		// The quantity starts at 1, so the total is the unit price, 399.00.
		assertEquals("399.00", text(form, R.id.tvFinalPrice));
		EditText num = (EditText) form.findViewById(R.id.edNum);
		// Typing 9 is pulled down to the limit 5 by the field itself, and the total follows: 5 ×
		// 399.00 = 1995.00. At the limit the plus button is disabled.
		num.setText("9");
		assertEquals("5", num.getText().toString());
		assertEquals("1995.00", text(form, R.id.tvFinalPrice));
		assertFalse(form.findViewById(R.id.ivPlus).isEnabled());
		// An empty field goes back to the least quantity, 1, where minus is disabled instead.
		num.setText("");
		assertEquals("1", num.getText().toString());
		assertFalse(form.findViewById(R.id.ivMinus).isEnabled());

		// the phone row binds another phone for the order
		form.findViewById(R.id.llNewNumber).performClick();
		// getNextStartedActivityForResult takes the intent off Robolectric's queue, so every later
		// check sees only what came after it. The bind screen receives the current phone.
		Intent toPhone = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("13700000802", toPhone.getStringExtra(com.work.beauty.constant.Constant.Intent_Hui_BindPhone_Key));
		// The new number comes back as "new_tel"; the form shows it masked and passes it on as the
		// order's "tel".
		shadowOf(form).receiveResult(toPhone, Activity.RESULT_OK, new Intent().putExtra("new_tel", "13700000812"));
		assertEquals("137****0812", text(form, R.id.tvPhone));
		form.findViewById(R.id.tvPost).performClick();
		assertEquals("13700000812", shadowOf(form).getNextStartedActivityForResult().intent.getStringExtra("tel"));

		((EditText) form.findViewById(R.id.edOtherPhone)).setText("1380000");
		// A 7-digit other phone blocks the post with a toast, and the queue stays empty because
		// the earlier intent was already taken off it.
		form.findViewById(R.id.tvPost).performClick();
		assertEquals("手机号码需是11位数字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivityForResult());
		((EditText) form.findViewById(R.id.edOtherPhone)).setText("13800000000");
		form.findViewById(R.id.tvPost).performClick();
		// With 11 digits, the other phone replaces the bound one as "tel", and "all" is 399.00
		// again because the quantity went back to 1.
		Intent confirm = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("13800000000", confirm.getStringExtra("tel"));
		assertEquals("399.00", confirm.getStringExtra("all"));

		// Five are ordered straight on the server, which reaches the limit of 5, so a fresh form
		// refuses even one more when posted. The forms above never reached the confirm screen, so
		// they made no orders.
		order("1003", "5", "");
		form = form("1003", "光子嫩肤体验");
		form.findViewById(R.id.tvPost).performClick();
		assertEquals("本商品每人限购5件", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivityForResult());
	}

	/** D5: a voucher checks its code; a coupon replaces it; the order is made with what is left to pay. */
	@Test
	public void confirmTakesAVoucherOrACoupon() throws Exception {
		signUpAndLogin("13700000803");
		// Sends the coupon code to the server for this session, which is what gives the coupon
		// list below a row to pick.
		post("coupon/getCouponBySn", "s_id", "MLQ50");
		HuiSubmitOrderActivity form = form("1003", "光子嫩肤体验");
		form.findViewById(R.id.tvPost).performClick();
		// The confirm screen is started from the intent the form asked for, and its total starts
		// at the form's 399.00.
		final HuiConfirmOrderActivity confirm = start(HuiConfirmOrderActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
		assertEquals("￥399.00", text(confirm, R.id.tvAll));

		confirm.findViewById(R.id.llDiscount).performClick();
		Intent toVoucher = shadowOf(confirm).getNextStartedActivityForResult().intent;
		final HuiDiscountActivity voucher = start(HuiDiscountActivity.class, toVoucher);
		// An empty code is refused with a toast straight away.
		voucher.findViewById(R.id.tvUse).performClick();
		assertEquals("请输入您收到的代金劵号码", ShadowToast.getTextOfLatestToast());
		((EditText) voucher.findViewById(R.id.edDiscount)).setText("DJQ999");
		// An unknown code needs a server reply, so its toast is waited for.
		voucher.findViewById(R.id.tvUse).performClick();
		waitForToast("代金券号码不存在");
		((EditText) voucher.findViewById(R.id.edDiscount)).setText("DJQ30");
		voucher.findViewById(R.id.tvUse).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return voucher.isFinishing();
			}
		});
		// Robolectric does not carry results between these separately started activities, so the
		// voucher screen's result is passed on by hand. The total then drops by 30.00, to 369.00.
		shadowOf(confirm).receiveResult(toVoucher, shadowOf(voucher).getResultCode(), shadowOf(voucher).getResultIntent());
		assertEquals("￥369.00", text(confirm, R.id.tvAll));

		confirm.findViewById(R.id.llCoupon).performClick();
		Intent toCoupon = shadowOf(confirm).getNextStartedActivityForResult().intent;
		final HuiCouponActivity coupon = start(HuiCouponActivity.class, toCoupon);
		// The coupon list sits in a pull-to-refresh view and is ready once it holds more items
		// than its header and footer views.
		final ListView lv = ptrList(coupon.getWindow().getDecorView());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
		// The first data row's position equals the header count. idle runs what the click posts
		// before the right-hand button confirms the pick.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		idle();
		coupon.findViewById(R.id.ivRightText).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
		shadowOf(confirm).receiveResult(toCoupon, Activity.RESULT_OK, shadowOf(coupon).getResultIntent());
		// The coupon takes the voucher's place: the total is 399.00 − 50.00 = 349.00, and the
		// voucher row is back to 未使用.
		assertEquals("￥349.00", text(confirm, R.id.tvAll));
		assertEquals("未使用", text(confirm, R.id.tvDiscount));

		// Payment ends in the cancel toast, yet the order already exists on the server, made with
		// the 349.00 left to pay.
		confirm.findViewById(R.id.tvPay).performClick();
		waitForToast("支付已取消");
		assertEquals("349.00", orders("unpay").getJSONObject(0).getString("total_price"));
	}

	/**
	 * D5, D6: a deal with a deposit is paid by its deposit; only a payment the stand-in is told to
	 * accept closes the order form; the server's payment notice moves the order to 未使用, where a
	 * refund needs a reason.
	 */
	@Test
	public void paidOrderCanBeRefundedWithAReason() throws Exception {
		signUpAndLogin("13700000804");
		final HuiSubmitOrderActivity form = form("1001", "韩式三点双眼皮");
		// Deal 1001 is charged by its deposit, so the form shows 200.00 and not the full price.
		assertEquals("200.00", text(form, R.id.tvFinalPrice));
		form.findViewById(R.id.tvPost).performClick();
		Intent toConfirm = shadowOf(form).getNextStartedActivityForResult().intent;
		final HuiConfirmOrderActivity confirm = start(HuiConfirmOrderActivity.class, toConfirm);
		// With this status, paying ends by finishing the confirm screen with RESULT_OK. The
		// finally puts "6001" back even when the wait fails, so this static status does not carry
		// over into later tests.
		PayTask.setResultStatusForTest("9000");
		try {
			confirm.findViewById(R.id.tvPay).performClick();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return confirm.isFinishing();
				}
			});
		} finally {
			PayTask.setResultStatusForTest("6001");
		}
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		// The form closes when it receives the confirm screen's OK, which is handed over by hand.
		shadowOf(form).receiveResult(toConfirm, Activity.RESULT_OK, null);
		assertTrue(form.isFinishing());
		// Closing the form does not pay the order on the server: it is still listed unpaid at
		// 200.00 until server.markPaid returns true for its id.
		assertEquals("200.00", orders("unpay").getJSONObject(0).getString("total_price"));
		String id = orders("unpay").getJSONObject(0).getString("id");
		assertTrue(server.markPaid(id));

		// Page "1" opens the tab whose list orderTab finds at index 1. The one-element array lets
		// the callable hand out the list it found.
		ActivityController<V2OrderActivity> screen = openOrders("1");
		final V2OrderActivity orders = screen.get();
		final ListView[] lv = new ListView[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				lv[0] = orderTab(orders, 1);
				return lv[0] != null && rows(lv[0], V2OrderNeedPayBean.class).size() == 1;
			}
		});
		// The row's view is built from the adapter rather than read off the screen, and its
		// buttons carry the listeners the adapter set.
		View item = lv[0].getAdapter().getView(lv[0].getHeaderViewsCount(), null, lv[0]);
		item.findViewById(R.id.tvApplyRefund).performClick();
		// Confirming with no reason chosen is refused with a toast, and the dialog stays open so a
		// reason can still be picked in it.
		clickInDialog("确定");
		assertEquals("请选择一个退款原因", ShadowToast.getTextOfLatestToast());
		// The reason button is found by its text, and its parent is the group that holds the
		// choice.
		RadioGroup reasons = (RadioGroup) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预约不上").getParent();
		((RadioButton) withText(reasons, "预约不上")).setChecked(true);
		clickInDialog("确定");
		// The wait ends once both the server and the refreshed list show good_status "2" for the
		// one order.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(orders("pay").getJSONObject(0).getString("good_status"))
						&& rows(lv[0], V2OrderNeedPayBean.class).size() == 1
						&& "2".equals(rows(lv[0], V2OrderNeedPayBean.class).get(0).getGood_status());
			}
		});
		// On the server, the order's code ends in state "3".
		assertEquals("3", orders("pay").getJSONObject(0).getJSONArray("coupon").getJSONObject(0).getString("state"));
		// The orders screen is destroyed, as openOrders asks.
		screen.pause().stop().destroy();
	}

	/** D6: goods that came are confirmed from 待收货 and move to 已完成. */
	@Test
	public void receivedGoodsMoveToDone() throws Exception {
		signUpAndLogin("13700000805");
		// The reply's address_id is passed to order, so the order is sent as one to ship and, once
		// marked paid, is listed under page "2".
		String address = JSON.parseObject(post("tehui/addAddress", "name", "李雷", "mobile", "13700000805", "street", "建国路1号",
				"zipcode", "100000", "province", "北京", "city", "北京", "area", "朝阳区", "default", "Y")).getString("address_id");
		assertTrue(server.markPaid(order("1005", "1", address)));

		ActivityController<V2OrderActivity> screen = openOrders("2");
		final V2OrderActivity orders = screen.get();
		final ListView[] lv = new ListView[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				lv[0] = orderTab(orders, 2);
				return lv[0] != null && rows(lv[0], V2OrderNeedPayBean.class).size() == 1;
			}
		});
		View item = lv[0].getAdapter().getView(lv[0].getHeaderViewsCount(), null, lv[0]);
		// 确认收货 is found by its text in the row view built from the adapter, and the dialog's 确定
		// sends it.
		withText(item, "确认收货").performClick();
		clickInDialog("确定");
		// The wait ends once the pager has moved to tab 3 and that tab's list holds the order.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView done = orderTab(orders, 3);
				return orders.getVp().getCurrentItem() == 3 && done != null && rows(done, V2OrderNeedPayBean.class).size() == 1;
			}
		});
		// The server then holds one order in "compay" and none left in "pay".
		assertEquals(1, orders("compay").size());
		assertEquals(0, orders("pay").size());
		screen.pause().stop().destroy();
	}

	/**
	 * D6: the order screen of the user centre runs its two pages (全部订单, 美丽券) as activities of
	 * an ActivityGroup; a paid deal's detail shows its coupon code and total.
	 */
	@Test
	public void orderAndCouponPagesAndOrderDetail() throws Exception {
		signUpAndLogin("13700000806");
		// One unpaid order of deal 1004 and a paid order of two of deal 1003, so each page lists
		// exactly one row.
		order("1004", "1", "");
		String paid = order("1003", "2", "");
		assertTrue(server.markPaid(paid));
		final CenterMyOrderActivity group;
		// The static flags object is swapped only while the group starts its pages, and the
		// finally restores it even on failure. idle runs inside the try so that the page switch
		// the click posts also runs under the proxy.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		final Object real = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
		try {
			ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", noSdkSandboxActivities(real));
			group = start(CenterMyOrderActivity.class, intent(CenterMyOrderActivity.class));
			group.findViewById(R.id.button_center_beautycoupon).performClick();
			idle();
		} finally {
			ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", real);
		}
		// The group's pages are looked up by their ids in its LocalActivityManager.
		final FragmentActivity all = (FragmentActivity) group.getLocalActivityManager().getActivity("allorder");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The first support fragment of the page holds the list. The wait ends once it
				// shows one row, the unpaid order of deal 1004.
				ListView lv = ptrList(all.getSupportFragmentManager().getFragments().get(0).getView());
				return rows(lv, CenterOrderInfo.class).size() == 1;
			}
		});
		ListView unpaid = ptrList(all.getSupportFragmentManager().getFragments().get(0).getView());
		assertEquals("瘦脸针一支", rows(unpaid, CenterOrderInfo.class).get(0).getTitle());
		final FragmentActivity coupons = (FragmentActivity) group.getLocalActivityManager().getActivity("beautycoupon");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = ptrList(coupons.getSupportFragmentManager().getFragments().get(0).getView());
				return rows(lv, CenterOrderInfo.class).size() == 1;
			}
		});
		ListView lv = ptrList(coupons.getSupportFragmentManager().getFragments().get(0).getView());
		// Opening the paid order's row on the coupon page starts the detail with the order id as
		// "id".
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		Intent toDetail = shadowOf(coupons).getNextStartedActivity();
		assertEquals(paid, toDetail.getStringExtra("id"));
		final CenterOrderDetailActivity detail = start(CenterOrderDetailActivity.class, toDetail);
		waitForText(detail, R.id.order_detail_title, "光子嫩肤体验");
		// The total is 2 × 399.00, printed with one decimal as 798.0.
		assertEquals("总价：798.0", text(detail, R.id.order_detail_totalprice));
		assertEquals("未使用", text(detail, R.id.order_detail_cardidstatu));
		// The code shown must equal the id of the paid order's first coupon on the server.
		JSONObject code = orders("pay").getJSONObject(0).getJSONArray("coupon").getJSONObject(0);
		assertEquals(code.getString("id"), text(detail, R.id.order_detail_cardidnum));
		assertEquals(paid, text(detail, R.id.order_detail_orderid));
	}

	/**
	 * Robolectric's ActivityThread has no system context and its package manager no SDK sandbox,
	 * which SDK 35 asks for when an ActivityGroup starts an activity (LocalActivityManager) while
	 * the sandbox-activity flag is on: the flags, with that one off.
	 */
	private static Object noSdkSandboxActivities(final Object real) throws Exception {
		// Implements the FeatureFlags interface with a dynamic proxy.
		// sandboxActivitySdkBasedContext answers false, and every other call, toString and equals
		// included, is passed by reflection to the real flags.
		Class<?> type = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				return "sandboxActivitySdkBasedContext".equals(m.getName()) ? Boolean.FALSE : m.invoke(real, args);
			}
		});
	}

	/** D5: the new-address form checks its fields in order; the city picker wants a province first. */
	@Test
	public void addressFormChecksItsFields() throws Exception {
		// Each click of tvUse stops at the first empty or wrong field and shows its toast, so the
		// fields are filled one step at a time in the order they are checked.
		HuiAddAddressActivity add = start(HuiAddAddressActivity.class, intent(HuiAddAddressActivity.class));
		add.findViewById(R.id.tvUse).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edName)).setText("李雷");
		((EditText) add.findViewById(R.id.edTel)).setText("1370000abcd");
		// "1370000abcd" has 11 characters but not all digits, so it fails the digits rule and not
		// the length rule.
		add.findViewById(R.id.tvUse).performClick();
		assertEquals("手机号码必须为11位全数字", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edTel)).setText("13700000807");
		((EditText) add.findViewById(R.id.edStreet)).setText("建国路1号");
		// The street is filled together with the phone, so the next stop is the postcode.
		add.findViewById(R.id.tvUse).performClick();
		assertEquals("请输入邮编", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edCode)).setText("100000");
		add.findViewById(R.id.tvUse).performClick();
		assertEquals("请输入省份", ShadowToast.getTextOfLatestToast());
		// With no province picked, the city row only shows a toast and its wheel stays hidden.
		add.findViewById(R.id.llCity).performClick();
		assertEquals("请先选好所在省", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, add.findViewById(R.id.city).getVisibility());
	}

	/** D7: the booking form names its first missing or wrong field and stays on its page. */
	@Test
	public void bookingFormChecksItsFieldsInOrder() throws Exception {
		// There is no sign-up here; only the input page's checks are run.
		YuyueActivity yuyue = start(YuyueActivity.class, intent(YuyueActivity.class, "grade", "48", "id", "501", "name", "王丽华", "thumb", ""));
		View input = fragmentOf(yuyue.getSupportFragmentManager().getFragments(),
				com.work.beauty.fragment.yuyue.YuyueInputFragment.class).getView();
		View next = input.findViewById(R.id.tvNext);
		// Each step names the field to fill before the click and the toast expected after it.
		// Fields stay filled, so each toast names the next gap. The last phone has 10 digits, so
		// it is present but wrong.
		String[][] steps = { { "", "请填写姓名" }, { "edName", "请填写年龄" }, { "edAge", "请填写预约时间" }, { "date", "请填写手机号" },
				{ "edPhone", "请填写正确的手机号" } };
		for (String[] step : steps) {
			if ("edName".equals(step[0])) {
				((EditText) input.findViewById(R.id.edName)).setText("韩梅梅");
			} else if ("edAge".equals(step[0])) {
				((EditText) input.findViewById(R.id.edAge)).setText("26");
			} else if ("date".equals(step[0])) {
				// The date is set through the picker: open it and accept what it shows.
				input.findViewById(R.id.tvYuyueDate).performClick();
				yuyue.findViewById(R.id.tvOK).performClick();
			} else if ("edPhone".equals(step[0])) {
				((EditText) input.findViewById(R.id.edPhone)).setText("1370000080");
			}
			next.performClick();
			assertEquals(step[1], ShadowToast.getTextOfLatestToast());
		}
		// After five refused clicks, the pager is still on its first page.
		assertEquals(0, ((com.work.beauty.widget.myviewpager.CustomViewPager) yuyue.findViewById(R.id.cvp)).getCurrentItem());
	}
}
