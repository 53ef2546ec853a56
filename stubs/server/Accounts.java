package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Accounts, sessions, profiles, follows, points, cashback, bookings and feedback. */
public class Accounts {
	private final Store s;
	private final Random random = new Random();

	public Accounts(Store s) {
		this.s = s;
	}

	/**
	 * WeChat's sign-in web API (sns/), which can't be had either: the code the WeChat SDK
	 * stand-in hands out stands for the WeChat user "wx_<code>".
	 */
	public Object weChat(String path, Req r) {
		// WeChat's own oauth2/access_token endpoint also checks appid, secret and grant_type. It
		// answers expires_in, refresh_token and scope as well, or an errcode when the code is bad.
		// This stub ignores those parameters and accepts any non-empty code. It returns only
		// access_token and openid, so code "abc" gives token_abc and wx_abc. An empty or missing
		// code falls through to null.
		if ("oauth2/access_token".equals(path) && Store.has(r.p("code"))) {
			JSONObject o = new JSONObject();
			o.put("access_token", "token_" + r.p("code"));
			o.put("openid", "wx_" + r.p("code"));
			return o;
		}
		// WeChat's own userinfo endpoint checks that the access token was issued for that openid.
		// This stub accepts any token beginning with "token_" for any non-empty openid. It answers
		// a fixed sex of 2 and a fixed local avatar path, and builds the nickname from the openid
		// after its first three characters, so wx_abc gives 微信abc. It leaves out fields WeChat
		// also sends, such as province, city, country and privilege.
		if ("userinfo".equals(path) && Store.has(r.p("openid")) && r.p("access_token", "").startsWith("token_")) {
			JSONObject o = new JSONObject();
			o.put("openid", r.p("openid"));
			o.put("nickname", "微信" + r.p("openid").substring(3));
			o.put("sex", 2);
			o.put("headimgurl", "img/avatar.png");
			return o;
		}
		return null;
	}

	public Object handle(String path, Req r) {
		JSONObject me = s.me(r);
		switch (path) {
		case "user/sendsms":
			return sendSms(r);
		case "user/sendsms/":
			return bindSms(r, me);
		case "user/reg":
			return register(r);
		case "user/signin":
			return signin(r);
		case "user/authlogin/":
			return authLogin(r);
		case "user/logout":
			return logout(r, me);
		case "user/resetPassword":
			return resetPassword(r);
		case "user/changePassword":
			return changePassword(r, me);
		case "user/updateNickname":
			return updateNickname(r, me);
		case "user/getinfo":
			return me == null ? Store.noLogin() : Store.ok("data", detail(me));
		case "user/updateuinfo":
		case "user/updateUserInfo":
			return updateInfo(path, r, me);
		case "user/banned":
			return banned(r, me);
		case "tehui/setPhone/":
			return setPhone(r, me);
		case "user/getSettingInfo":
			return me == null ? Store.noLogin() : Store.ok("data", settingInfo(me));
		case "user/getScoreList":
			return scoreList(me);
		case "user/OpenIM":
			return openIm(r);
		case "user/DarenRanking":
		case "user/DarenDetail":
			return daren(path, r, me);
		case "user/applyForDaren":
			return applyDaren(me);
		case "sns/add":
		case "sns/plus":
			return follow(path, r, me);
		case "sns/getstate":
			return me == null ? Store.noLogin() : Store.ok("follow", s.follows(me.getString("uid"), r.p("type", "8"), r.p("followuser", "")) ? "1" : "0");
		case "sns/getfans/":
		case "sns/getfansv2/":
			return fans(r, path.equals("sns/getfans/") ? me : null);
		case "items/addUserItem":
		case "items/updateUserItem":
			return userItems(path, r, me);
		case "info/leave/":
			return leave(r);
		case "fanli/get_fanli_list":
			return cashbackList(r, me);
		case "fanli/upload_process":
			return cashbackUpload(r, me);
		case "customer/yuyue":
			return book(r, me);
		case "customer/yuyueList":
			return bookingList(r, me);
		case "customer/yuyue_cancel":
			return cancelBooking(r, me);
		default:
			return null;
		}
	}

	// sign up and sign in

	private String issueCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		s.smsCodes.put(phone, code);
		return code;
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches("\\d{11}");
	}

	private Object sendSms(Req r) {
		String phone = r.p("phone");
		if (!isPhone(phone)) {
			return Store.fail("请输入正确的手机号");
		}
		boolean exists = s.userByPhone(phone) != null;
		if ("1".equals(r.p("type")) && !exists) {
			JSONObject o = Store.fail("此手机号不存在");
			o.put("state", "067");
			return o;
		}
		if (!"1".equals(r.p("type")) && exists) {
			JSONObject o = Store.fail("手机号已注册");
			o.put("state", "066");
			return o;
		}
		JSONObject o = Store.ok("vcode", issueCode(phone));
		o.put("notice", "短信码已发送");
		return o;
	}

	private Object bindSms(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String phone = r.p("phone");
		if (!isPhone(phone)) {
			return Store.fail("手机号码需是11位");
		}
		JSONObject other = s.userByPhone(phone);
		if (other != null && other != me) {
			JSONObject o = Store.fail("此手机号已被注册");
			o.put("state", "066");
			return o;
		}
		return Store.ok("vcode", issueCode(phone));
	}

	private boolean codeOk(String phone, String code) {
		return code != null && code.equals(s.smsCodes.get(phone));
	}

	private static JSONObject ustate(String ustate, String notice) {
		JSONObject o = new JSONObject();
		o.put("state", ustate);
		o.put("ustate", ustate);
		o.put("notice", notice);
		return o;
	}

	private Object register(Req r) {
		String type = r.p("type", "1");
		if ("2".equals(type)) {
			return thirdParty(r);
		}
		String phone = r.p("phone");
		String pwd = r.p("password", "");
		if (!isPhone(phone)) {
			return ustate("008", "请输入正确的手机号");
		}
		if (s.userByPhone(phone) != null) {
			return ustate("066", "手机号已注册");
		}
		if (!codeOk(phone, r.p("code"))) {
			return ustate("016", "验证码错误");
		}
		if (pwd.length() < 6 || pwd.length() > 20 || !pwd.equals(r.p("confirmpassword"))) {
			return ustate("008", "请输入6-20位的密码");
		}
		if ("3".equals(type)) {
			return ustate("000", "验证通过");
		}
		String nick = r.p("nickname", "").trim();
		if (nick.length() == 0) {
			return ustate("008", "请输入昵称");
		}
		for (JSONObject u : s.users.values()) {
			if (nick.equals(u.getString("username"))) {
				return ustate("008", "昵称已存在");
			}
		}
		s.smsCodes.remove(phone);
		JSONObject u = newUser(nick, r);
		u.put("phone", phone);
		u.put("password", pwd);
		u.put("regtype", "phone");
		return ustate("000", "注册成功");
	}

	private JSONObject newUser(String name, Req r) {
		JSONObject u = new JSONObject();
		String uid = s.next();
		u.put("uid", uid);
		u.put("username", name);
		u.put("phone", "");
		u.put("password", "");
		u.put("thumb", "img/avatar.png");
		u.put("sex", r.p("sex", "0"));
		u.put("age", "");
		u.put("city", r.p("city", ""));
		u.put("clientid", r.p("clientid", ""));
		u.put("tokentype", "");
		u.put("token", "");
		u.put("phonetime", "0");
		u.put("zixun", s.seed.getString("consult_prompt"));
		u.put("daren", "0");
		u.put("background", "img/banner.png");
		u.put("regtime", Store.secs());
		u.put("points", new JSONArray());
		s.users.put(uid, u);
		s.addPoints(u, 20, "注册奖励");
		return u;
	}

	private Object thirdParty(Req r) {
		String tokentype = r.p("tokentype", "");
		String token = r.p("token", "");
		if (!Store.has(token)) {
			return ustate("001", "授权信息有误");
		}
		JSONObject u = null;
		for (JSONObject x : s.users.values()) {
			if (tokentype.equals(x.getString("tokentype")) && token.equals(x.getString("token"))) {
				u = x;
			}
		}
		int isReg = 0;
		if (u == null) {
			u = newUser(r.p("username", tokentype + "用户"), r);
			u.put("tokentype", tokentype);
			u.put("token", token);
			u.put("regtype", tokentype);
			u.put("phonetime", "1");
			if (Store.has(r.p("thumb"))) {
				u.put("thumb", r.p("thumb"));
			}
			isReg = 1;
		}
		JSONObject o = login(u, r);
		o.put("isReg", isReg);
		o.put("score", isReg == 1 ? "20" : "0");
		return o;
	}

	/** Opens a session and answers the whole user info the app keeps. */
	private JSONObject login(JSONObject u, Req r) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		s.sessions.put(sid, u.getString("uid"));
		if (Store.has(r.p("clientid"))) {
			u.put("clientid", r.p("clientid"));
		}
		r.setCookie = sid;
		JSONObject o = ustate("000", "登录成功");
		o.put("uid", u.getString("uid"));
		o.put("username", u.getString("username"));
		o.put("sessionid", sid);
		o.put("expire", String.valueOf(Store.secs() + 30 * 86400));
		o.put("thumb", u.getString("thumb"));
		o.put("background", u.getString("background"));
		o.put("type", u.getString("tokentype"));
		o.put("regtype", u.getString("regtype"));
		o.put("version", r.p("version", ""));
		o.put("phone", u.getString("phone"));
		o.put("phonetime", u.getString("phonetime"));
		o.put("zixun", u.getString("zixun"));
		o.put("score", "0");
		o.put("isReg", 0);
		o.put("uploadImageToken", BeautyServer.uploadToken());
		o.putAll(focusLists(u));
		return o;
	}

	private Object signin(Req r) {
		String name = r.p("username", "");
		for (JSONObject u : s.users.values()) {
			if (name.equals(u.getString("phone")) || name.equals(u.getString("username"))) {
				if (Store.has(u.getString("password")) && u.getString("password").equals(r.p("password"))) {
					return login(u, r);
				}
				return ustate("001", "用户名或密码错误");
			}
		}
		return ustate("001", "用户不存在");
	}

	private Object authLogin(Req r) {
		for (JSONObject u : s.users.values()) {
			if (r.p("type", "").equals(u.getString("tokentype")) && r.p("apitoken", "").equals(u.getString("token"))) {
				return login(u, r);
			}
		}
		return ustate("001", "用户不存在");
	}

	private Object logout(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		s.sessions.remove(Store.has(r.p("sessionid")) ? r.p("sessionid") : r.cookieSession);
		JSONObject o = Store.ok("sessionClear", "1");
		o.put("notice", "已退出登录");
		return o;
	}

	private Object resetPassword(Req r) {
		String phone = r.p("phone");
		JSONObject u = s.userByPhone(phone);
		String pwd = r.p("newpass", "");
		if (u == null) {
			JSONObject o = Store.fail("此手机号不存在");
			o.put("state", "067");
			return o;
		}
		if (!codeOk(phone, r.p("code"))) {
			JSONObject o = Store.fail("验证码错误");
			o.put("state", "016");
			return o;
		}
		if (pwd.length() < 6 || pwd.length() > 20) {
			return Store.fail("请输入6-20位的密码");
		}
		s.smsCodes.remove(phone);
		u.put("password", pwd);
		return Store.ok("notice", "密码重置成功");
	}

	private Object changePassword(Req r, JSONObject me) {
		JSONObject o = new JSONObject();
		o.put("state", "000");
		String pwd = r.p("new_password", "");
		if (me == null) {
			o.put("updatestate", "002");
			o.put("notice", "请先登录");
		} else if (!me.getString("password").equals(r.p("old_password")) || !Store.has(me.getString("password"))) {
			o.put("updatestate", "001");
			o.put("notice", "旧密码错误");
		} else if (pwd.length() < 6 || pwd.length() > 20 || !pwd.equals(r.p("confirm_new_password"))) {
			o.put("updatestate", "001");
			o.put("notice", "新密码不符合要求");
		} else {
			me.put("password", pwd);
			o.put("updatestate", "000");
			o.put("notice", "修改成功");
		}
		return o;
	}

	private Object updateNickname(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		if (!Store.has(r.p("nickname"))) {
			return Store.fail("请输入昵称");
		}
		me.put("username", r.p("nickname").trim());
		return Store.ok();
	}

	// profile

	JSONObject detail(JSONObject u) {
		JSONObject o = s.brief(u);
		o.put("phone", u.getString("phone"));
		o.put("jifen", String.valueOf(s.points(u)));
		o.put("totalCountDay", String.valueOf((Store.secs() - u.getLongValue("regtime")) / 86400 + 1));
		return o;
	}

	private Object updateInfo(String path, Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String pic = s.filePic(r, "attachPic");
		if (pic.length() > 0) {
			me.put("thumb", pic);
		}
		String name = Store.has(r.p("alias")) ? r.p("alias") : r.p("username");
		if (Store.has(name)) {
			me.put("username", name.trim());
		}
		for (String k : new String[] { "city", "sex", "age" }) {
			if (r.p(k) != null) {
				me.put(k, r.p(k));
			}
		}
		JSONObject o = Store.ok("notice", "资料已保存");
		o.put("thumb", me.getString("thumb"));
		int score = 0;
		if (path.equals("user/updateUserInfo") && !me.getBooleanValue("profileDone")) {
			me.put("profileDone", true);
			score = 20;
			s.addPoints(me, score, "完善个人资料");
		}
		o.put("score", String.valueOf(score));
		return o;
	}

	private Object banned(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		if ("1".equals(r.p("type"))) {
			me.put("zixun", "");
		} else {
			me.put("phonetime", "0");
		}
		return Store.ok();
	}

	private Object setPhone(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String phone = r.p("phone");
		JSONObject other = s.userByPhone(phone);
		if (other != null && other != me) {
			return Store.fail("此手机号已被注册");
		}
		if (!codeOk(phone, r.p("code"))) {
			return Store.fail("验证码错误");
		}
		s.smsCodes.remove(phone);
		me.put("phone", phone);
		return Store.ok("notice", "手机号绑定成功");
	}

	JSONObject settingInfo(JSONObject me) {
		String uid = me.getString("uid");
		int orders = 0;
		for (JSONObject o : s.orders) {
			if (uid.equals(o.getString("uid")) && "unpay".equals(o.getString("state"))) {
				orders++;
			}
		}
		int all = 0, comment = 0, zan = 0, zixun = 0;
		for (JSONObject m : s.messages) {
			if (uid.equals(m.getString("touid")) && m.getIntValue("is_read") == 0) {
				all++;
				int t = m.getIntValue("type");
				comment += t == 1 ? 1 : 0;
				zan += t == 2 ? 1 : 0;
				zixun += t == 3 ? 1 : 0;
			}
		}
		int notReviewed = 0;
		for (JSONObject q : s.consults) {
			if (uid.equals(q.getString("uid")) && !q.getJSONArray("doctors").isEmpty() && q.get("review") == null) {
				notReviewed++;
			}
		}
		JSONObject o = new JSONObject();
		o.put("orderCount", orders);
		o.put("zixunNotReviewCount", notReviewed);
		o.put("messageNotReadCount", all);
		o.put("commnetTotal", comment);
		o.put("zanNotReadTotal", zan);
		o.put("zixunNotReadCount", zixun);
		o.put("jifen", String.valueOf(s.points(me)));
		return o;
	}

	private Object scoreList(JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject data = new JSONObject();
		data.put("score", String.valueOf(s.points(me)));
		for (Object o : me.getJSONArray("points")) {
			String day = ((JSONObject) o).getString("created_at").substring(0, 10);
			if (data.getJSONArray(day) == null) {
				data.put(day, new JSONArray());
			}
			data.getJSONArray(day).add(0, o);
		}
		return Store.ok("data", data);
	}

	private Object openIm(Req r) {
		JSONObject im = s.seed.getJSONObject("openim");
		JSONObject o = new JSONObject();
		String uid = r.p("uid", "guest");
		o.put("openid", "im" + uid);
		o.put("password", Integer.toHexString(("im" + uid).hashCode()));
		o.put("groupid", im.getString("groupid"));
		o.put("taobaoid", im.getString("taobaoid"));
		return Store.ok("data", o);
	}

	// top users ("达人"): ranked by what they wrote

	private Object daren(String path, Req r, JSONObject me) {
		List<JSONObject> ranked = new ArrayList<JSONObject>();
		final Map<String, Integer> count = new HashMap<String, Integer>();
		for (JSONObject t : s.topics) {
			String uid = t.getString("uid");
			count.put(uid, (count.containsKey(uid) ? count.get(uid) : 0) + 1);
		}
		for (JSONObject n : s.notes) {
			String uid = n.getString("uid");
			count.put(uid, (count.containsKey(uid) ? count.get(uid) : 0) + 1);
		}
		for (JSONObject u : s.users.values()) {
			if (count.containsKey(u.getString("uid"))) {
				ranked.add(u);
			}
		}
		Collections.sort(ranked, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return count.get(b.getString("uid")) - count.get(a.getString("uid"));
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject u : ranked) {
			JSONObject o = s.brief(u);
			String uid = u.getString("uid");
			o.put("follow", s.followFlag(me, uid));
			JSONArray note = new JSONArray();
			for (JSONObject n : s.publicNotes()) {
				if (uid.equals(n.getString("uid")) && note.size() < 3) {
					JSONObject x = new JSONObject();
					x.put("uid", uid);
					x.put("nid", n.getString("nid"));
					x.put("ncid", n.getString("ncid"));
					x.put("img", n.getString("imgurl"));
					note.add(x);
				}
			}
			o.put("note", note);
			JSONArray fans = new JSONArray();
			for (String f : s.fans(uid)) {
				fans.add(s.brief(s.user(f)));
			}
			o.put("fans", fans);
			out.add(o);
		}
		return Store.ok("data", path.equals("user/DarenDetail") && r.p("page") != null ? Store.page(out, r) : out);
	}

	private Object applyDaren(JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		if (me.getBooleanValue("darenApplied")) {
			return Store.fail("您已提交过申请,请耐心等待审核");
		}
		me.put("darenApplied", true);
		return Store.ok("notice", "申请已提交");
	}

	// follows: type 8 users, 9 items, 10 doctors and institutions

	private Object follow(String path, Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String uid = me.getString("uid");
		String type = r.p("type", "8");
		String target = r.p("followuser", "");
		if ("9".equals(type) && s.item(target) == null && Store.has(r.p("tag")) && s.item(r.p("tag")) != null) {
			target = s.item(r.p("tag")).getString("id");
		}
		if (target.length() == 0 || target.equals(uid)) {
			return Store.fail("关注失败");
		}
		boolean add = path.equals("sns/add");
		Iterator<String[]> it = s.follows.iterator();
		while (it.hasNext()) {
			String[] f = it.next();
			if (f[0].equals(uid) && f[1].equals(type) && f[2].equals(target)) {
				it.remove();
			}
		}
		if (add) {
			s.follows.add(new String[] { uid, type, target });
		}
		JSONObject o = Store.ok("updateState", "000");
		o.put("notice", add ? "关注成功" : "已取消关注");
		if ("9".equals(type) && !add) {
			o.put("data", focusLists(me));
		}
		return o;
	}

	/** The followed items: the first three as "items", the rest as "follows". */
	JSONObject focusLists(JSONObject u) {
		JSONArray items = new JSONArray();
		JSONArray rest = new JSONArray();
		for (String id : s.followed(u.getString("uid"), "9")) {
			JSONObject i = s.item(id);
			if (i != null) {
				(items.size() < 3 ? items : rest).add(s.itemBrief(i));
			}
		}
		JSONObject o = new JSONObject();
		o.put("items", items);
		o.put("follows", rest);
		return o;
	}

	private Object userItems(String path, Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String uid = me.getString("uid");
		List<String> names = new ArrayList<String>();
		for (String key : new String[] { "tags", "follow" }) {
			for (String n : r.p(key, "").split(",")) {
				if (s.item(n.trim()) != null && !names.contains(n.trim())) {
					names.add(n.trim());
				}
			}
		}
		List<String> ids = new ArrayList<String>();
		for (String n : names) {
			ids.add(s.item(n).getString("id"));
		}
		if (path.equals("items/updateUserItem")) {
			for (String id : s.followed(uid, "9")) {
				if (!ids.contains(id)) {
					ids.add(id);
				}
			}
		}
		Iterator<String[]> it = s.follows.iterator();
		while (it.hasNext()) {
			String[] f = it.next();
			if (f[0].equals(uid) && f[1].equals("9")) {
				it.remove();
			}
		}
		for (String id : ids) {
			s.follows.add(new String[] { uid, "9", id });
		}
		return Store.ok("data", focusLists(me));
	}

	private Object fans(Req r, JSONObject viewer) {
		String uid = r.p("uid", "");
		List<String> ids = "1".equals(r.p("type")) ? s.followed(uid, "8") : s.fans(uid);
		JSONArray out = new JSONArray();
		for (String id : Store.newestFirst(ids)) {
			JSONObject u = s.user(id);
			if (u != null) {
				JSONObject o = s.brief(u);
				o.put("message", "");
				o.put("state", s.followFlag(viewer, id));
				out.add(o);
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	// feedback, cashback, bookings

	private Object leave(Req r) {
		if (!Store.has(r.p("content"))) {
			return Store.fail("还没有输入反馈哦");
		}
		JSONObject f = new JSONObject();
		f.put("title", r.p("title", ""));
		f.put("content", r.p("content"));
		f.put("name", r.p("name", ""));
		f.put("created_at", Store.now());
		s.feedback.add(f);
		return Store.ok("notice", "感谢您的反馈");
	}

	private Object cashbackList(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONArray mine = new JSONArray();
		double money = 0;
		for (JSONObject c : Store.newestFirst(s.cashbacks)) {
			if (me.getString("uid").equals(c.getString("uid"))) {
				mine.add(c);
				money += c.getDoubleValue("fanli");
			}
		}
		JSONObject o = Store.ok("data", Store.page(mine, r));
		o.put("money", Store.money(money));
		return o;
	}

	private Object cashbackUpload(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		for (String k : new String[] { "user_name", "mobile", "consum_time", "amount" }) {
			if (!Store.has(r.p(k))) {
				return Store.fail("请填写完整的消费信息");
			}
		}
		JSONObject c = new JSONObject();
		c.put("id", s.next());
		c.put("uid", me.getString("uid"));
		c.put("user_name", r.p("user_name"));
		c.put("mobile", r.p("mobile"));
		c.put("consum_time", r.p("consum_time"));
		c.put("amount", r.p("amount"));
		c.put("remark", r.p("remark", ""));
		c.put("image", s.filePic(r, "image"));
		c.put("fan_status", "审核中");
		c.put("fanli", "0.00");
		c.put("fan_score", "0");
		c.put("created_at", Store.now());
		s.cashbacks.add(c);
		return Store.ok("notice", "提交成功");
	}

	private Object book(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		for (String k : new String[] { "yishi", "name", "phone", "yuyueDate" }) {
			if (!Store.has(r.p(k))) {
				return Store.fail("请填写完整的预约信息");
			}
		}
		JSONObject doc = s.doctor(r.p("yishi"));
		JSONObject ins = s.seedFind("institutions", "id", r.p("yishi"));
		if (doc == null && ins == null) {
			return Store.fail("该专家或机构不存在");
		}
		JSONObject b = new JSONObject();
		b.put("id", s.next());
		b.put("uid", me.getString("uid"));
		b.put("yishi", r.p("yishi"));
		b.put("doctorName", doc != null ? doc.getString("username") : ins.getString("name"));
		b.put("position", doc != null ? doc.getString("position") : "");
		b.put("thumb", doc != null ? doc.getString("thumb") : ins.getString("thumb"));
		b.put("grade", doc != null ? doc.getString("grade") : ins.getString("grade"));
		b.put("alias", r.p("name"));
		b.put("phone", r.p("phone"));
		b.put("age", r.p("age", ""));
		b.put("yuyueDate", r.p("yuyueDate") + " " + r.p("extraDay", ""));
		b.put("remark", r.p("remark", ""));
		b.put("state", "审核中");
		s.bookings.add(b);
		return Store.ok("notice", "预约成功,请等待审核");
	}

	private Object bookingList(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONArray mine = new JSONArray();
		for (JSONObject b : Store.newestFirst(s.bookings)) {
			if (me.getString("uid").equals(b.getString("uid"))) {
				mine.add(b);
			}
		}
		return Store.ok("data", Store.page(mine, r));
	}

	private Object cancelBooking(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		Iterator<JSONObject> it = s.bookings.iterator();
		while (it.hasNext()) {
			JSONObject b = it.next();
			if (b.getString("id").equals(r.p("id")) && me.getString("uid").equals(b.getString("uid"))) {
				it.remove();
				return Store.ok("data", "true");
			}
		}
		return Store.ok("data", "false");
	}
}
