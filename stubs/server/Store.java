package server;

import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The server's state (everything users write) and the seed (everything operators write), with
 * the helpers the areas share. Records are fastjson objects; answers are built from them.
 */
public class Store {
	public static final int PAGE = 10;

	JSONObject seed;
	int seq = 10000;
	Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	Map<String, String> sessions = new HashMap<String, String>();
	Map<String, String> smsCodes = new HashMap<String, String>();
	Map<String, byte[]> pics = new HashMap<String, byte[]>();
	List<String[]> follows = new ArrayList<String[]>();
	List<JSONObject> topics = new ArrayList<JSONObject>();
	List<JSONObject> comments = new ArrayList<JSONObject>();
	List<JSONObject> zans = new ArrayList<JSONObject>();
	List<JSONObject> cats = new ArrayList<JSONObject>();
	List<JSONObject> notes = new ArrayList<JSONObject>();
	List<JSONObject> noteComments = new ArrayList<JSONObject>();
	List<JSONObject> messages = new ArrayList<JSONObject>();
	List<JSONObject> consults = new ArrayList<JSONObject>();
	List<JSONObject> bookings = new ArrayList<JSONObject>();
	List<JSONObject> addresses = new ArrayList<JSONObject>();
	List<JSONObject> orders = new ArrayList<JSONObject>();
	List<JSONObject> userCoupons = new ArrayList<JSONObject>();
	List<JSONObject> cashbacks = new ArrayList<JSONObject>();
	List<JSONObject> feedback = new ArrayList<JSONObject>();
	List<JSONObject> visits = new ArrayList<JSONObject>();
	List<String[]> entries = new ArrayList<String[]>();
	long started = System.currentTimeMillis() / 1000;

	public Store() {
		try {
			InputStream in = Store.class.getResourceAsStream("/server/seed.json");
			seed = JSON.parseObject(new String(Req.readAll(in), "UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException("seed.json not found on the class path", e);
		}
	}

	// ids, time

	String next() {
		return String.valueOf(++seq);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static long secs() {
		return System.currentTimeMillis() / 1000;
	}

	/** The diary day of a date as the app counts it: 1 on the operation day. */
	static long dayOf(String operation, String at) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			return Math.round((f.parse(at).getTime() - f.parse(operation).getTime()) / 86400000.0) + 1;
		} catch (Exception e) {
			return 1;
		}
	}

	/** Unix seconds of a seed date given as days from the server start. */
	long days(JSONObject o, String key) {
		return started + (long) (o.getDoubleValue(key) * 86400);
	}

	/** "2天5小时" style text for the time left until t. */
	static String left(long t) {
		long d = Math.max(0, t - secs());
		return d / 86400 + "天" + d % 86400 / 3600 + "小时";
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	// answers

	static JSONObject ok() {
		JSONObject o = new JSONObject();
		o.put("state", "000");
		o.put("notice", "操作成功");
		return o;
	}

	static JSONObject ok(String key, Object value) {
		JSONObject o = ok();
		o.put(key, value);
		return o;
	}

	static JSONObject fail(String notice) {
		JSONObject o = new JSONObject();
		o.put("state", "001");
		o.put("notice", notice);
		return o;
	}

	static JSONObject noLogin() {
		return fail("请先登录");
	}

	/** The given page of a list, PAGE rows or "limit" rows a page. */
	static JSONArray page(List<?> all, Req r) {
		int size = Math.max(1, r.num("limit", PAGE));
		JSONArray out = new JSONArray();
		for (int i = (r.page() - 1) * size; i < all.size() && i < r.page() * size; i++) {
			out.add(all.get(i));
		}
		return out;
	}

	static boolean has(String s) {
		return s != null && s.trim().length() > 0;
	}

	static int intOf(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return Integer.MAX_VALUE;
		}
	}

	static boolean contains(String text, String kw) {
		return text != null && kw != null && text.contains(kw);
	}

	static <T> List<T> newestFirst(List<T> list) {
		List<T> out = new ArrayList<T>(list);
		Collections.reverse(out);
		return out;
	}

	// seed

	JSONArray seedList(String key) {
		JSONArray a = seed.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	JSONObject seedFind(String list, String key, String value) {
		for (Object o : seedList(list)) {
			JSONObject j = (JSONObject) o;
			if (value != null && value.equals(j.getString(key))) {
				return j;
			}
		}
		return null;
	}

	/** Every node of the item tree, parents before children. */
	List<JSONObject> allItems() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		addItems(seedList("items"), out);
		return out;
	}

	private void addItems(JSONArray a, List<JSONObject> out) {
		if (a == null) {
			return;
		}
		for (Object o : a) {
			out.add((JSONObject) o);
			addItems(((JSONObject) o).getJSONArray("child"), out);
		}
	}

	JSONObject item(String idOrName) {
		for (JSONObject i : allItems()) {
			if (i.getString("id").equals(idOrName) || i.getString("name").equals(idOrName)) {
				return i;
			}
		}
		return null;
	}

	/** An item as FirstInfo / ItemsInfo without its children. */
	JSONObject itemBrief(JSONObject i) {
		JSONObject o = new JSONObject();
		for (String k : new String[] { "id", "name", "surl", "burl", "colors" }) {
			o.put(k, i.getString(k));
		}
		return o;
	}

	// pictures

	/** Stores picture bytes under their SHA-1 and answers the key. */
	String putPic(byte[] data) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
			StringBuilder sb = new StringBuilder("Fh");
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			pics.put(sb.toString(), data);
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Picture path of an uploaded file field, or "" without one. */
	String filePic(Req r, String field) {
		byte[] f = r.files.get(field);
		return f == null || f.length == 0 ? "" : "img/" + putPic(f);
	}

	/** Picture path of a Qiniu key the app sends on, or "" for an unknown key. */
	String keyPic(String key) {
		return key != null && pics.containsKey(key) ? "img/" + key : "";
	}

	// users

	JSONObject me(Req r) {
		String sid = r.p("sessionid");
		if (!has(sid)) {
			sid = r.cookieSession;
		}
		String uid = sid == null ? null : sessions.get(sid);
		return uid == null ? null : users.get(uid);
	}

	JSONObject user(String uid) {
		return uid == null ? null : users.get(uid);
	}

	JSONObject userByPhone(String phone) {
		for (JSONObject u : users.values()) {
			if (has(phone) && phone.equals(u.getString("phone"))) {
				return u;
			}
		}
		return null;
	}

	int points(JSONObject u) {
		int n = 0;
		for (Object o : u.getJSONArray("points")) {
			n += ((JSONObject) o).getIntValue("score");
		}
		return n;
	}

	void addPoints(JSONObject u, int n, String desc) {
		JSONObject p = new JSONObject();
		p.put("created_at", now());
		p.put("desc", desc);
		p.put("score", String.valueOf(n));
		u.getJSONArray("points").add(p);
	}

	String level(JSONObject u) {
		return String.valueOf(Math.min(7, 1 + Math.max(0, points(u)) / 100));
	}

	/** The public face of a user, under every name the beans use. */
	JSONObject brief(JSONObject u) {
		JSONObject o = new JSONObject();
		if (u == null) {
			return o;
		}
		o.put("uid", u.getString("uid"));
		o.put("id", u.getString("uid"));
		o.put("user_id", u.getString("uid"));
		for (String k : new String[] { "username", "uname", "alias", "showname", "myname" }) {
			o.put(k, u.getString("username"));
		}
		o.put("thumb", u.getString("thumb"));
		o.put("level", level(u));
		o.put("sex", u.getString("sex"));
		o.put("age", u.getString("age"));
		o.put("city", u.getString("city"));
		o.put("daren", u.getString("daren"));
		return o;
	}

	boolean follows(String uid, String type, String target) {
		for (String[] f : follows) {
			if (f[0].equals(uid) && f[1].equals(type) && f[2].equals(target)) {
				return true;
			}
		}
		return false;
	}

	/** "1" when the viewer follows the user, else "0". */
	String followFlag(JSONObject viewer, String uid) {
		return viewer != null && follows(viewer.getString("uid"), "8", uid) ? "1" : "0";
	}

	List<String> followed(String uid, String type) {
		List<String> out = new ArrayList<String>();
		for (String[] f : follows) {
			if (f[0].equals(uid) && f[1].equals(type)) {
				out.add(f[2]);
			}
		}
		return out;
	}

	List<String> fans(String uid) {
		List<String> out = new ArrayList<String>();
		for (String[] f : follows) {
			if (f[1].equals("8") && f[2].equals(uid)) {
				out.add(f[0]);
			}
		}
		return out;
	}

	void message(String touid, JSONObject from, int type, int is, String id, String fromcontent, String tocontent) {
		if (touid == null || from == null || touid.equals(from.getString("uid"))) {
			return;
		}
		JSONObject m = new JSONObject();
		m.put("id", id);
		m.put("itemid", next());
		m.put("type", type);
		m.put("is", is);
		m.put("is_read", 0);
		m.put("touid", touid);
		m.put("fromuid", from.getString("uid"));
		m.put("fromcontent", fromcontent);
		m.put("tocontent", tocontent);
		m.put("fromcreated_at", now());
		messages.add(m);
	}

	// likes

	boolean zanned(String type, String id, JSONObject u) {
		return u != null && findZan(type, id, u.getString("uid")) != null;
	}

	JSONObject findZan(String type, String id, String uid) {
		for (JSONObject z : zans) {
			if (z.getString("type").equals(type) && z.getString("id").equals(id) && z.getString("uid").equals(uid)) {
				return z;
			}
		}
		return null;
	}

	int zanCount(String type, String id) {
		int n = 0;
		for (JSONObject z : zans) {
			if (z.getString("type").equals(type) && z.getString("id").equals(id)) {
				n++;
			}
		}
		return n;
	}

	// topics and diaries, in every shape the lists read

	JSONObject topic(String id) {
		for (JSONObject t : topics) {
			if (t.getString("weibo_id").equals(id)) {
				return t;
			}
		}
		return null;
	}

	List<JSONObject> topicComments(String weiboId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : comments) {
			if (c.getString("contentid").equals(weiboId)) {
				out.add(c);
			}
		}
		return out;
	}

	/** Tags of a comma list of item names, as TagInfo objects. */
	JSONArray tags(String names, String eventId) {
		JSONArray a = new JSONArray();
		if (names == null) {
			return a;
		}
		for (String n : names.split("[,，]")) {
			if (n.trim().length() > 0) {
				JSONObject t = new JSONObject();
				t.put("tag", n.trim());
				t.put("name", n.trim());
				t.put("other", item(n.trim()) != null ? "2" : "0");
				t.put("event_id", eventId == null ? "0" : eventId);
				a.add(t);
			}
		}
		return a;
	}

	JSONObject topicRow(JSONObject t, JSONObject viewer) {
		JSONObject o = brief(user(t.getString("uid")));
		String id = t.getString("weibo_id");
		o.put("weibo_id", id);
		o.put("contentid", id);
		o.put("content", t.getString("content"));
		o.put("title", t.getString("content"));
		o.put("tagss", tags(t.getString("items"), t.getString("event_id")));
		o.put("tag", t.getString("items"));
		o.put("item", t.getString("items"));
		JSONArray images = new JSONArray();
		for (int k = 0; k < t.getJSONArray("pics").size(); k++) {
			JSONObject i = new JSONObject();
			i.put("savepath", t.getJSONArray("pics").get(k));
			i.put("remark", t.getJSONArray("remarks").getString(k));
			images.add(i);
		}
		o.put("images", images);
		o.put("pic", images.isEmpty() ? "" : t.getJSONArray("pics").getString(0));
		// url stands for a topic's one picture; a topic of several has its images only
		if (images.size() == 1) {
			o.put("url", o.getString("pic"));
		}
		for (String k : new String[] { "ctime", "newtime", "cdate", "created_at" }) {
			o.put(k, t.getString("ctime"));
		}
		int n = topicComments(id).size();
		o.put("comments", String.valueOf(n));
		o.put("commentnums", String.valueOf(n));
		o.put("zanNum", String.valueOf(zanCount("topic", id)));
		o.put("isZan", zanned("topic", id, viewer) ? "1" : "0");
		o.put("pageview", t.getString("pageview"));
		o.put("views", t.getString("pageview"));
		o.put("hot", zanCount("topic", id) >= 3 ? "1" : "0");
		o.put("chosen", "0");
		o.put("top", "0");
		o.put("follow", followFlag(viewer, t.getString("uid")));
		o.put("istopic", "1");
		o.put("type_pic", "1");
		o.put("split", new JSONArray());
		return o;
	}

	JSONObject note(String nid) {
		for (JSONObject n : notes) {
			if (n.getString("nid").equals(nid)) {
				return n;
			}
		}
		return null;
	}

	JSONObject cat(String ncid) {
		for (JSONObject c : cats) {
			if (c.getString("ncid").equals(ncid)) {
				return c;
			}
		}
		return null;
	}

	List<JSONObject> notesOf(String ncid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : notes) {
			if (n.getString("ncid").equals(ncid)) {
				out.add(n);
			}
		}
		return out;
	}

	List<JSONObject> noteCommentsOf(String nid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : noteComments) {
			if (c.getString("nid").equals(nid)) {
				out.add(c);
			}
		}
		return out;
	}

	/** Diary entries everyone may see (in public directories), newest first. */
	List<JSONObject> publicNotes() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : newestFirst(notes)) {
			JSONObject c = cat(n.getString("ncid"));
			if (c != null && "1".equals(c.getString("is"))) {
				out.add(n);
			}
		}
		return out;
	}

	/** The public consultations put to a doctor or answered by one, newest first. */
	List<JSONObject> doctorConsults(String uid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject q : newestFirst(consults)) {
			if ("1".equals(q.getString("share")) && (uid.equals(q.getString("toUid")) || q.getJSONArray("doctors").contains(uid))) {
				out.add(q);
			}
		}
		return out;
	}

	JSONObject noteRow(JSONObject n, JSONObject viewer) {
		JSONObject o = brief(user(n.getString("uid")));
		JSONObject c = cat(n.getString("ncid"));
		String nid = n.getString("nid");
		o.put("type", "2");
		o.put("istopic", "0");
		o.put("nid", nid);
		o.put("id", nid);
		o.put("ncid", n.getString("ncid"));
		o.put("title", c == null ? "" : c.getString("title"));
		o.put("content", n.getString("content"));
		for (String k : new String[] { "created_at", "cdate" }) {
			o.put(k, n.getString("created_at"));
		}
		o.put("cday", c == null ? "" : String.valueOf(dayOf(c.getString("operation_time"), n.getString("created_at"))));
		o.put("day", n.getString("day"));
		for (String k : new String[] { "imgurl", "sImgUrl", "savepath_big", "operation_imgurl", "img", "pic", "picture" }) {
			o.put(k, n.getString("imgurl"));
		}
		o.put("basicinfo", c == null ? "" : "手术时间:" + c.getString("operation_time"));
		o.put("doctor", n.getString("doctor"));
		o.put("hospital", n.getString("hospital"));
		JSONArray items = n.getJSONArray("items");
		JSONObject first = items.isEmpty() ? new JSONObject() : items.getJSONObject(0);
		for (String k : new String[] { "item_name", "item_price", "pointX", "pointY", "other", "event_id" }) {
			o.put(k, first.getString(k) == null ? "" : first.getString(k));
		}
		o.put("item", o.getString("item_name"));
		o.put("diary_items", items);
		o.put("isZan", zanned("diary", nid, viewer) ? "1" : "0");
		o.put("zanNum", String.valueOf(zanCount("diary", nid)));
		o.put("total_comments", String.valueOf(noteCommentsOf(nid).size()));
		o.put("pageview", n.getString("pageview"));
		o.put("follow", followFlag(viewer, n.getString("uid")));
		return o;
	}

	// deals

	JSONObject deal(String id) {
		return seedFind("deals", "id", id);
	}

	int sold(JSONObject d) {
		int n = d.getIntValue("now_number");
		for (JSONObject o : orders) {
			if (o.getString("tid").equals(d.getString("id")) && !"unpay".equals(o.getString("state"))) {
				n += o.getIntValue("quantity");
			}
		}
		return n;
	}

	/** A deal as a list row (NewHuiListInfo and its neighbours). */
	JSONObject dealRow(JSONObject d) {
		JSONObject o = new JSONObject();
		for (String k : new String[] { "id", "title", "image", "team_price", "market_price", "reser_price", "deposit", "delivery", "summary", "newversion", "p_store", "case_num" }) {
			o.put(k, d.getString(k));
		}
		o.put("price", d.getString("team_price"));
		o.put("now_number", String.valueOf(sold(d)));
		o.put("order_num", String.valueOf(sold(d)));
		JSONObject ins = seedFind("institutions", "id", d.getString("mechanism"));
		o.put("mechanism", ins == null ? "" : ins.getString("name"));
		return o;
	}

	/** A flash sale as a list row (HuiShangouInfo). */
	JSONObject flashRow(JSONObject f) {
		JSONObject o = new JSONObject();
		for (String k : new String[] { "id", "type", "type_id", "discount", "title", "vbuy", "lbanner" }) {
			o.put(k, f.getString(k));
		}
		o.put("flag", days(f, "end_days") <= secs() ? "5" : f.getString("flag"));
		o.put("city", f.getJSONArray("cities").isEmpty() ? "全国" : f.getJSONArray("cities").getString(0));
		o.put("end", left(days(f, "end_days")));
		o.put("begin", left(days(f, "begin_days")));
		return o;
	}

	// consultations

	JSONObject consult(String qid) {
		for (JSONObject q : consults) {
			if (q.getString("qid").equals(qid)) {
				return q;
			}
		}
		return null;
	}

	JSONObject doctor(String uid) {
		return seedFind("doctors", "uid", uid);
	}

	/** A talk line as the chat beans read it. */
	static JSONObject talk(String fuid, String touid, String content, String pic) {
		JSONObject t = new JSONObject();
		t.put("fuid", fuid);
		t.put("touid", touid);
		t.put("content", content == null ? "" : content);
		t.put("title", "");
		t.put("pic", pic);
		t.put("haspic", has(pic) ? 1 : 0);
		t.put("cTime", now());
		return t;
	}
}
