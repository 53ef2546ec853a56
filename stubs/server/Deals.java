/*
 * Serves the deal, flash-sale, address, order, coupon and voucher requests: handle maps each
 * request path to a private method and returns null for any path it does not know. The replies are
 * built as JSON from the Store's seed lists and its in-memory addresses, orders and userCoupons
 * lists, which these methods read and change in place. An order starts as "unpay" in order, and
 * only markPaid moves it to "pay"; at that point it deducts the points used, marks the voucher or
 * coupon as used, and gives a non-express order one coupon code per unit bought. After that,
 * updateOrder allows only three changes: cancelling an unpaid order, asking for a refund on a paid
 * one, and completing a paid express order.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Deals, flash sales, addresses, orders, coupons and vouchers. */
public class Deals {
	private final Store s;

	public Deals(Store s) {
		this.s = s;
	}

	public Object handle(String path, Req r) {
		JSONObject me = s.me(r);
		switch (path) {
		case "tehui/getnewcate":
		case "tehui/getcate":
			return cates(path);
		case "tehui/getProductList":
		case "tehui/getNewTehuiList":
		case "tehui/getSales":
			return dealList(r);
		case "tehui/getTopBanner":
			return topBanner(r);
		case "tehui/getIndexTopBanner":
			return Store.ok("data", banners("hui_top"));
		case "tehui/getIndexBanner":
			return Store.ok("data", banners("hui_index"));
		case "tehui/getTehuiSearchItem":
			return searchWords();
		case "tehui/getNewTehuiDetailById":
		case "tehui/getTehuiDetailById":
			return detail(path, r);
		case "tehui/getTehuiByJigouId":
			return byInstitution(r);
		case "tehui/getBookInfo":
			return bookInfo(r, me);
		case "tehui/getAddress/":
			return me == null ? Store.noLogin() : Store.ok("data", addresses(me));
		case "tehui/addAddress":
			return addAddress(r, me);
		case "tehui/order/":
			return order(r, me);
		case "tehui/payInfo/":
			return payInfo(r, me);
		case "tehui/rsaSign/":
			return me == null ? Store.noLogin() : Store.ok("data", sign(r.p("str", "")));
		case "tehui/voucher":
			return voucher(r);
		case "tehui/getUserOrderList":
			return orderList(r, me);
		case "tehui/getUserOrderDetailInfo":
			return orderDetail(r, me);
		case "tehui/getUserCoupons":
			return couponOrders(r, me);
		case "tehui/getUserCouponDetailInfo":
			return couponDetail(r, me);
		case "tehui/updateOrderState":
			return updateOrder(r, me);
		case "coupon/getCouponBySn":
			return redeem(r, me);
		case "coupon/getUserCouponList":
		case "coupon/getListbyCondition":
			return userCoupons(path, r);
		case "flashSale/getflashSaleList":
			return flashSales(r);
		case "flashSale/getflashSaleByid":
		case "event/getflashSaleByid":
			return flashSale(path, r);
		case "event/getflashSaleDetail":
			return flashCities(r);
		default:
			return null;
		}
	}

	// deals

	private Object cates(String path) {
		JSONObject o = Store.ok("cates", s.seedList("cates"));
		JSONArray zones = new JSONArray();
		for (Object c : s.seedList("czones")) {
			JSONObject z = new JSONObject();
			z.put("czone", c);
			zones.add(z);
		}
		o.put(path.equals("tehui/getcate") ? "citys" : "czones", zones);
		o.put("sort", s.seedList("sort"));
		return o;
	}

	private boolean expired(JSONObject d) {
		return s.days(d, "end_days") < Store.secs();
	}

	private Object dealList(Req r) {
		String tag = r.p("tag_id", "0");
		String zone = r.p("czone", r.p("city_ids", ""));
		String word = r.p("s_word", "");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : s.seedList("deals")) {
			JSONObject d = (JSONObject) o;
			if (!expired(d) && ("0".equals(tag) || tag.length() == 0 || tag.equals(d.getString("tag_id")))
					&& (zone.length() == 0 || "全部地区".equals(zone) || zone.equals(d.getString("czone")))
					&& (word.length() == 0 || Store.contains(d.getString("title"), word) || Store.contains(d.getString("items"), word))) {
				list.add(s.dealRow(d));
			}
		}
		final String sort = r.p("endselect", "0");
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				if ("1".equals(sort) || "2".equals(sort)) {
					int c = Double.compare(a.getDoubleValue("team_price"), b.getDoubleValue("team_price"));
					return "1".equals(sort) ? c : -c;
				}
				if ("3".equals(sort)) {
					return b.getIntValue("now_number") - a.getIntValue("now_number");
				}
				return a.getIntValue("id") - b.getIntValue("id");
			}
		});
		return Store.ok("data", Store.page(list, r));
	}

	private JSONArray banners(String place) {
		JSONArray out = new JSONArray();
		for (Object o : s.seedList("banners")) {
			if (place.equals(((JSONObject) o).getString("place"))) {
				out.add(o);
			}
		}
		return out;
	}

	private Object topBanner(Req r) {
		for (Object o : banners("tehui_top")) {
			JSONObject b = (JSONObject) o;
			String city = b.getString("city");
			if (!Store.has(city) || city.equals(r.p("city"))) {
				return Store.ok("data", b);
			}
		}
		return Store.fail("暂无广告");
	}

	private Object searchWords() {
		JSONArray items = new JSONArray();
		for (Object w : s.seedList("search_words")) {
			JSONObject o = new JSONObject();
			o.put("name", w);
			items.add(o);
		}
		JSONObject data = new JSONObject();
		data.put("item", items);
		return Store.ok("data", data);
	}

	private JSONArray doctorsOf(JSONObject d) {
		JSONArray out = new JSONArray();
		for (Object uid : d.getJSONArray("physician")) {
			JSONObject doc = s.doctor((String) uid);
			if (doc != null) {
				JSONObject o = (JSONObject) doc.clone();
				o.put("user_id", doc.getString("uid"));
				out.add(o);
			}
		}
		return out;
	}

	private JSONArray institutionsOf(JSONObject d) {
		JSONArray out = new JSONArray();
		JSONObject ins = s.seedFind("institutions", "id", d.getString("mechanism"));
		if (ins != null) {
			JSONObject o = (JSONObject) ins.clone();
			int doctors = 0;
			for (Object x : s.seedList("doctors")) {
				doctors += ins.getString("id").equals(((JSONObject) x).getString("hospitalId")) ? 1 : 0;
			}
			o.put("userid", ins.getString("id"));
			o.put("physician", String.valueOf(doctors));
			out.add(o);
		}
		return out;
	}

	private Object detail(String path, Req r) {
		JSONObject d = s.deal(r.p("t_id"));
		if (d == null) {
			return Store.fail("该特惠不存在");
		}
		JSONObject o = s.dealRow(d);
		for (String k : new String[] { "detail", "notice", "summary", "jifendi" }) {
			o.put(k, d.getString(k));
		}
		o.put("end_time", String.valueOf(s.days(d, "end_days")));
		o.put("service_tag", d.getJSONArray("service_tag"));
		JSONArray tags = new JSONArray();
		for (String n : d.getString("items").split(",")) {
			JSONObject i = s.item(n);
			JSONObject t = new JSONObject();
			t.put("name", n);
			t.put("itemid", i == null ? "" : i.getString("id"));
			t.put("itemlevel", "2");
			t.put("event_id", "0");
			tags.add(t);
		}
		o.put("items", tags);
		o.put("physician", doctorsOf(d));
		o.put("mechanism", institutionsOf(d));
		JSONObject answer = Store.ok("data", o);
		if (path.equals("tehui/getTehuiDetailById")) {
			JSONObject tehui = new JSONObject();
			tehui.put("tehui_id", d.getString("id"));
			tehui.put("physician", o.get("physician"));
			tehui.put("mechanism", o.get("mechanism"));
			answer.put("tehui", tehui);
			answer.put("note", new JSONArray());
			answer.put("product_data", new JSONArray());
		}
		return answer;
	}

	private Object byInstitution(Req r) {
		JSONArray out = new JSONArray();
		for (Object o : s.seedList("deals")) {
			JSONObject d = (JSONObject) o;
			if (!expired(d) && d.getString("mechanism").equals(r.p("jigou_id"))) {
				out.add(s.dealRow(d));
			}
		}
		return Store.ok("t_rs", r.p("page") == null ? out : Store.page(out, r));
	}

	// addresses

	private JSONArray addresses(JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject a : s.addresses) {
			if (me.getString("uid").equals(a.getString("uid"))) {
				if ("Y".equals(a.getString("default_android"))) {
					out.add(0, a);
				} else {
					out.add(a);
				}
			}
		}
		return out;
	}

	private Object addAddress(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		for (String k : new String[] { "name", "mobile", "street", "zipcode", "province", "city", "area" }) {
			if (!Store.has(r.p(k))) {
				return Store.fail("请填写完整的收货信息");
			}
		}
		boolean first = addresses(me).isEmpty();
		if ("Y".equals(r.p("default"))) {
			for (JSONObject a : s.addresses) {
				if (me.getString("uid").equals(a.getString("uid"))) {
					a.put("default_android", "N");
				}
			}
		}
		JSONObject a = new JSONObject();
		a.put("id", s.next());
		a.put("uid", me.getString("uid"));
		for (String k : new String[] { "name", "mobile", "street", "zipcode", "province", "city", "area" }) {
			a.put(k, r.p(k));
		}
		a.put("default_android", first || "Y".equals(r.p("default")) ? "Y" : "N");
		s.addresses.add(a);
		return Store.ok("address_id", a.getString("id"));
	}

	private JSONObject address(JSONObject me, String id) {
		for (Object o : addresses(me)) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	// orders: created unpaid; only markPaid (the payment notice) pays them

	private int bought(JSONObject me, String dealId) {
		int n = 0;
		for (JSONObject o : s.orders) {
			if (o.getString("uid").equals(me.getString("uid")) && o.getString("tid").equals(dealId) && !"cancel".equals(o.getString("state"))) {
				n += o.getIntValue("quantity");
			}
		}
		return n;
	}

	private Object bookInfo(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject d = s.deal(r.p("id"));
		if (d == null || expired(d)) {
			return Store.fail("很抱歉，该特惠已过期！");
		}
		JSONObject data = new JSONObject();
		for (String k : new String[] { "title", "delivery", "per_number", "min_number", "allowrefund", "outdatefun", "jifendi" }) {
			data.put(k, d.getString(k));
		}
		// the price paid online: the deposit, where the deal has one
		data.put("team_price", d.getDoubleValue("deposit") > 0 ? d.getString("deposit") : d.getString("team_price"));
		data.put("jifen", String.valueOf(s.points(me)));
		int per = d.getIntValue("per_number");
		data.put("sellimit", per > 0 && bought(me, d.getString("id")) >= per ? "Y" : "N");
		data.put("sellimitmsg", "本商品每人限购" + per + "件");
		JSONObject other = new JSONObject();
		other.put("express", d.getJSONArray("express") == null ? new JSONArray() : d.getJSONArray("express"));
		other.put("phone", me.getString("phone"));
		JSONArray def = new JSONArray();
		JSONArray mine = addresses(me);
		if (!mine.isEmpty() && "Y".equals(mine.getJSONObject(0).getString("default_android"))) {
			def.add(mine.get(0));
		}
		other.put("def", def);
		JSONObject o = Store.ok("data", data);
		o.put("other", other);
		return o;
	}

	private JSONObject voucherById(String id) {
		return s.seedFind("vouchers", "id", id);
	}

	private JSONObject userCoupon(String uid, String sn) {
		for (JSONObject c : s.userCoupons) {
			if (c.getString("uid").equals(uid) && c.getString("sn").equals(sn)) {
				return c;
			}
		}
		return null;
	}

	private Object order(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject d = s.deal(r.p("id"));
		if (d == null || expired(d)) {
			return Store.fail("很抱歉，该特惠已过期！");
		}
		int qty = r.num("quantity", 0);
		int per = d.getIntValue("per_number");
		if (qty < Math.max(1, d.getIntValue("min_number")) || per > 0 && qty + bought(me, d.getString("id")) > per) {
			return Store.fail("购买数量不符合要求");
		}
		boolean express = "express".equals(d.getString("delivery"));
		JSONObject addr = address(me, r.p("address-list"));
		if (express && addr == null) {
			return Store.fail("送货地址不能为空");
		}
		String mobile = Store.has(r.p("mobile")) ? r.p("mobile") : me.getString("phone");
		if (!Store.has(mobile)) {
			return Store.fail("手机号未绑定");
		}
		double unit = d.getDoubleValue("deposit") > 0 ? d.getDoubleValue("deposit") : d.getDoubleValue("team_price");
		double total = unit * qty;
		if (express) {
			for (Object e : d.getJSONArray("express")) {
				if (((JSONObject) e).getString("id").equals(r.p("express_id"))) {
					total += ((JSONObject) e).getDoubleValue("relate_data");
				}
			}
		}
		int jifen = Math.max(0, r.num("jifen", 0));
		if (jifen > s.points(me) || jifen > d.getIntValue("jifendi")) {
			return Store.fail("美豆不足或超出可抵用数量");
		}
		total -= jifen / 100.0;
		String card = r.p("card_id", "");
		if (Store.has(card)) {
			JSONObject v = voucherById(card);
			JSONObject c = userCoupon(me.getString("uid"), card);
			if (v != null && !v.getBooleanValue("used")) {
				total -= v.getDoubleValue("credit");
			} else if (c != null && "N".equals(c.getString("consume")) && total >= c.getDoubleValue("quota")) {
				total -= c.getDoubleValue("credit");
			} else {
				return Store.fail("代金券不可用");
			}
		}
		JSONObject o = new JSONObject();
		o.put("id", s.next());
		o.put("uid", me.getString("uid"));
		o.put("tid", d.getString("id"));
		o.put("title", d.getString("title"));
		o.put("image", d.getString("image"));
		o.put("summary", d.getString("summary"));
		o.put("quantity", String.valueOf(qty));
		o.put("team_price", d.getString("team_price"));
		o.put("total_price", Store.money(Math.max(0.01, total)));
		o.put("delivery", d.getString("delivery"));
		o.put("express", express ? "Y" : "N");
		o.put("address", addr == null ? "" : addr.getString("name") + " " + addr.getString("mobile") + " " + addr.getString("province") + addr.getString("city")
				+ addr.getString("area") + addr.getString("street"));
		o.put("mobile", mobile);
		o.put("remark", r.p("remark", ""));
		o.put("jifen", String.valueOf(jifen));
		o.put("card", card);
		o.put("state", "unpay");
		o.put("good_status", "0");
		o.put("sn", "SN" + o.getString("id") + Store.secs());
		o.put("create_time", Store.now());
		o.put("pay_time", "");
		o.put("coupon", new JSONArray());
		s.orders.add(o);
		return payAnswer(o, "订单已生成");
	}

	private JSONObject payAnswer(JSONObject o, String notice) {
		JSONObject a = Store.ok("notice", notice);
		a.put("title", o.getString("title"));
		a.put("origin", o.getString("total_price"));
		a.put("sn", o.getString("sn"));
		a.put("pay_id", o.getString("id"));
		a.put("team_id", o.getString("tid"));
		a.put("quantity", o.getString("quantity"));
		return a;
	}

	private JSONObject myOrder(JSONObject me, String id) {
		for (JSONObject o : s.orders) {
			if (me != null && o.getString("id").equals(id) && o.getString("uid").equals(me.getString("uid"))) {
				return o;
			}
		}
		return null;
	}

	private Object payInfo(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject o = myOrder(me, r.p("id"));
		if (o == null || !"unpay".equals(o.getString("state"))) {
			return Store.fail("该订单不能支付");
		}
		return payAnswer(o, "待支付");
	}

	boolean markPaid(String orderId) {
		for (JSONObject o : s.orders) {
			if (o.getString("id").equals(orderId) && "unpay".equals(o.getString("state"))) {
				JSONObject me = s.user(o.getString("uid"));
				JSONObject d = s.deal(o.getString("tid"));
				o.put("state", "pay");
				o.put("good_status", "0");
				o.put("pay_time", Store.now());
				if (o.getIntValue("jifen") > 0) {
					s.addPoints(me, -o.getIntValue("jifen"), "美豆抵扣");
				}
				JSONObject v = voucherById(o.getString("card"));
				JSONObject c = userCoupon(me.getString("uid"), o.getString("card"));
				if (v != null) {
					v.put("used", true);
				} else if (c != null) {
					c.put("consume", "Y");
				}
				if ("N".equals(o.getString("express"))) {
					String expire = new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.days(d, "end_days") * 1000));
					for (int i = 0; i < o.getIntValue("quantity"); i++) {
						JSONObject code = new JSONObject();
						code.put("id", String.valueOf(100000000L + Long.parseLong(s.next()) * 7919 % 900000000L));
						code.put("state", "1");
						code.put("expire_time", expire);
						code.put("consume_time", "");
						code.put("refund_time", "");
						o.getJSONArray("coupon").add(code);
					}
				}
				return true;
			}
		}
		return false;
	}

	private Object orderList(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String state = r.p("state", "unpay");
		JSONArray out = new JSONArray();
		for (JSONObject o : Store.newestFirst(s.orders)) {
			if (o.getString("uid").equals(me.getString("uid")) && o.getString("state").equals(state) && (!Store.has(r.p("express")) || r.p("express").equals(o.getString("express")))) {
				out.add(o);
			}
		}
		JSONObject a = Store.ok("data", Store.page(out, r));
		a.put("count", out.size());
		return a;
	}

	private Object orderDetail(Req r, JSONObject me) {
		JSONObject o = myOrder(me, r.p("id"));
		if (o == null) {
			return Store.fail("订单不存在");
		}
		JSONObject d = (JSONObject) o.clone();
		d.put("card", o.getJSONArray("coupon").isEmpty() ? o.getString("card") : o.getJSONArray("coupon").getJSONObject(0).getString("id"));
		JSONArray a = new JSONArray();
		a.add(d);
		return Store.ok("data", a);
	}

	private Object couponOrders(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String want = "2".equals(r.p("state")) ? "2" : "1";
		JSONArray out = new JSONArray();
		for (JSONObject o : Store.newestFirst(s.orders)) {
			if (o.getString("uid").equals(me.getString("uid"))) {
				for (Object c : o.getJSONArray("coupon")) {
					if (want.equals(((JSONObject) c).getString("state")) && !out.contains(o)) {
						out.add(o);
					}
				}
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object couponDetail(Req r, JSONObject me) {
		String sn = r.p("sn", "");
		for (JSONObject o : s.orders) {
			if (me == null || !o.getString("uid").equals(me.getString("uid"))) {
				continue;
			}
			for (Object x : o.getJSONArray("coupon")) {
				JSONObject c = (JSONObject) x;
				if (sn.equals(o.getString("id")) || sn.equals(c.getString("id"))) {
					JSONObject d = (JSONObject) o.clone();
					// the screen shows id as the coupon code and sn as the order number
					d.put("id", c.getString("id"));
					d.put("sn", o.getString("id"));
					d.put("state", "2".equals(c.getString("state")) ? "1" : "3");
					JSONObject a = Store.ok("data", d);
					a.put("notice", "success");
					return a;
				}
			}
		}
		return Store.fail("美丽券不存在");
	}

	private Object updateOrder(Req r, JSONObject me) {
		JSONObject o = myOrder(me, r.p("order_id"));
		if (o == null) {
			return Store.fail("订单不存在");
		}
		String to = r.p("state", "");
		String now = o.getString("state");
		if ("cancel".equals(to) && "unpay".equals(now)) {
			o.put("state", "cancel");
		} else if ("is_refund".equals(to) && "pay".equals(now) && "0".equals(o.getString("good_status"))) {
			o.put("good_status", "2");
			o.put("refund_text", r.p("text", ""));
			for (Object c : o.getJSONArray("coupon")) {
				if ("1".equals(((JSONObject) c).getString("state"))) {
					((JSONObject) c).put("state", "3");
				}
			}
		} else if ("completed".equals(to) && "pay".equals(now) && "Y".equals(o.getString("express")) && "0".equals(o.getString("good_status"))) {
			o.put("state", "compay");
			o.put("good_status", "1");
		} else {
			return Store.fail("订单状态不能更改");
		}
		return Store.ok();
	}

	private static String sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(BeautyServer.QINIU_SK.getBytes("UTF-8"), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// coupons (redeemed with a code) and vouchers

	private Object voucher(Req r) {
		JSONObject v = s.seedFind("vouchers", "code", r.p("voucher", "").trim());
		if (v == null) {
			return Store.fail("代金券号码不存在");
		}
		if (v.getBooleanValue("used")) {
			return Store.fail("该代金券已使用");
		}
		JSONObject d = new JSONObject();
		d.put("id", v.getString("id"));
		d.put("credit", v.getString("credit"));
		return Store.ok("data", d);
	}

	private Object redeem(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject seed = s.seedFind("coupons", "sn", r.p("s_id", "").trim());
		if (seed == null) {
			return Store.fail("优惠券号码不存在");
		}
		if (userCoupon(me.getString("uid"), seed.getString("sn")) != null) {
			return Store.fail("该优惠券已兑换");
		}
		JSONObject c = (JSONObject) seed.clone();
		c.put("uid", me.getString("uid"));
		c.put("begin_time", Store.today());
		c.put("end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(s.days(seed, "end_days") * 1000)));
		// the coupon lists read "N" as not used yet
		c.put("consume", "N");
		s.userCoupons.add(c);
		return Store.ok("cc_detail", c);
	}

	private Object userCoupons(String path, Req r) {
		String uid = r.p("u_id", "");
		JSONObject d = s.deal(r.p("t_id"));
		JSONArray out = new JSONArray();
		for (JSONObject c : s.userCoupons) {
			if (!c.getString("uid").equals(uid)) {
				continue;
			}
			boolean usable = "N".equals(c.getString("consume")) && s.days(c, "end_days") > Store.secs();
			if (path.equals("coupon/getUserCouponList") || usable && d != null && d.getDoubleValue("team_price") >= c.getDoubleValue("quota")) {
				out.add(c);
			}
		}
		return Store.ok("cc_list", out);
	}

	// flash sales

	private Object flashSales(Req r) {
		boolean coming = "2".equals(r.p("state"));
		JSONArray out = new JSONArray();
		for (Object x : s.seedList("flash_sales")) {
			JSONObject f = (JSONObject) x;
			boolean running = s.days(f, "begin_days") <= Store.secs() && s.days(f, "end_days") > Store.secs();
			if (coming ? s.days(f, "begin_days") > Store.secs() : running) {
				out.add(s.flashRow(f));
			}
		}
		return Store.ok("fs_rs", Store.page(out, r));
	}

	private Object flashSale(String path, Req r) {
		JSONObject f = s.seedFind("flash_sales", "id", r.p("s_id"));
		if (f == null) {
			return Store.fail("该闪购不存在");
		}
		JSONObject o = s.flashRow(f);
		for (String k : new String[] { "banner", "banner_title", "context", "type_thumb" }) {
			o.put(k, f.getString(k));
		}
		o.put("nobegin", s.days(f, "begin_days") <= Store.secs() ? "1" : "2");
		o.put("i_begin", String.valueOf(s.days(f, "begin_days")));
		o.put("i_end", String.valueOf(s.days(f, "end_days")));
		SimpleDateFormat fm = new SimpleDateFormat("MM月dd日 HH:mm");
		o.put("fm_begin_1", fm.format(new Date(s.days(f, "begin_days") * 1000)));
		o.put("fm_end_1", fm.format(new Date(s.days(f, "end_days") * 1000)));
		o.put("fm_end_2", fm.format(new Date(s.days(f, "end_days") * 1000)));
		String city = r.p("city", "");
		JSONArray list = new JSONArray();
		for (Object id : f.getJSONArray("deals")) {
			JSONObject d = s.deal((String) id);
			if (d != null && (city.length() == 0 || "全国".equals(city) || city.equals(d.getString("czone")))) {
				list.add(s.dealRow(d));
			}
		}
		o.put("tehui_list", list);
		return Store.ok(path.startsWith("flashSale") ? "fs_detail" : "data", o);
	}

	private Object flashCities(Req r) {
		JSONObject f = s.seedFind("flash_sales", "id", r.p("s_id"));
		if (f == null) {
			return Store.fail("该闪购不存在");
		}
		JSONObject o = new JSONObject();
		o.put("cities", f.getJSONArray("cities"));
		return Store.ok("data", o);
	}
}
