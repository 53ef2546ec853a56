/*
 * Walks each deals-and-orders job end to end in Robolectric against the AppTest server: browsing
 * and filtering deals, flash sales, search, a deal's detail, buying, the orders screen, booking a
 * doctor, doctor and institution deal lists, and a banner's web page. The static helpers here are
 * shared with DealRulesTest. start and intent build screens, rows and dealTitles read a list's
 * data items, withText and clickInDialog find views by their text, and orders and order read and
 * make orders straight on the server for the signed-in user. Work posted to the main looper is run
 * with idle, and screens that load from the server are awaited with waitFor conditions.
 */
package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.work.beauty.activity.mainfragment.HuiMainFragment4;
import com.work.beauty.bean.HuiShangouInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.bean.V2OrderNeedPayBean;
import com.work.beauty.fragment.newhui.HuiShanGouFragment;
import com.work.beauty.fragment.newhui.HuiTeHuiFragment;
import com.work.beauty.fragment.newhui.HuiTeHuiSearchActivity;
import com.work.beauty.fragment.v2.center.order.V2OrderActivity;
import com.work.beauty.fragment.v2.center.order.V2OrderAlreadyDoneFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderNeedDeliveryFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderNeedPayFragment;
import com.work.beauty.fragment.v2.center.order.V2OrderNotUseFragment;
import com.work.beauty.net.NetConnect;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;
import com.work.beauty.widget.quickreturn.BadgerPagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Deals and orders (JOBS.md D*): one test a job. */
public class DealTest extends AppTest {

	/**
	 * Returns the first fragment of cls in list order, or null when none matches. orderTab reads
	 * that null as a page not yet made.
	 */
	static <T> T fragmentOf(List<Fragment> list, Class<T> cls) {
		for (Fragment f : list) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		return null;
	}

	/** The rows of a list, headers and footers left out. */
	static <T> List<T> rows(ListView lv, Class<T> cls) {
		List<T> out = new ArrayList<T>();
		// lv.getAdapter() is read on every pass, so a list with no adapter yet gives an empty
		// result instead of an error. Only items that are instances of cls are kept, in adapter
		// order.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (cls.isInstance(o)) {
				out.add(cls.cast(o));
			}
		}
		return out;
	}

	/**
	 * Titles come in list order, and waitForTitles compares their printed form, such as "[a, b]".
	 */
	static List<String> dealTitles(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (NewHuiListInfo d : rows(lv, NewHuiListInfo.class)) {
			out.add(d.getTitle());
		}
		return out;
	}

	static ListView ptrList(View root) {
		// Returns the list inside the pull-to-refresh widget with id base_listview under root. The
		// cast throws if that id is another kind of view.
		return ((PullToRefreshListView) root.findViewById(R.id.base_listview)).getRefreshableView();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Runs the tasks due now on the main looper, such as fragment transactions and work posted
		// by clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible. The
		// controller is dropped, so screens started this way are never destroyed.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Intent intent(Class<?> cls, String... extras) {
		// An explicit intent for cls in the application's context. Extras are string keys and
		// values in turn, as in intent(X.class, "hui", "1001").
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int k = 0; k < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return i;
	}

	/** The user's orders in one state, as the server keeps them. */
	static JSONArray orders(String state) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", com.work.beauty.activity.mainfragment.CenterFragment.info.getSessionid());
		map.put("state", state);
		map.put("page", "1");
		// Reads page 1 only. The states the tests pass are "unpay", "pay" and "compay", and the
		// reply's data array is returned.
		return JSON.parseObject(new NetConnect().new_get("tehui/getUserOrderList", map)).getJSONArray("data");
	}

	/** An order of the signed-in user, made as the confirm screen makes it; its id. */
	static String order(String dealId, String quantity, String addressId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("quantity", quantity);
		map.put("id", dealId);
		// With an address, express_id is "1" and the address id is sent; an empty addressId sends
		// both as empty strings.
		map.put("express_id", addressId.length() > 0 ? "1" : "");
		map.put("address-list", addressId);
		map.put("jifen", "0");
		map.put("card_id", "");
		map.put("mobile", com.work.beauty.activity.mainfragment.CenterFragment.info.getPhone());
		map.put("sessionid", com.work.beauty.activity.mainfragment.CenterFragment.info.getSessionid());
		com.work.beauty.base.ServiceAPIInter api = new com.work.beauty.base.ServiceAPIInter(RuntimeEnvironment.getApplication());
		// The reply is parsed as the app's pay-post data, and its pay id is the order id that
		// orders(...) rows and server.markPaid use.
		return ((com.work.beauty.bean.PayPostDataInfo) api.ParserZhiFuBaoPostToService(api.APIZhiFuBaoPostToService(map))).getPay_id();
	}

	/**
	 * The orders screen on a tab, as the user centre opens it. Its pages are kept in
	 * FragmentFactory until the screen is destroyed, so a test destroys it when done.
	 */
	static ActivityController<V2OrderActivity> openOrders(String page) {
		// Returns the controller, not the activity, so the test can later pause, stop and destroy
		// it.
		return Robolectric.buildActivity(V2OrderActivity.class,
				intent(V2OrderActivity.class, V2OrderActivity.V2OrderActivityWhrerPage, page)).setup();
	}

	/** The list of one tab of the orders screen, once its page is made. */
	static ListView orderTab(V2OrderActivity orders, int tab) {
		// The tab index picks from these four page classes in this order, so an index above 3
		// throws. The result is null until that fragment is added and has a view, so waits keep
		// retrying.
		Class<?>[] tabs = { V2OrderNeedPayFragment.class, V2OrderNotUseFragment.class, V2OrderNeedDeliveryFragment.class,
				V2OrderAlreadyDoneFragment.class };
		Object f = fragmentOf(orders.getSupportFragmentManager().getFragments(), tabs[tab]);
		return f == null || ((Fragment) f).getView() == null ? null : ptrList(((Fragment) f).getView());
	}

	/** The first view in the tree with this text. */
	static View withText(View root, String want) {
		// Matches the whole text exactly, depth first in child order, so when two views share a
		// text the one met first wins.
		if (root instanceof TextView && want.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), want);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** Clicks the button of the latest dialog that has this text. */
	static void clickInDialog(String button) {
		// Throws NullPointerException if there is no dialog or no view with that text. idle then
		// runs what the click posts before the caller checks anything.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
		idle();
	}

	static HuiMainFragment4 dealsTab(MainHolderActivity main) {
		// The llhui click switches the main screen's tab, and idle lets the fragment transaction
		// run so HuiMainFragment4 is in the manager.
		main.findViewById(R.id.llhui).performClick();
		idle();
		return fragmentOf(main.getSupportFragmentManager().getFragments(), HuiMainFragment4.class);
	}

	static void waitForText(final Activity a, final int id, final String want) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return want.equals(text(a, id));
			}
		});
	}

	/** Picks a row of the drop-down a filter head opens. */
	static void pick(View root, int head, int row) {
		root.findViewById(head).performClick();
		// The popup is the latest one the application shows. The row view is built from its
		// adapter and clicked, which runs the listener the adapter set.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) pop.getContentView().findViewById(R.id.single_listview);
		menu.getAdapter().getView(row, null, menu).performClick();
	}

	static void waitForTitles(final ListView lv, final String want) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The printed list is compared, so order matters and a sort is checked by
				// position.
				return want.equals(dealTitles(lv).toString());
			}
		});
	}

	/** D1: the deals tab lists the deals under its banner; sort, city and category narrow the list; a row opens the deal. */
	@Test
	public void dealsTabFiltersAndOpensADeal() throws Exception {
		MainHolderActivity main = openApp();
		HuiMainFragment4 hui = dealsTab(main);
		final HuiTeHuiFragment tehui = fragmentOf(hui.getChildFragmentManager().getFragments(), HuiTeHuiFragment.class);
		final View root = tehui.getRootView();
		final ListView lv = ptrList(root);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends when five deals are listed, the area filter is clickable and the
				// banner is visible, which means both the list and the filter data have loaded.
				return dealTitles(lv).size() == 5 && root.findViewById(R.id.newhui_head_select_area).isClickable()
						&& root.findViewById(R.id.tehui_banner_ll).getVisibility() == View.VISIBLE;
			}
		});
		lv.performItemClick(null, 0, 0); // the banner: a deal
		assertEquals("1002", shadowOf(main).getNextStartedActivity().getStringExtra("hui"));

		// Each pick narrows the list already shown: by price all five stay, the area then leaves
		// three, and the category leaves one.
		pick(root, R.id.newhui_head_select_price, 1); // 价格最低
		waitForTitles(lv, "[术后修复面膜套装, 光子嫩肤体验, 瘦脸针一支, 韩式三点双眼皮, 玻尿酸隆鼻]");
		pick(root, R.id.newhui_head_select_area, 1); // 北京
		waitForTitles(lv, "[术后修复面膜套装, 韩式三点双眼皮, 玻尿酸隆鼻]");
		pick(root, R.id.newhui_head_select_project, 2); // 鼻部
		waitForTitles(lv, "[玻尿酸隆鼻]");
		assertEquals("北京", ((TextView) root.findViewById(R.id.newhui_head_select_area_text)).getText().toString());
		// After the filters, the one row left is deal 1002.
		lv.performItemClick(null, 1, 0); // row 0 is the banner
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HuiProdcutDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", next.getStringExtra("hui"));
	}

	/** D2: the running flash sales are listed; one sale shows its deals and the time to its end. */
	@Test
	public void flashSaleShowsItsDealsAndCountsDownToItsEnd() throws Exception {
		MainHolderActivity main = openApp();
		HuiShanGouFragment shangou = fragmentOf(dealsTab(main).getChildFragmentManager().getFragments(),
				HuiShanGouFragment.class);
		final ViewGroup vp = (ViewGroup) shangou.getView().findViewById(R.id.vp);
		final ListView[] running = new ListView[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The pager's page views are searched for the list holding two sales, and the
				// array carries that list out of the callable.
				for (int i = 0; i < vp.getChildCount(); i++) {
					ListView lv = ptrList(vp.getChildAt(i));
					if (rows(lv, HuiShangouInfo.class).size() == 2) {
						running[0] = lv;
					}
				}
				return running[0] != null;
			}
		});
		HuiShangouInfo first = rows(running[0], HuiShangouInfo.class).get(0);
		assertEquals("眼部整形闪购专场", first.getTitle());
		// The first sale opens with its id, 2001.
		running[0].performItemClick(null, 0, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals("2001", next.getStringExtra("s_id"));

		final HuiShangouDetailActvity sale = start(HuiShangouDetailActvity.class, next);
		final ListView lv = (ListView) sale.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dealTitles(lv).size() == 2;
			}
		});
		assertEquals("[韩式三点双眼皮, 玻尿酸隆鼻]", dealTitles(lv).toString());
		// Only the leading days and hours are compared, because the rest moves while the test
		// runs.
		assertTrue(text(sale, R.id.shangou_detail_timecount), text(sale, R.id.shangou_detail_timecount).startsWith("距结束 2天23时"));
		// After the head row and deal 1001, position 2 is deal 1002.
		lv.performItemClick(null, 2, 0); // row 0 is the sale's head
		assertEquals("1002", shadowOf(sale).getNextStartedActivity().getStringExtra("hui"));
	}

	/** D3: the search icon of the deals tab opens the hot words; a word lists its deals. */
	@Test
	public void searchByHotWordListsTheDeals() throws Exception {
		MainHolderActivity main = openApp();
		// on mobile data the screen reads its hot words only from what Wi-Fi cached
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		dealsTab(main).getView().findViewById(R.id.goto_hui_search).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HuiTeHuiSearchActivity.class.getName(), next.getComponent().getClassName());
		// The search screen is started by hand from the intent the search icon asked for.
		HuiTeHuiSearchActivity search = start(HuiTeHuiSearchActivity.class, next);
		final ViewGroup tags = (ViewGroup) search.findViewById(R.id.tags);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends once five tag views are shown; the one at index 1 is the word
				// used.
				return tags.getChildCount() == 5;
			}
		});
		View word = tags.getChildAt(1);
		assertEquals("隆鼻", ((TextView) word.findViewById(R.id.tvTag)).getText().toString());
		word.performClick();
		// Clicking a word fills the search box with it and lists its one deal.
		final ListView lv = ptrList(search.getWindow().getDecorView());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dealTitles(lv).size() == 1;
			}
		});
		assertEquals("[玻尿酸隆鼻]", dealTitles(lv).toString());
		assertEquals("隆鼻", ((EditText) search.findViewById(R.id.edSearch)).getText().toString());
		// a typed word is searched with 确定; a row opens its deal; with the box empty, 取消 closes
		((EditText) search.findViewById(R.id.edSearch)).setText("双眼皮");
		// Once text is typed, txWord reads 确定 and searches; with an empty box, the same view
		// closes the screen.
		TextView word2 = (TextView) search.findViewById(R.id.txWord);
		assertEquals("确定", word2.getText().toString());
		word2.performClick();
		waitForTitles(lv, "[韩式三点双眼皮]");
		// The first data row after the headers is deal 1001.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		assertEquals("1001", shadowOf(search).getNextStartedActivity().getStringExtra("hui"));
		((EditText) search.findViewById(R.id.edSearch)).setText("");
		word2.performClick();
		assertTrue(search.isFinishing());
	}

	/** D4: a deal shows its price, time left, doctor and institution, its full detail and the service page. */
	@Test
	public void dealShowsItsDetail() throws Exception {
		final HuiProdcutDetailActivity deal = start(HuiProdcutDetailActivity.class, intent(HuiProdcutDetailActivity.class, "hui", "1001"));
		waitForText(deal, R.id.tvHdetailTitle, "韩式三点双眼皮");
		// The deposit paid now and the full price paid at the hospital are shown apart: ¥200.00
		// and ¥1780.00.
		assertEquals("¥200.00", text(deal, R.id.tvHdetailDeposit));
		assertEquals("到院付  ¥1780.00", text(deal, R.id.tvHdetailFull));
		// Only the leading days and hours are checked.
		assertTrue(text(deal, R.id.tvHdetailEndTime), text(deal, R.id.tvHdetailEndTime).startsWith("剩余59天23小时"));
		assertEquals("王丽华", text(deal, R.id.tvDocName));
		assertEquals("北京美丽整形医院", text(deal, R.id.tvOrganizationName));
		// The detail row hands the HTML to the web-view screen in an extra, and that screen loads
		// it as data rather than from a URL.
		deal.findViewById(R.id.rlGotoDetail).performClick();
		Intent more = shadowOf(deal).getNextStartedActivity();
		assertEquals("<p>韩式三点双眼皮，由眼部整形专家操作。</p>",
				more.getStringExtra(com.work.beauty.constant.Constant.Intent_Hui_DetailMore_Key));
		HuiProductWebViewDetail web = start(HuiProductWebViewDetail.class, more);
		assertEquals("<p>韩式三点双眼皮，由眼部整形专家操作。</p>", shadowOf((WebView) web.findViewById(
				R.id.activity_hui_product_detail_webview)).getLastLoadDataWithBaseURL().data);
		// The service row opens the buy-info screen, which is started to check its title.
		deal.findViewById(R.id.rlGotoService).performClick();
		Intent service = shadowOf(deal).getNextStartedActivity();
		assertEquals(HuiProdcutDetailBuyInfoActivity.class.getName(), service.getComponent().getClassName());
		assertEquals("服务流程", text(start(HuiProdcutDetailBuyInfoActivity.class, service), R.id.tvTitle));
	}

	/**
	 * D5: buying a deal sent to the home: the order form wants an address, a new one is added and
	 * chosen, the quantity raised; the confirm screen creates the order and pays, and the payment
	 * stand-in leaves it unpaid.
	 */
	@Test
	public void buyADealWithANewAddressLeavesTheOrderUnpaid() throws Exception {
		signUpAndLogin("13700000501");
		HuiProdcutDetailActivity deal = start(HuiProdcutDetailActivity.class, intent(HuiProdcutDetailActivity.class, "hui", "1005"));
		waitForText(deal, R.id.tvHdetailTitle, "术后修复面膜套装");
		deal.findViewById(R.id.tvPostBuy).performClick();
		final HuiSubmitOrderActivity form = start(HuiSubmitOrderActivity.class, shadowOf(deal).getNextStartedActivity());
		waitForText(form, R.id.tvProductName, "术后修复面膜套装");
		// The bound phone is shown masked, with its middle four digits hidden.
		assertEquals("137****0501", text(form, R.id.tvPhone));
		form.findViewById(R.id.tvPost).performClick();
		// A deal sent to the home refuses the post while no address is set.
		assertEquals("送货地址不能为空", ShadowToast.getTextOfLatestToast());

		// the address list, empty; a new address is added there
		form.findViewById(R.id.llAddress).performClick();
		Intent toList = shadowOf(form).getNextStartedActivityForResult().intent;
		final HuiBindAddressList list = start(HuiBindAddressList.class, toList);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// tvNone becomes visible once the user's address list comes back empty.
				return list.findViewById(R.id.tvNone).getVisibility() == View.VISIBLE;
			}
		});
		list.findViewById(R.id.tvNew).performClick();
		Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
		final HuiAddAddressActivity add = start(HuiAddAddressActivity.class, toAdd);
		((EditText) add.findViewById(R.id.edName)).setText("李雷");
		((EditText) add.findViewById(R.id.edTel)).setText("13700000502");
		((EditText) add.findViewById(R.id.edStreet)).setText("建国路1号");
		((EditText) add.findViewById(R.id.edCode)).setText("100000");
		// Each picker row opens its wheel, and OK accepts what the wheel shows; the province comes
		// first because the city picker needs it.
		for (int[] picker : new int[][] { { R.id.llProvince, R.id.province }, { R.id.llCity, R.id.city }, { R.id.llDistrict, R.id.district } }) {
			add.findViewById(picker[0]).performClick();
			add.findViewById(picker[1]).findViewById(R.id.tvWheelOK).performClick();
		}
		// The city is read back because the test does not choose it.
		final String city = text(add, R.id.tvCity);
		add.findViewById(R.id.tvUse).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
		// The add screen's result is handed to the list by hand, and the list then reloads with
		// the one address.
		shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		final ListView lv = (ListView) list.findViewById(R.id.lv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getVisibility() == View.VISIBLE && lv.getAdapter() != null && lv.getAdapter().getCount() == 1;
			}
		});
		// Picking the row ends the list with RESULT_OK, and the form then shows name, city and
		// street.
		lv.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		shadowOf(form).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertEquals("李雷 " + city + " 建国路1号", text(form, R.id.tvAddress));

		// a quantity too long for a number goes back to the least one
		((EditText) form.findViewById(R.id.edNum)).setText("99999999999");
		// 99999999999 is above Integer.MAX_VALUE, 2147483647, so the field resets to 1.
		assertEquals("1", text(form, R.id.edNum));
		// two of them, by courier
		form.findViewById(R.id.ivPlus).performClick();
		// Plus raises the quantity to 2, and 346.00 = 2 × 173.00.
		assertEquals("346.00", text(form, R.id.tvFinalPrice));
		form.findViewById(R.id.tvPost).performClick();
		Intent toConfirm = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(HuiConfirmOrderActivity.class.getName(), toConfirm.getComponent().getClassName());

		final HuiConfirmOrderActivity confirm = start(HuiConfirmOrderActivity.class, toConfirm);
		assertEquals("￥346.00", text(confirm, R.id.tvAll));
		confirm.findViewById(R.id.tvPay).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "支付已取消".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The pay call ends in the cancel toast and the confirm screen stays open. The server then
		// holds one unpaid order of quantity 2 at 346.00, and no paid order.
		assertFalse(confirm.isFinishing());
		JSONArray unpaid = orders("unpay");
		assertEquals(1, unpaid.size());
		assertEquals("346.00", unpaid.getJSONObject(0).getString("total_price"));
		assertEquals("2", unpaid.getJSONObject(0).getString("quantity"));
		assertEquals(0, orders("pay").size());
	}

	/** D6: my unpaid order is listed; going to pay it leaves it unpaid; cancelling removes it. */
	@Test
	public void myUnpaidOrderCanBePaidOrCancelled() throws Exception {
		signUpAndLogin("13700000601");
		// The order is made straight on the server, and page "0" opens the tab read at index 0,
		// where it is listed.
		order("1003", "1", "");
		ActivityController<V2OrderActivity> screen = openOrders("0");
		final V2OrderActivity orders = screen.get();
		final ListView[] lv = new ListView[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				lv[0] = orderTab(orders, 0);
				return lv[0] != null && rows(lv[0], V2OrderNeedPayBean.class).size() == 1;
			}
		});
		// with the next tab loaded too, a pull-down refresh shows the unpaid count on the tab's
		// badge, and the screen is drawn, badge and all, before the cancel below
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView next = orderTab(orders, 1);
				return next != null && next.getAdapter() != null;
			}
		});
		// Keeps the adapter from before the refresh; a different adapter object afterwards shows
		// the list was rebuilt.
		final Object loaded = lv[0].getAdapter();
		// The page's pull-down handler is called directly, with a null view.
		fragmentOf(orders.getSupportFragmentManager().getFragments(), V2OrderNeedPayFragment.class).onPullDownToRefresh(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// badge is read through the class, so the wait sees whichever tab strip last set
				// that static view.
				return lv[0].getAdapter() != loaded && BadgerPagerSlidingTabStrip.badge.getVisibility() == View.VISIBLE;
			}
		});
		View decor = orders.getWindow().getDecorView();
		// Draws the whole window into a bitmap of its own size.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		V2OrderNeedPayBean row = rows(lv[0], V2OrderNeedPayBean.class).get(0);
		assertEquals("光子嫩肤体验", row.getTitle());
		// The row view is built from the adapter, and its pay and cancel buttons are used below.
		View item = lv[0].getAdapter().getView(lv[0].getHeaderViewsCount(), null, lv[0]);

		item.findViewById(R.id.tvGotoPay).performClick();
		Intent toPay = shadowOf(orders).getNextStartedActivity();
		// Going to pay opens the confirm screen with the row's id as "pay_id", and that screen
		// then loads the order's 399.00.
		assertEquals(row.getId(), toPay.getStringExtra("pay_id"));
		final HuiConfirmOrderActivity confirm = start(HuiConfirmOrderActivity.class, toPay);
		waitForText(confirm, R.id.tvAll, "￥399.00");
		confirm.findViewById(R.id.tvPay).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "支付已取消".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Cancelling the payment leaves exactly one unpaid order on the server.
		assertEquals(1, orders("unpay").size());

		// Cancelling the order goes through the dialog. The wait ends once the server has no
		// unpaid order, and the list row is gone too.
		item.findViewById(R.id.tvCancelOrder).performClick();
		clickInDialog("确定");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return orders("unpay").isEmpty();
			}
		});
		assertEquals(0, rows(lv[0], V2OrderNeedPayBean.class).size());
		screen.pause().stop().destroy();
	}

	/** D7: booking a doctor: the form, a date from the picker, the check page, then sent. */
	@Test
	public void bookAnAppointment() throws Exception {
		signUpAndLogin("13700000701");
		final YuyueActivity yuyue = start(YuyueActivity.class,
				intent(YuyueActivity.class, "grade", "35", "id", "501", "name", "王丽华", "thumb", ""));
		// The doctor's name comes from the "name" extra.
		assertEquals("王丽华", text(yuyue, R.id.tvName));
		((EditText) yuyue.findViewById(R.id.edName)).setText("韩梅梅");
		((EditText) yuyue.findViewById(R.id.edAge)).setText("26");
		((EditText) yuyue.findViewById(R.id.edPhone)).setText("13700000702");
		// Accepts the picker's default. The date is kept as year-month-day with one- or two-digit
		// month and day, and the time slot defaults to 9:00-11:00.
		yuyue.findViewById(R.id.tvYuyueDate).performClick();
		yuyue.findViewById(R.id.tvOK).performClick();
		assertTrue(yuyue.yuyue_date, yuyue.yuyue_date.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
		assertEquals("9:00-11:00", yuyue.yuyue_extraDay);
		// Next on the input page moves the pager to page 1, the check page, and idle lets that
		// move run.
		fragmentOf(yuyue.getSupportFragmentManager().getFragments(),
				com.work.beauty.fragment.yuyue.YuyueInputFragment.class).getView().findViewById(R.id.tvNext).performClick();
		idle();
		com.work.beauty.widget.myviewpager.CustomViewPager cvp = (com.work.beauty.widget.myviewpager.CustomViewPager) yuyue.findViewById(R.id.cvp);
		assertEquals(1, cvp.getCurrentItem());
		View ready = fragmentOf(yuyue.getSupportFragmentManager().getFragments(),
				com.work.beauty.fragment.yuyue.YuyueReadyFragment.class).getView();
		assertEquals("韩梅梅", ((TextView) ready.findViewById(R.id.tvName)).getText().toString());
		// The check page shows the date and then the slot, separated by a space.
		assertEquals(yuyue.yuyue_date + " 9:00-11:00", ((TextView) ready.findViewById(R.id.tvDate)).getText().toString());
		// Sending finishes the booking screen and starts YuyueOKActivity, which is then started on
		// its own to check that it builds.
		ready.findViewById(R.id.tvNext).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return yuyue.isFinishing();
			}
		});
		assertEquals(YuyueOKActivity.class.getName(), shadowOf(yuyue).getNextStartedActivity().getComponent().getClassName());
		start(YuyueOKActivity.class, intent(YuyueOKActivity.class));
	}

	/** D8: the deals of a doctor (handed over) and of an institution (from the server) open a deal. */
	@Test
	public void dealsOfADoctorAndOfAnInstitution() throws Exception {
		// The doctor's deals arrive as a list in the "DATA" extra, here a single deal 1002, so the
		// screen needs no server call.
		ArrayList<NewHuiListInfo> data = new ArrayList<NewHuiListInfo>();
		NewHuiListInfo d = new NewHuiListInfo();
		d.setId("1002");
		d.setTitle("玻尿酸隆鼻");
		data.add(d);
		Intent i = intent(DocInsTehuiActivity.class);
		i.putExtra("DATA", data);
		DocInsTehuiActivity doc = start(DocInsTehuiActivity.class, i);
		ListView docList = (ListView) doc.findViewById(R.id.lv);
		assertEquals("[玻尿酸隆鼻]", dealTitles(docList).toString());
		// This list has no header, so position 0 is the deal.
		docList.performItemClick(null, 0, 0);
		assertEquals("1002", shadowOf(doc).getNextStartedActivity().getStringExtra("hui"));

		// Institution 301's deals are loaded from the server.
		final HuiOrgGoodsListActivity org = start(HuiOrgGoodsListActivity.class, intent(HuiOrgGoodsListActivity.class, "org_id_intent", "301"));
		final ListView lv = ptrList(org.getWindow().getDecorView());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dealTitles(lv).size() == 3;
			}
		});
		assertEquals("[韩式三点双眼皮, 玻尿酸隆鼻, 术后修复面膜套装]", dealTitles(lv).toString());
		// The third data row after the headers is deal 1005.
		lv.performItemClick(null, lv.getHeaderViewsCount() + 2, 0);
		assertEquals("1005", shadowOf(org).getNextStartedActivity().getStringExtra("hui"));

		HuiOnePlasticActivity plastic = start(HuiOnePlasticActivity.class, intent(HuiOnePlasticActivity.class));
		// The list's count is checked only to see that the screen builds with its 100 items.
		assertEquals(100, ((ListView) plastic.findViewById(R.id.activity_hui_one_main_listview)).getAdapter().getCount());
	}

	/** D9: a deal banner's web page opens with its title; its page can open a deal and its order form. */
	@Test
	public void dealBannerPageOpensDealsAndOrders() throws Exception {
		// The banner URL on the test server, which the page must load unchanged.
		String url = server.url() + "wx/#!/store/tehui/1001";
		HuiBannerActivity page = start(HuiBannerActivity.class, intent(HuiBannerActivity.class, "url", url, "title", "双眼皮专场"));
		assertEquals("双眼皮专场", text(page, R.id.tvTitle));
		WebView web = (WebView) page.findViewById(R.id.activity_hui_product_detail_webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		((com.work.beauty.js.AndroidTehuiInfo) shadowOf(web).getJavascriptInterface("AndroidTehuiInfo")).hui("{\"hui\":\"1001\"}");
		// The hui interface is called directly with the JSON a page would send, and it opens deal
		// 1001.
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(HuiProdcutDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("hui"));
		((com.work.beauty.js.AndroidPay) shadowOf(web).getJavascriptInterface("AndroidPay")).pay("{\"id\":\"1001\",\"remark\":\"banner\"}");
		// The pay interface with id 1001 opens the order form with that deal as "id".
		next = shadowOf(page).getNextStartedActivity();
		assertEquals(HuiSubmitOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("id"));
	}
}
