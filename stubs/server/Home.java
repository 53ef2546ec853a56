package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * What operators publish (banners, adverts, items, doctors, institutions, events, faces, the
 * update record) read from the seed, and the home feed built from it and from the state.
 */
public class Home {
	private final Store s;

	public Home(Store s) {
		this.s = s;
	}

	public Object handle(String path, Req r) {
		JSONObject me = s.me(r);
		switch (path) {
		case "index/getBanner":
			return Store.ok("data", banners("home", 0));
		case "index/getAdBanner":
			return Store.ok("data", banners(r.p("tag", "tehui"), r.num("limit", 0)));
		case "index/getNewAdBanner":
			return r.p("type") == null ? Store.ok("data", banners("mi", 0)) : events(r);
		case "index/info":
			return bannerDetail(r);
		case "index/getpiazza":
			return Store.ok("data", Store.page(piazza(), r));
		case "index/getNewHomeBody":
			return homeBody(r, me);
		case "index/getIndexHotItems":
			return hotItems();
		case "index/getIndexTehui":
			return topDeals();
		case "info/faces":
			return faces();
		case "info/softInfoXml/":
			return update();
		case "items/getHotTags":
			return hotTags();
		case "items/getQuestionItems":
			return questionItems();
		case "items/itemsAll":
			return Store.ok("data", s.seedList("items"));
		case "items/allItems":
			return focusItems(me);
		case "items/getItemChildList":
		case "items/getItemInfo":
		case "items/getChildLevel":
		case "items/getChildLevelItem":
			return itemInfo(path, r);
		case "items/getMyFollow":
			return myFollow(r);
		case "items/jsearch":
			return quickSearch("items", r.p("xm"));
		case "doctor/jsearch":
			return quickSearch("doctors", r.p("ys"));
		case "yiyuan/jsearch":
			return quickSearch("institutions", r.p("yy"));
		case "doctor/uinfo/":
			return profile("doctors", "uid", r);
		case "yiyuan/infos":
			return profile("institutions", "id", r);
		case "doctor/search":
		case "yiyuan/search":
		case "yiyuan/getDoctorHospital":
			return search(path, r);
		case "doctor/getDoctorRankinglist":
			return ranking();
		case "event/getEventDetail":
			return eventDetail(r);
		case "event/checkEntry":
		case "event/setEntry":
			return entry(path, r);
		case "event/getTopicList":
			return eventTopics(r, me);
		case "event/getEnterList":
			return entrants(r);
		default:
			return null;
		}
	}

	// banners, adverts, events

	private JSONArray banners(String place, int limit) {
		JSONArray out = new JSONArray();
		for (Object o : s.seedList("banners")) {
			if (place.equals(((JSONObject) o).getString("place")) && (limit <= 0 || out.size() < limit)) {
				out.add(o);
			}
		}
		return out;
	}

	private Object bannerDetail(Req r) {
		JSONObject b = s.seedFind("banners", "id", r.p("id"));
		if (b == null) {
			return Store.fail("该内容不存在");
		}
		JSONObject o = new JSONObject();
		o.put("title", b.getString("title"));
		o.put("content", b.getString("content"));
		o.put("pic", "0");
		if (Store.has(b.getString("url"))) {
			o.put("url", b.getString("url"));
		}
		return Store.ok("data", o);
	}

	private JSONObject eventRow(JSONObject e) {
		JSONObject o = (JSONObject) e.clone();
		long begin = s.days(e, "begin_days");
		long end = s.days(e, "end_days");
		o.put("event_id", e.getString("id"));
		o.put("over", end <= Store.secs() ? "1" : "0");
		o.put("begin_remain", Store.left(begin));
		o.put("end_remain", Store.left(end));
		long left = Math.max(0, end - Store.secs());
		o.put("day", String.valueOf(left / 86400));
		o.put("hour", String.valueOf(left % 86400 / 3600));
		o.put("minute", String.valueOf(left % 3600 / 60));
		o.put("second", String.valueOf(left % 60));
		return o;
	}

	private Object events(Req r) {
		boolean notice = "notice".equals(r.p("type"));
		JSONArray out = new JSONArray();
		for (Object x : s.seedList("events")) {
			JSONObject e = (JSONObject) x;
			boolean begun = s.days(e, "begin_days") <= Store.secs();
			if (notice != begun) {
				out.add(eventRow(e));
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	private List<JSONObject> piazza() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : Store.newestFirst(s.topics)) {
			if (!t.getJSONArray("pics").isEmpty()) {
				JSONObject o = new JSONObject();
				o.put("weibo_id", t.getString("weibo_id"));
				o.put("url", t.getJSONArray("pics").getString(0));
				o.put("content", t.getString("content"));
				o.put("tagss", s.tags(t.getString("items"), t.getString("event_id")));
				out.add(o);
			}
		}
		return out;
	}

	private Object homeBody(Req r, JSONObject me) {
		JSONObject data = new JSONObject();
		List<JSONObject> p = piazza();
		data.put("piazza", p.subList(0, Math.min(3, p.size())));
		JSONArray reality = new JSONArray();
		if (r.page() == 1) {
			for (Object o : s.seedList("adverts")) {
				if ("feed".equals(((JSONObject) o).getString("place"))) {
					reality.add(o);
				}
			}
		}
		JSONArray notes = new JSONArray();
		for (JSONObject n : s.publicNotes()) {
			notes.add(s.noteRow(n, me));
		}
		reality.addAll(Store.page(notes, r));
		data.put("reality", reality);
		JSONArray flash = new JSONArray();
		for (Object x : s.seedList("flash_sales")) {
			JSONObject f = (JSONObject) x;
			if (s.days(f, "begin_days") <= Store.secs() && s.days(f, "end_days") > Store.secs()) {
				JSONObject row = s.flashRow(f);
				row.put("type", "3");
				row.put("flashid", f.getString("id"));
				flash.add(row);
			}
		}
		data.put("flash_sale", flash);
		Object start = "0";
		for (Object o : s.seedList("adverts")) {
			if ("start".equals(((JSONObject) o).getString("place"))) {
				start = o;
			}
		}
		data.put("start_ad", start);
		return Store.ok("data", data);
	}

	private Object hotItems() {
		JSONArray out = new JSONArray();
		for (Object id : s.seedList("hot_tags")) {
			JSONObject i = s.item((String) id);
			JSONObject o = new JSONObject();
			o.put("id", i.getString("id"));
			o.put("item_name", i.getString("name"));
			o.put("pic", i.getString("burl"));
			out.add(o);
		}
		return Store.ok("data", out);
	}

	private Object topDeals() {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (Object o : s.seedList("deals")) {
			all.add(s.dealRow((JSONObject) o));
		}
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.getIntValue("now_number") - a.getIntValue("now_number");
			}
		});
		return Store.ok("data", all.subList(0, Math.min(4, all.size())));
	}

	// faces and the update record

	private Object faces() {
		JSONObject f = s.seed.getJSONObject("faces");
		JSONArray out = new JSONArray();
		for (Object x : f.getJSONArray("list")) {
			JSONObject o = new JSONObject();
			o.put("name", ((JSONObject) x).getString("name"));
			o.put("url", ((JSONObject) x).getString("url"));
			out.add(o);
		}
		JSONObject o = Store.ok("data", out);
		o.put("version", f.getString("version"));
		return o;
	}

	private Object update() {
		JSONObject u = (JSONObject) s.seed.getJSONObject("update").clone();
		u.put("downurl", u.getString("path"));
		u.put("content", u.getString("description"));
		u.put("name", u.getString("versionName"));
		return Store.ok("data", u);
	}

	// items

	private JSONArray briefs(List<?> ids) {
		JSONArray out = new JSONArray();
		for (Object id : ids) {
			JSONObject i = s.item((String) id);
			if (i != null) {
				out.add(s.itemBrief(i));
			}
		}
		return out;
	}

	private Object hotTags() {
		JSONObject data = new JSONObject();
		data.put("hot_tags", briefs(s.seedList("hot_tags")));
		data.put("default_tags", briefs(s.seedList("default_tags")));
		return Store.ok("data", data);
	}

	private Object questionItems() {
		JSONArray hot = new JSONArray();
		for (Object n : s.seedList("consult_tags")) {
			JSONObject o = new JSONObject();
			o.put("name", n);
			hot.add(o);
		}
		JSONObject o = Store.ok("data", s.seedList("items"));
		o.put("hot", hot);
		return o;
	}

	private Object focusItems(JSONObject me) {
		JSONArray out = new JSONArray();
		for (Object x : s.seedList("items")) {
			JSONObject top = (JSONObject) x;
			JSONObject g = s.itemBrief(top);
			JSONArray child = new JSONArray();
			for (Object c : top.getJSONArray("child")) {
				JSONObject o = s.itemBrief((JSONObject) c);
				o.put("follow", me != null && s.follows(me.getString("uid"), "9", o.getString("id")) ? "1" : "0");
				child.add(o);
			}
			g.put("child", child);
			out.add(g);
		}
		return Store.ok("data", out);
	}

	/** The item and every item under it, by name. */
	private List<String> under(String name) {
		List<String> out = new ArrayList<String>();
		JSONObject i = s.item(name);
		out.add(name);
		if (i != null && i.getJSONArray("child") != null) {
			for (Object c : i.getJSONArray("child")) {
				out.addAll(under(((JSONObject) c).getString("name")));
			}
		}
		return out;
	}

	private boolean hasItem(String csv, String name) {
		if (!Store.has(name) || "全部".equals(name)) {
			return true;
		}
		List<String> names = under(name);
		for (String n : (csv == null ? "" : csv).split(",")) {
			if (names.contains(n.trim())) {
				return true;
			}
		}
		return false;
	}

	private Object itemInfo(String path, Req r) {
		JSONObject i = s.item(r.p("name", ""));
		if (i == null) {
			return Store.fail("该项目不存在");
		}
		JSONArray children = i.getJSONArray("child") == null ? new JSONArray() : i.getJSONArray("child");
		JSONObject data = new JSONObject();
		if (path.equals("items/getItemInfo")) {
			data.putAll(i);
			data.remove("child");
		} else if (path.equals("items/getItemChildList")) {
			data.put("des", i.getString("des"));
			JSONArray child = new JSONArray();
			for (Object c : children) {
				child.add(s.itemBrief((JSONObject) c));
			}
			data.put("child", child);
		} else {
			JSONArray item = new JSONArray();
			for (Object c : children) {
				JSONObject o = new JSONObject();
				o.put("name", ((JSONObject) c).getString("name"));
				o.put("des", ((JSONObject) c).getString("des"));
				o.put("dstreatments", ((JSONObject) c).getString("treatment"));
				item.add(o);
			}
			data.put("item", item);
			int count = 0;
			for (JSONObject t : s.topics) {
				count += hasItem(t.getString("items"), i.getString("name")) ? 1 : 0;
			}
			data.put("count", String.valueOf(count));
			JSONArray doctors = new JSONArray();
			for (Object d : s.seedList("doctors")) {
				if (hasItem(((JSONObject) d).getString("items"), i.getString("name"))) {
					doctors.add(row((JSONObject) d, "doctors"));
				}
			}
			data.put("doctors", doctors);
		}
		return Store.ok("data", data);
	}

	private Object myFollow(Req r) {
		JSONArray out = new JSONArray();
		for (String id : s.followed(r.p("uid", ""), "9")) {
			JSONObject i = s.item(id);
			if (i != null) {
				out.add(s.itemBrief(i));
			}
		}
		return Store.ok("data", out);
	}

	/** The bare array the search boxes read: name and company. */
	private Object quickSearch(String list, String kw) {
		JSONArray out = new JSONArray();
		List<Object> all = list.equals("items") ? new ArrayList<Object>(s.allItems()) : s.seedList(list);
		for (Object x : all) {
			JSONObject o = (JSONObject) x;
			String name = list.equals("doctors") ? o.getString("username") : o.getString("name");
			if (Store.has(kw) && Store.contains(name, kw.trim())) {
				JSONObject row = new JSONObject();
				row.put("name", name);
				row.put("company", list.equals("doctors") ? o.getString("company") : "");
				out.add(row);
			}
		}
		return out;
	}

	// doctors and institutions

	private int followers(String id) {
		int n = 0;
		for (String[] f : s.follows) {
			n += f[2].equals(id) && (f[1].equals("8") || f[1].equals("10")) ? 1 : 0;
		}
		return n;
	}

	private Object profile(String list, String idKey, Req r) {
		JSONObject o = Store.has(r.p(idKey.equals("uid") ? "uid" : "id")) ? s.seedFind(list, idKey, r.p(idKey.equals("uid") ? "uid" : "id"))
				: s.seedFind(list, list.equals("doctors") ? "username" : "name", r.p("name"));
		if (o == null) {
			return Store.fail(list.equals("doctors") ? "暂无专家信息" : "暂无机构信息");
		}
		JSONObject data = row(o, list);
		data.put("fanCount", String.valueOf(followers(o.getString(idKey))));
		return Store.ok("data", data);
	}

	/** A doctor or institution row under the names the lists read. */
	private JSONObject row(JSONObject o, String list) {
		JSONObject d = (JSONObject) o.clone();
		String id = list.equals("doctors") ? o.getString("uid") : o.getString("id");
		d.put("id", id);
		d.put("user_id", id);
		d.put("userid", id);
		d.put("thumbUrl", o.getString("thumb"));
		// cases, consultations and doctors counted from what the server holds
		boolean doctor = list.equals("doctors");
		int cases = 0;
		for (JSONObject n : s.publicNotes()) {
			cases += o.getString(doctor ? "username" : "name").equals(n.getString(doctor ? "doctor" : "hospital")) ? 1 : 0;
		}
		d.put("casenum", String.valueOf(cases));
		if (doctor) {
			d.put("tconsult", String.valueOf(s.doctorConsults(id).size()));
		} else {
			d.put("alias", o.getString("name"));
			d.put("username", o.getString("name"));
			int doctors = 0;
			for (Object x : s.seedList("doctors")) {
				doctors += id.equals(((JSONObject) x).getString("hospitalId")) ? 1 : 0;
			}
			d.put("doctorNum", String.valueOf(doctors));
		}
		JSONArray deals = new JSONArray();
		for (Object x : s.seedList("deals")) {
			JSONObject deal = (JSONObject) x;
			if (list.equals("doctors") ? deal.getJSONArray("physician").contains(id) : id.equals(deal.getString("mechanism"))) {
				JSONObject t = new JSONObject();
				t.put("id", deal.getString("id"));
				t.put("title", deal.getString("title"));
				t.put("team_price", deal.getString("team_price"));
				deals.add(t);
			}
		}
		d.put("tehui", deals);
		d.put("tehuiCount", String.valueOf(deals.size()));
		return d;
	}

	private static boolean sameCity(String a, String b) {
		if (!Store.has(a) || "全国".equals(a) || "全部".equals(a)) {
			return true;
		}
		String x = a.replace("市", "");
		return b != null && (b.contains(x) || x.contains(b.replace("市", "")));
	}

	private Object search(String path, Req r) {
		boolean doctors = !path.equals("yiyuan/search");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Object x : s.seedList(doctors ? "doctors" : "institutions")) {
			JSONObject o = (JSONObject) x;
			String name = doctors ? o.getString("username") : o.getString("name");
			boolean match = path.equals("yiyuan/getDoctorHospital") ? r.p("company", "").equals(o.getString("company"))
					: (!Store.has(r.p("name")) || Store.contains(name, r.p("name"))) && (doctors || !Store.has(r.p("company")) || Store.contains(name, r.p("company")))
							&& sameCity(r.p("city"), o.getString("city")) && sameCity(r.p("district"), o.getString("district")) && hasItem(o.getString("items"), r.p("newtype"));
			if (match) {
				out.add(row(o, doctors ? "doctors" : "institutions"));
			}
		}
		if ("1".equals(r.p("grade"))) {
			Collections.sort(out, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return Double.compare(b.getDoubleValue("grade"), a.getDoubleValue("grade"));
				}
			});
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object ranking() {
		JSONArray groups = new JSONArray();
		for (Object x : s.seedList("items")) {
			JSONObject top = (JSONObject) x;
			JSONArray list = new JSONArray();
			for (Object d : s.seedList("doctors")) {
				if (hasItem(((JSONObject) d).getString("items"), top.getString("name"))) {
					list.add(row((JSONObject) d, "doctors"));
				}
			}
			if (!list.isEmpty()) {
				JSONObject g = new JSONObject();
				g.put("title", top.getString("name"));
				g.put("list", list);
				groups.add(g);
			}
		}
		JSONObject data = new JSONObject();
		data.put("Doctorlist", groups);
		return Store.ok("data", data);
	}

	// events

	private Object eventDetail(Req r) {
		JSONObject e = s.seedFind("events", "id", r.p("event_id"));
		return e == null ? Store.fail("活动不存在") : Store.ok("data", eventRow(e));
	}

	private boolean entered(String eventId, String uid) {
		for (String[] x : s.entries) {
			if (x[0].equals(eventId) && x[1].equals(uid)) {
				return true;
			}
		}
		return false;
	}

	private Object entry(String path, Req r) {
		JSONObject e = s.seedFind("events", "id", r.p("event_id"));
		JSONObject u = s.user(r.p("uid"));
		if (u == null) {
			return Store.noLogin();
		}
		if (e == null || s.days(e, "end_days") <= Store.secs()) {
			return Store.fail("活动已结束");
		}
		if (s.days(e, "begin_days") > Store.secs()) {
			return Store.fail("活动还未开始");
		}
		if (entered(e.getString("id"), u.getString("uid"))) {
			return Store.fail("您已报名参加本活动");
		}
		int cost = e.getIntValue("event_score");
		if (s.points(u) < cost) {
			JSONObject o = Store.fail("很抱歉,您的美豆不足");
			o.put("state", "020");
			return o;
		}
		if (path.equals("event/checkEntry")) {
			return Store.ok("notice", "参与本活动需要" + cost + "美豆");
		}
		s.addPoints(u, -cost, "报名活动:" + e.getString("title"));
		s.entries.add(new String[] { e.getString("id"), u.getString("uid") });
		return Store.ok("notice", "报名成功");
	}

	private Object eventTopics(Req r, JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject t : Store.newestFirst(s.topics)) {
			if (r.p("event_id", "").equals(t.getString("event_id"))) {
				out.add(s.topicRow(t, me));
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object entrants(Req r) {
		JSONArray out = new JSONArray();
		for (String[] x : Store.newestFirst(s.entries)) {
			if (x[0].equals(r.p("event_id"))) {
				out.add(s.brief(s.user(x[1])));
			}
		}
		return Store.ok("data", Store.page(out, r));
	}
}
