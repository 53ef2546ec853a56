package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Topics and replies, diaries and their comments, likes, messages and consultations. */
public class Community {
	private final Store s;

	public Community(Store s) {
		this.s = s;
	}

	public Object handle(String path, Req r) {
		JSONObject me = s.me(r);
		switch (path) {
		case "topic/addTopicWithPics/":
			return addTopic(r, me);
		case "topic/view":
			return viewTopic(r, me);
		case "topic/getTop":
			return topTopics();
		case "topic/topicListWithOrder":
			return topicsByOrder(r, me);
		case "topic/topicList":
			return topicsOfTag(r, me);
		case "topic/getlist":
		case "diary/getItemDiaryList":
			return mixedOfItem(r, me);
		case "topic/topicSearch":
			return searchTopics(r, me);
		case "topic/getMyTopicList":
			return userTopics(r, me);
		case "topic/iszan":
			return me == null ? Store.noLogin() : Store.ok("iszan", s.zanned("topic", r.p("contentid", ""), me) ? "1" : "0");
		case "topic/addzan":
		case "topic/unzan":
			return zan("topic", r.p("contentid", ""), path.equals("topic/addzan"), me);
		case "topic/del":
			return deleteTopic(r, me);
		case "comments/getAndroidComments":
			return topicComments(r, me);
		case "comments/getCommentFloor":
		case "comments/getCommentFloorImage":
			return commentFloor(path, r);
		case "comments/getPageCount":
			return pageCount("comments", r.p("contentid", ""));
		case "comments/sendcomment":
			return sendComment(r, me);
		case "diary/addNoteCategory":
			return saveCat(r, me);
		case "diary/saveUserDiary":
			return saveNote(r, me);
		case "diary/diaryList":
			return noteRows(s.publicNotes(), r, me);
		case "diary/getDiaryList":
			return catNotes(r, me);
		case "diary/getNoteCategoryDetail":
			return catDetail(r);
		case "diary/getDiaryDetail":
			return noteDetail(r, me);
		case "diary/getAndroidComments":
			return noteComments(r, me);
		case "diary/getCommentListPageSize":
			return pageCount("diary", r.p("nid", ""));
		case "diary/getFromUserZan":
			return likers(r, me);
		case "diary/getDiaryBackgroundList":
			return catPictures(r);
		case "diary/updateDiaryBackground":
			return setCover(r, me);
		case "diary/getDiaryNodeList":
			return notesFor(r, me);
		case "diary/getSearch":
			return searchNotes(r, me);
		case "diary/getUserDiary":
			return userNotes(r, me);
		case "diary/getMyNoteCategory":
			return userCats(r, me);
		case "diary/getMyNoteCategoryUserInfo":
			return userCard(r, me);
		case "diary/delMyNoteCategory":
			return deleteCat(r, me);
		case "diary/isZan":
			return me == null ? Store.noLogin() : Store.ok("data", one("isZan", s.zanned(zanType(r), r.p("nid", ""), me) ? "1" : "0"));
		case "diary/addZan":
		case "diary/cancelZan":
			return zan(zanType(r), r.p("nid", ""), path.equals("diary/addZan"), me);
		case "diary/saveComment":
			return saveNoteComment(r, me);
		case "diary/getMyZanList":
		case "diary/getZanMyList":
			return zanList(path.equals("diary/getMyZanList"), r, me);
		case "diary/getTopicMyFollowCommentsList":
		case "diary/getTopicMySendCommnetsList":
			return topicCommentList(path.contains("Follow"), r, me);
		case "diary/getDiaryMyFollowCommentsList":
		case "diary/getDiaryMySendCommnetsList":
			return noteCommentList(path.contains("Follow"), r, me);
		case "diary/getMessages":
			return messages(me);
		case "diary/readMessage":
			return readMessage(r, me);
		case "diary/onReadTopicComments":
		case "diary/onReadDiaryComments":
			return readComments(path.contains("Diary") ? 1 : 0, me);
		case "diary/visitor":
			return visit(r);
		case "diary/getVisitorV2":
			return visitors(r);
		case "diary/getCustomerService":
			return Store.ok("data", s.seedList("customer_service"));
		case "customerV2/ask":
			return ask(r, me);
		case "userV2/myQuestion/":
			return myQuestions(r, me);
		case "doctorV2/getAns":
			return thread(r);
		case "doctorV2/gettalks":
			return talks(r);
		case "doctor/talk":
			return talk(r, me);
		case "doctor/questions":
			return doctorQuestions(r);
		case "user/isReview":
			return isReview(r);
		case "user/review":
			return review(r);
		default:
			return null;
		}
	}

	private static JSONObject one(String key, Object value) {
		JSONObject o = new JSONObject();
		o.put(key, value);
		return o;
	}

	private static int pages(int count) {
		return Math.max(1, (count + Store.PAGE - 1) / Store.PAGE);
	}

	// topics

	private Object addTopic(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		if (!Store.has(r.p("content")) && r.num("has_pics", 0) == 0) {
			return Store.fail("请输入内容");
		}
		JSONObject t = new JSONObject();
		t.put("weibo_id", s.next());
		t.put("uid", me.getString("uid"));
		t.put("content", r.p("content", ""));
		t.put("items", r.p("items", ""));
		t.put("event_id", r.p("event_id"));
		JSONArray pics = new JSONArray();
		JSONArray remarks = new JSONArray();
		for (int i = 1; i <= r.num("has_pics", 0); i++) {
			String pic = s.keyPic(r.p("key" + i));
			if (pic.length() > 0) {
				pics.add(pic);
				remarks.add(r.p("attachPicInfo[" + i + "][1][remark]", ""));
			}
		}
		t.put("pics", pics);
		t.put("remarks", remarks);
		t.put("ctime", Store.now());
		t.put("pageview", "0");
		s.topics.add(t);
		int score = 5;
		JSONObject event = s.seedFind("events", "id", r.p("event_id"));
		if (event != null) {
			score = event.getIntValue("event_score");
		}
		s.addPoints(me, score, event != null ? "参与活动" : "发表美帖");
		JSONObject o = Store.ok("weibo_id", t.getString("weibo_id"));
		o.put("notice", "发表成功");
		o.put("data", one("score", String.valueOf(score)));
		return o;
	}

	private Object viewTopic(Req r, JSONObject me) {
		JSONObject t = s.topic(r.p("weibo_id", ""));
		if (t == null) {
			return Store.fail("该帖子不存在或已删除");
		}
		t.put("pageview", String.valueOf(t.getIntValue("pageview") + 1));
		JSONObject data = s.topicRow(t, me);
		data.put("doctor", new JSONArray());
		JSONArray tehui = new JSONArray();
		for (Object o : s.seedList("deals")) {
			JSONObject d = (JSONObject) o;
			for (Object tag : data.getJSONArray("tagss")) {
				if (d.getString("items").contains(((JSONObject) tag).getString("tag")) && !tehui.contains(s.dealRow(d))) {
					tehui.add(s.dealRow(d));
				}
			}
		}
		JSONObject o = Store.ok("data", data);
		o.put("tehui", tehui);
		o.put("extras", new JSONArray());
		o.put("flashsale", new JSONArray());
		return o;
	}

	private Object topTopics() {
		List<JSONObject> all = new ArrayList<JSONObject>(Store.newestFirst(s.topics));
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return s.zanCount("topic", b.getString("weibo_id")) + s.topicComments(b.getString("weibo_id")).size()
						- s.zanCount("topic", a.getString("weibo_id")) - s.topicComments(a.getString("weibo_id")).size();
			}
		});
		JSONArray out = new JSONArray();
		for (JSONObject t : all.subList(0, Math.min(5, all.size()))) {
			JSONObject o = one("weibo_id", t.getString("weibo_id"));
			o.put("content", t.getString("content"));
			out.add(o);
		}
		return Store.ok("data", out);
	}

	private JSONArray topicRows(List<JSONObject> list, JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject t : list) {
			JSONObject o = s.topicRow(t, me);
			o.put("totalCount", String.valueOf(list.size()));
			out.add(o);
		}
		return out;
	}

	private Object topicsByOrder(Req r, JSONObject me) {
		JSONArray rows = Store.page(topicRows(Store.newestFirst(s.topics), me), r);
		if (!"3".equals(r.p("order"))) {
			return Store.ok("data", rows);
		}
		JSONArray days = new JSONArray();
		String last = null;
		for (Object o : rows) {
			JSONObject row = (JSONObject) o;
			String day = row.getString("ctime").substring(0, 10);
			if (!day.equals(last)) {
				days.add(new JSONArray());
				last = day;
			}
			((JSONArray) days.get(days.size() - 1)).add(row);
		}
		return Store.ok("data", days);
	}

	private boolean tagged(JSONObject t, String name) {
		for (String n : t.getString("items").split("[,，]")) {
			if (n.trim().equals(name)) {
				return true;
			}
		}
		return false;
	}

	private boolean noteTagged(JSONObject n, String name) {
		for (Object i : n.getJSONArray("items")) {
			if (name.equals(((JSONObject) i).getString("item_name"))) {
				return true;
			}
		}
		return false;
	}

	private Object topicsOfTag(Req r, JSONObject me) {
		String name = r.p("type", "");
		String lastid = r.p("lastid", "");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : Store.newestFirst(s.topics)) {
			if (tagged(t, name) && (lastid.length() == 0 || t.getIntValue("weibo_id") < Store.intOf(lastid)) && list.size() < Store.PAGE) {
				list.add(t);
			}
		}
		return Store.ok("data", topicRows(list, me));
	}

	private Object mixedOfItem(Req r, JSONObject me) {
		String name = r.p("name", r.p("item_name", ""));
		final List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject t : s.topics) {
			if (tagged(t, name)) {
				all.add(s.topicRow(t, me));
			}
		}
		for (JSONObject n : s.publicNotes()) {
			if (noteTagged(n, name)) {
				all.add(s.noteRow(n, me));
			}
		}
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.getString("created_at").compareTo(a.getString("created_at"));
			}
		});
		return Store.ok("data", Store.page(all, r));
	}

	private Object searchTopics(Req r, JSONObject me) {
		String kw = r.p("kw", "");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : Store.newestFirst(s.topics)) {
			if (Store.contains(t.getString("content"), kw) || Store.contains(t.getString("items"), kw)) {
				list.add(t);
			}
		}
		return Store.ok("data", Store.page(topicRows(list, me), r));
	}

	private Object userTopics(Req r, JSONObject me) {
		String uid = Store.has(r.p("uid")) ? r.p("uid") : me == null ? "" : me.getString("uid");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : Store.newestFirst(s.topics)) {
			if (uid.equals(t.getString("uid"))) {
				list.add(t);
			}
		}
		return Store.ok("data", Store.page(topicRows(list, me), r));
	}

	private Object deleteTopic(Req r, JSONObject me) {
		JSONObject t = s.topic(r.p("weibo_id", ""));
		JSONObject o = new JSONObject();
		o.put("state", "000");
		if (me == null || t == null || !me.getString("uid").equals(t.getString("uid"))) {
			o.put("delState", "001");
			o.put("notice", "删除失败");
			return o;
		}
		s.topics.remove(t);
		s.comments.removeAll(s.topicComments(t.getString("weibo_id")));
		o.put("delState", "000");
		o.put("notice", "删除成功");
		return o;
	}

	// likes: "topic", "diary" and "diary_comments"

	private static String zanType(Req r) {
		return "diary_comments".equals(r.p("type")) ? "diary_comments" : "diary";
	}

	private Object zan(String type, String id, boolean add, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject owner = null;
		String content = "";
		if (type.equals("topic") && s.topic(id) != null) {
			owner = s.user(s.topic(id).getString("uid"));
			content = s.topic(id).getString("content");
		} else if (type.equals("diary") && s.note(id) != null) {
			owner = s.user(s.note(id).getString("uid"));
			content = s.note(id).getString("content");
		} else if (type.equals("diary_comments")) {
			for (JSONObject c : s.noteComments) {
				if (c.getString("cid").equals(id)) {
					owner = s.user(c.getString("fromuid"));
				}
			}
		}
		if (owner == null) {
			return Store.fail("内容不存在");
		}
		JSONObject z = s.findZan(type, id, me.getString("uid"));
		if (add && z == null) {
			z = new JSONObject();
			z.put("type", type);
			z.put("id", id);
			z.put("uid", me.getString("uid"));
			z.put("created_at", Store.now());
			s.zans.add(z);
			if (!type.equals("diary_comments")) {
				s.message(owner.getString("uid"), me, 2, type.equals("topic") ? 0 : 1, id, "赞了你", content);
			}
		} else if (!add && z != null) {
			s.zans.remove(z);
		}
		return Store.ok("data", one("zan", String.valueOf(s.zanCount(type, id))));
	}

	private Object zanList(boolean mine, Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String uid = me.getString("uid");
		JSONArray out = new JSONArray();
		for (JSONObject z : Store.newestFirst(s.zans)) {
			String type = z.getString("type");
			JSONObject content = type.equals("topic") ? s.topic(z.getString("id")) : type.equals("diary") ? s.note(z.getString("id")) : null;
			if (content == null) {
				continue;
			}
			String owner = content.getString("uid");
			if (mine ? !uid.equals(z.getString("uid")) : !uid.equals(owner) || uid.equals(z.getString("uid"))) {
				continue;
			}
			JSONObject other = s.user(mine ? owner : z.getString("uid"));
			JSONObject o = new JSONObject();
			o.put("type", type);
			o.put("contentid", z.getString("id"));
			o.put("username", other.getString("username"));
			o.put("thumb", other.getString("thumb"));
			o.put("myname", me.getString("username"));
			o.put("content", content.getString("content"));
			o.put("created_at", z.getString("created_at"));
			if (type.equals("topic")) {
				JSONArray pics = content.getJSONArray("pics");
				o.put("pic", pics.isEmpty() ? "" : pics.getString(0));
				o.put("detail", new JSONObject());
			} else {
				o.put("pic", content.getString("imgurl"));
				o.put("detail", s.noteRow(content, me));
			}
			out.add(o);
		}
		return Store.ok("data", Store.page(out, r));
	}

	// topic comments

	private JSONObject commentRow(JSONObject c) {
		JSONObject u = s.user(c.getString("uid"));
		JSONObject o = new JSONObject();
		o.put("id", c.getString("id"));
		o.put("uid", c.getString("uid"));
		o.put("uname", u.getString("username"));
		o.put("thumb", u.getString("thumb"));
		o.put("level", s.level(u));
		o.put("floor", c.getString("floor"));
		o.put("comment", c.getString("comment"));
		o.put("cTime", c.getString("cTime"));
		o.put("picture", c.getString("picture"));
		o.put("width", c.getString("picture").length() > 0 ? "200" : "0");
		o.put("height", c.getString("picture").length() > 0 ? "200" : "0");
		JSONArray replies = new JSONArray();
		for (JSONObject x : s.comments) {
			if (c.getString("id").equals(x.getString("pid"))) {
				JSONObject from = s.user(x.getString("uid"));
				JSONObject to = s.user(x.getString("touid"));
				JSONObject rep = new JSONObject();
				rep.put("fuid", x.getString("uid"));
				rep.put("fromname", from.getString("username"));
				rep.put("touid", x.getString("touid"));
				rep.put("toname", to == null ? "" : to.getString("username"));
				rep.put("comment", x.getString("comment"));
				rep.put("picture", x.getString("picture"));
				rep.put("cTime", x.getString("cTime"));
				replies.add(rep);
			}
		}
		o.put("replay", replies);
		o.put("is_reply", replies.isEmpty() ? "0" : "1");
		return o;
	}

	private List<JSONObject> floors(String weiboId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : s.topicComments(weiboId)) {
			if ("0".equals(c.getString("pid"))) {
				out.add(c);
			}
		}
		return out;
	}

	/**
	 * ASC: the PAGE comments after lastid (from the start without one). DESC: the PAGE comments
	 * before lastid (the newest without one), oldest first.
	 */
	private static List<JSONObject> window(List<JSONObject> all, String idKey, String sort, String lastid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		boolean desc = "DESC".equalsIgnoreCase(sort);
		for (JSONObject c : desc ? Store.newestFirst(all) : all) {
			int id = c.getIntValue(idKey);
			boolean in = lastid == null || (desc ? id < Store.intOf(lastid) : id > Store.intOf(lastid));
			if (in && out.size() < Store.PAGE) {
				out.add(c);
			}
		}
		if (desc) {
			Collections.reverse(out);
		}
		return out;
	}

	private Object topicComments(Req r, JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject c : window(floors(r.p("contentid", "")), "id", r.p("sort"), r.p("lastid"))) {
			out.add(commentRow(c));
		}
		JSONObject o = Store.ok("data", out);
		o.put("pageSize", String.valueOf(Store.PAGE));
		return o;
	}

	private Object commentFloor(String path, Req r) {
		JSONObject t = s.topic(r.p("contentid", ""));
		JSONArray out = new JSONArray();
		for (JSONObject c : floors(r.p("contentid", ""))) {
			if (path.endsWith("Image") ? c.getString("picture").length() > 0 : t != null && t.getString("uid").equals(c.getString("uid"))) {
				out.add(commentRow(c));
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object pageCount(String kind, String id) {
		int n = kind.equals("comments") ? floors(id).size() : noteFloors(id).size();
		return Store.ok("data", one(kind.equals("comments") ? "pageCount" : "page_size", String.valueOf(pages(n))));
	}

	private Object sendComment(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject t = s.topic(r.p("contentid", ""));
		if (t == null) {
			return Store.fail("该帖子不存在或已删除");
		}
		String pic = s.keyPic(r.p("key1"));
		if (!Store.has(r.p("comment")) && pic.length() == 0) {
			return Store.fail("回复内容不能为空");
		}
		String pid = Store.has(r.p("pid")) ? r.p("pid") : "0";
		JSONObject c = new JSONObject();
		c.put("id", s.next());
		c.put("contentid", t.getString("weibo_id"));
		c.put("uid", me.getString("uid"));
		c.put("touid", Store.has(r.p("touid")) ? r.p("touid") : t.getString("uid"));
		c.put("pid", pid);
		c.put("comment", r.p("comment", ""));
		c.put("picture", pic);
		c.put("cTime", Store.now());
		c.put("floor", String.valueOf(floors(t.getString("weibo_id")).size() + 1));
		s.comments.add(c);
		s.message(c.getString("touid"), me, 1, 0, t.getString("weibo_id"), c.getString("comment"), t.getString("content"));
		JSONObject o = Store.ok("notice", "回复发送成功");
		o.put("page", String.valueOf(pages(floors(t.getString("weibo_id")).size())));
		return o;
	}

	// diary directories and entries

	private Object saveCat(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject c;
		if ("0".equals(r.p("type"))) {
			c = s.cat(r.p("ncid", ""));
			if (c == null || !me.getString("uid").equals(c.getString("uid"))) {
				return Store.fail("美人记目录不存在");
			}
		} else {
			if (!Store.has(r.p("title"))) {
				return Store.fail("需要填入目录名称");
			}
			c = new JSONObject();
			c.put("ncid", s.next());
			c.put("uid", me.getString("uid"));
			c.put("created_at", Store.now());
			c.put("operation_time", Store.today());
			for (String k : new String[] { "imgurl", "leftimgurl", "rightimgurl" }) {
				c.put(k, "");
			}
			s.cats.add(c);
		}
		for (String k : new String[] { "title", "desc", "is", "operation_time" }) {
			if (Store.has(r.p(k))) {
				c.put(k, r.p(k));
			}
		}
		if (c.getString("desc") == null) {
			c.put("desc", c.getString("title"));
		}
		if (c.getString("is") == null) {
			c.put("is", "1");
		}
		String[][] keys = { { "key1", "imgurl" }, { "key2", "rightimgurl" }, { "key3", "leftimgurl" } };
		for (String[] k : keys) {
			String pic = s.keyPic(r.p(k[0]));
			if (pic.length() > 0) {
				c.put(k[1], pic);
			}
		}
		String filePic = s.filePic(r, "noteCategoryPic");
		if (filePic.length() > 0) {
			c.put("imgurl", filePic);
		}
		JSONObject ret = one("title", c.getString("title"));
		ret.put("ncid", c.getString("ncid"));
		ret.put("operation_time", c.getString("operation_time"));
		JSONObject o = Store.ok("return", ret);
		o.put("notice", "上传成功");
		return o;
	}

	private Object saveNote(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		if ("1".equals(r.p("type")) && Store.has(r.p("nid"))) {
			JSONObject n = s.note(r.p("nid"));
			if (n == null || !me.getString("uid").equals(n.getString("uid"))) {
				return Store.fail("美人记不存在");
			}
			n.put("content", r.p("content", ""));
			JSONObject o = Store.ok("nid", n.getString("nid"));
			o.put("content", n.getString("content"));
			return o;
		}
		JSONObject c = s.cat(r.p("ncid", ""));
		if (c == null || !me.getString("uid").equals(c.getString("uid"))) {
			return Store.fail("请先设置美人记目录");
		}
		String pic = s.keyPic(r.p("key1"));
		if (pic.length() == 0) {
			pic = s.filePic(r, "diaryPic");
		}
		JSONObject n = new JSONObject();
		n.put("nid", s.next());
		n.put("ncid", c.getString("ncid"));
		n.put("uid", me.getString("uid"));
		n.put("content", r.p("content", ""));
		n.put("imgurl", pic);
		n.put("doctor", r.p("doctor", ""));
		n.put("hospital", r.p("hospital", ""));
		n.put("day", r.p("day", ""));
		n.put("created_at", Store.now());
		n.put("pageview", "0");
		JSONArray items = new JSONArray();
		for (int j = 1; j <= 20 && (j == 1 || r.p("item_name_" + j) != null); j++) {
			String sfx = r.p("item_name_" + j) != null ? "_" + j : "";
			if (Store.has(r.p("item_name" + sfx))) {
				JSONObject i = one("item_name", r.p("item_name" + sfx));
				i.put("item_price", r.p("item_price" + sfx, ""));
				i.put("pointX", r.p("x" + sfx, "50"));
				i.put("pointY", r.p("y" + sfx, "50"));
				i.put("other", s.item(r.p("item_name" + sfx)) != null ? "2" : "0");
				i.put("event_id", "0");
				items.add(i);
			}
		}
		n.put("items", items);
		s.notes.add(n);
		if (c.getString("imgurl").length() == 0) {
			c.put("imgurl", pic);
		}
		s.addPoints(me, 5, "发表美人记");
		JSONObject o = Store.ok("nid", n.getString("nid"));
		o.put("score", "5");
		return o;
	}

	private Object noteRows(List<JSONObject> list, Req r, JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject n : list) {
			out.add(s.noteRow(n, me));
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object catNotes(Req r, JSONObject me) {
		JSONObject c = s.cat(r.p("ncid", ""));
		if (c == null) {
			return Store.fail("美人记目录不存在");
		}
		JSONArray days = new JSONArray();
		JSONObject group = null;
		for (Object o : Store.page(Store.newestFirst(s.notesOf(c.getString("ncid"))), r)) {
			JSONObject row = s.noteRow((JSONObject) o, me);
			String day = Store.has(row.getString("day")) ? row.getString("day") : row.getString("created_at").substring(0, 10);
			if (group == null || !day.equals(group.getString("day"))) {
				group = one("day", day);
				group.put("all", new JSONArray());
				days.add(group);
			}
			group.getJSONArray("all").add(row);
		}
		return Store.ok("data", days);
	}

	private JSONObject catRow(JSONObject c) {
		JSONObject o = s.brief(s.user(c.getString("uid")));
		for (String k : new String[] { "ncid", "title", "desc", "is", "operation_time", "imgurl", "leftimgurl", "rightimgurl" }) {
			o.put(k, c.getString(k));
		}
		o.put("diaryCount", String.valueOf(s.notesOf(c.getString("ncid")).size()));
		return o;
	}

	private Object catDetail(Req r) {
		JSONObject c = s.cat(r.p("ncid", ""));
		return c == null ? Store.fail("美人记目录不存在") : Store.ok("data", catRow(c));
	}

	private Object noteDetail(Req r, JSONObject me) {
		JSONObject n = s.note(r.p("nid", ""));
		if (n == null) {
			return Store.fail("美人记不存在");
		}
		n.put("pageview", String.valueOf(n.getIntValue("pageview") + 1));
		JSONArray a = new JSONArray();
		a.add(s.noteRow(n, me));
		return Store.ok("data", a);
	}

	private List<JSONObject> noteFloors(String nid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : s.noteCommentsOf(nid)) {
			if ("0".equals(c.getString("pcid"))) {
				out.add(c);
			}
		}
		return out;
	}

	private JSONObject noteCommentRow(JSONObject c, JSONObject me) {
		JSONObject u = s.user(c.getString("fromuid"));
		JSONObject o = new JSONObject();
		o.put("cid", c.getString("cid"));
		o.put("fromuid", c.getString("fromuid"));
		o.put("fromusername", u.getString("username"));
		o.put("thumb", u.getString("thumb"));
		o.put("level", s.level(u));
		o.put("content", c.getString("content"));
		o.put("imgurl", c.getString("imgurl"));
		o.put("created_at", c.getString("created_at"));
		o.put("isZan", s.zanned("diary_comments", c.getString("cid"), me) ? "1" : "0");
		o.put("zanNum", String.valueOf(s.zanCount("diary_comments", c.getString("cid"))));
		JSONArray replies = new JSONArray();
		for (JSONObject x : s.noteComments) {
			if (c.getString("cid").equals(x.getString("pcid"))) {
				JSONObject rep = new JSONObject();
				for (String k : new String[] { "fromuid", "touid", "tousername", "content", "imgurl", "created_at" }) {
					rep.put(k, x.getString(k));
				}
				rep.put("fromusername", s.user(x.getString("fromuid")).getString("username"));
				replies.add(rep);
			}
		}
		o.put("reply", replies);
		o.put("isreply", replies.isEmpty() ? "0" : "1");
		return o;
	}

	private Object noteComments(Req r, JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject c : window(noteFloors(r.p("nid", "")), "cid", r.p("sort"), r.p("lastid"))) {
			out.add(noteCommentRow(c, me));
		}
		JSONObject o = Store.ok("data", out);
		o.put("pageSize", String.valueOf(Store.PAGE));
		return o;
	}

	private Object saveNoteComment(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONObject n = s.note(r.p("nid", ""));
		if (n == null) {
			return Store.fail("美人记不存在");
		}
		String pic = s.keyPic(r.p("key1"));
		if (!Store.has(r.p("content")) && pic.length() == 0) {
			return Store.fail("回复内容不能为空");
		}
		String pcid = Store.has(r.p("pcid")) ? r.p("pcid") : "0";
		JSONObject c = new JSONObject();
		c.put("cid", s.next());
		c.put("nid", n.getString("nid"));
		c.put("fromuid", me.getString("uid"));
		c.put("content", r.p("content", ""));
		c.put("imgurl", pic);
		c.put("pcid", pcid);
		c.put("touid", Store.has(r.p("touid")) ? r.p("touid") : n.getString("uid"));
		c.put("tousername", r.p("tousername", ""));
		c.put("created_at", Store.now());
		s.noteComments.add(c);
		s.message(c.getString("touid"), me, 1, 1, n.getString("nid"), c.getString("content"), n.getString("content"));
		JSONObject o = Store.ok("page", String.valueOf(pages(noteFloors(n.getString("nid")).size())));
		o.put("total_comments", String.valueOf(s.noteCommentsOf(n.getString("nid")).size()));
		return o;
	}

	private Object likers(Req r, JSONObject me) {
		JSONArray out = new JSONArray();
		for (JSONObject z : Store.newestFirst(s.zans)) {
			if (z.getString("type").equals("diary") && z.getString("id").equals(r.p("nid"))) {
				JSONObject o = s.brief(s.user(z.getString("uid")));
				o.put("follow", s.followFlag(me, z.getString("uid")));
				out.add(o);
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object catPictures(Req r) {
		JSONArray out = new JSONArray();
		for (JSONObject n : Store.newestFirst(s.notesOf(r.p("ncid", "")))) {
			if (n.getString("imgurl").length() > 0) {
				JSONObject o = one("nid", n.getString("nid"));
				o.put("imgurl", n.getString("imgurl"));
				out.add(o);
			}
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object setCover(Req r, JSONObject me) {
		JSONObject c = s.cat(r.p("ncid", ""));
		JSONObject n = s.note(r.p("nid", ""));
		if (me == null || c == null || n == null || !me.getString("uid").equals(c.getString("uid"))) {
			return Store.fail("封面背景设置失败");
		}
		c.put("imgurl", n.getString("imgurl"));
		return Store.ok();
	}

	private Object notesFor(Req r, JSONObject me) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject n : s.publicNotes()) {
			if ((!Store.has(r.p("item_name")) || noteTagged(n, r.p("item_name"))) && (!Store.has(r.p("doctor")) || r.p("doctor").equals(n.getString("doctor")))
					&& (!Store.has(r.p("yiyuan")) || r.p("yiyuan").equals(n.getString("hospital")))) {
				list.add(n);
			}
		}
		return noteRows(list, r, me);
	}

	private Object searchNotes(Req r, JSONObject me) {
		String kw = r.p("p", "");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject n : s.publicNotes()) {
			JSONObject c = s.cat(n.getString("ncid"));
			if (Store.contains(n.getString("content"), kw) || Store.contains(c.getString("title"), kw) || Store.contains(n.getString("items"), kw)
					|| Store.contains(n.getString("doctor"), kw) || Store.contains(n.getString("hospital"), kw)) {
				list.add(n);
			}
		}
		return noteRows(list, r, me);
	}

	private Object userNotes(Req r, JSONObject me) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject n : s.publicNotes()) {
			if (n.getString("uid").equals(r.p("uid"))) {
				list.add(n);
			}
		}
		return noteRows(list, r, me);
	}

	private Object userCats(Req r, JSONObject me) {
		String uid = Store.has(r.p("uid")) ? r.p("uid") : me == null ? "" : me.getString("uid");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : Store.newestFirst(s.cats)) {
			if (uid.equals(c.getString("uid"))) {
				list.add(c);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject c : list) {
			JSONObject o = catRow(c);
			o.put("totalCount", String.valueOf(list.size()));
			out.add(o);
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object userCard(Req r, JSONObject me) {
		JSONObject u = Store.has(r.p("uid")) ? s.user(r.p("uid")) : me;
		if (u == null) {
			return Store.fail("用户不存在");
		}
		String uid = u.getString("uid");
		JSONObject o = s.brief(u);
		int diaries = 0, topics = 0, visits = 0;
		for (JSONObject n : s.publicNotes()) {
			diaries += uid.equals(n.getString("uid")) ? 1 : 0;
		}
		for (JSONObject t : s.topics) {
			topics += uid.equals(t.getString("uid")) ? 1 : 0;
		}
		for (JSONObject v : s.visits) {
			visits += uid.equals(v.getString("touid")) ? 1 : 0;
		}
		o.put("diarycount", String.valueOf(diaries));
		o.put("topiccount", String.valueOf(topics));
		o.put("funCount", String.valueOf(s.fans(uid).size()));
		o.put("followerCount", String.valueOf(s.followed(uid, "8").size()));
		o.put("visitCount", String.valueOf(visits));
		o.put("follow", s.followFlag(me, uid));
		return Store.ok("data", o);
	}

	private Object deleteCat(Req r, JSONObject me) {
		JSONObject c = s.cat(r.p("ncid", ""));
		if (me == null || c == null || !me.getString("uid").equals(c.getString("uid"))) {
			return Store.fail("删除失败,请重试");
		}
		s.cats.remove(c);
		s.notes.removeAll(s.notesOf(c.getString("ncid")));
		return Store.ok("notice", "删除成功");
	}

	// the comment lists of the message centre

	private Object topicCommentList(boolean onMine, Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String uid = me.getString("uid");
		JSONArray out = new JSONArray();
		for (JSONObject c : Store.newestFirst(s.comments)) {
			JSONObject t = s.topic(c.getString("contentid"));
			if (t == null || (onMine ? !uid.equals(c.getString("touid")) || uid.equals(c.getString("uid")) : !uid.equals(c.getString("uid")))) {
				continue;
			}
			JSONObject from = s.user(c.getString("uid"));
			JSONObject other = s.user(onMine ? c.getString("uid") : c.getString("touid"));
			JSONObject o = new JSONObject();
			o.put("contentid", t.getString("weibo_id"));
			o.put("content", t.getString("content"));
			o.put("pic", c.getString("picture"));
			o.put("created_at", c.getString("cTime"));
			o.put("myname", me.getString("username"));
			o.put("yourname", other.getString("username"));
			o.put(onMine ? "yourcomment" : "mycomment", c.getString("comment"));
			o.put(onMine ? "yourthumb" : "mythumb", from.getString("thumb"));
			o.put("fuid", c.getString("uid"));
			o.put("lastid", c.getString("id"));
			out.add(o);
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object noteCommentList(boolean onMine, Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String uid = me.getString("uid");
		JSONArray out = new JSONArray();
		for (JSONObject c : Store.newestFirst(s.noteComments)) {
			JSONObject n = s.note(c.getString("nid"));
			if (n == null || (onMine ? !uid.equals(c.getString("touid")) || uid.equals(c.getString("fromuid")) : !uid.equals(c.getString("fromuid")))) {
				continue;
			}
			JSONObject from = s.user(c.getString("fromuid"));
			JSONObject other = s.user(onMine ? c.getString("fromuid") : c.getString("touid"));
			JSONObject o = new JSONObject();
			o.put("nid", n.getString("nid"));
			o.put("content", n.getString("content"));
			o.put("pic", n.getString("imgurl"));
			o.put("created_at", c.getString("created_at"));
			o.put("myname", me.getString("username"));
			o.put("yourname", other.getString("username"));
			o.put(onMine ? "yourcomment" : "mycomment", c.getString("content"));
			o.put(onMine ? "yourthumb" : "mythumb", from.getString("thumb"));
			o.put("fromuid", c.getString("fromuid"));
			o.put("touid", c.getString("touid"));
			o.put("lastid", c.getString("cid"));
			o.put("detail", s.noteRow(n, me));
			out.add(o);
		}
		return Store.ok("data", Store.page(out, r));
	}

	// messages

	private JSONObject person(String uid) {
		JSONObject u = s.user(uid);
		if (u == null) {
			u = s.doctor(uid);
		}
		return u == null ? new JSONObject() : u;
	}

	private Object messages(JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONArray out = new JSONArray();
		for (JSONObject m : Store.newestFirst(s.messages)) {
			if (me.getString("uid").equals(m.getString("touid"))) {
				JSONObject o = (JSONObject) m.clone();
				JSONObject from = person(m.getString("fromuid"));
				o.put("fromusername", from.getString("username"));
				o.put("fromthumb", from.getString("thumb"));
				o.put("tousername", me.getString("username"));
				o.put("tothumb", me.getString("thumb"));
				out.add(o);
			}
		}
		return Store.ok("data", out);
	}

	private Object readMessage(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		for (JSONObject m : s.messages) {
			if (me.getString("uid").equals(m.getString("touid")) && ("4".equals(r.p("type")) || m.getString("itemid").equals(r.p("itemid")))) {
				m.put("is_read", 1);
			}
		}
		return Store.ok();
	}

	private Object readComments(int is, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		for (JSONObject m : s.messages) {
			if (me.getString("uid").equals(m.getString("touid")) && m.getIntValue("type") == 1 && m.getIntValue("is") == is) {
				m.put("is_read", 1);
			}
		}
		return Store.ok();
	}

	// visits

	private Object visit(Req r) {
		if (!Store.has(r.p("fromuid")) || s.user(r.p("touid")) == null || r.p("fromuid").equals(r.p("touid"))) {
			return Store.fail("访问记录失败");
		}
		JSONObject v = new JSONObject();
		v.put("fromuid", r.p("fromuid"));
		v.put("touid", r.p("touid"));
		v.put("day", Store.today());
		s.visits.add(v);
		return Store.ok();
	}

	private Object visitors(Req r) {
		JSONArray out = new JSONArray();
		List<String> seen = new ArrayList<String>();
		int today = 0, all = 0;
		for (JSONObject v : Store.newestFirst(s.visits)) {
			if (v.getString("touid").equals(r.p("touid"))) {
				all++;
				today += Store.today().equals(v.getString("day")) ? 1 : 0;
				if (!seen.contains(v.getString("fromuid")) && s.user(v.getString("fromuid")) != null) {
					seen.add(v.getString("fromuid"));
					JSONObject o = s.brief(s.user(v.getString("fromuid")));
					o.put("type", Store.today().equals(v.getString("day")) ? 1 : 2);
					out.add(o);
				}
			}
		}
		JSONObject o = Store.ok("data", Store.page(out, r));
		o.put("todayNum", String.valueOf(today));
		o.put("Num", String.valueOf(all));
		return o;
	}

	// consultations

	private Object ask(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		String text = Store.has(r.p("description")) ? r.p("description") : r.p("title");
		if (!Store.has(text)) {
			return Store.fail("请输入您想咨询的内容");
		}
		String pic = "1".equals(r.p("has_pic")) ? s.keyPic(r.p("key1")) : "";
		if (pic.length() == 0) {
			pic = s.filePic(r, "attachPic");
		}
		JSONObject q = new JSONObject();
		q.put("qid", s.next());
		q.put("uid", me.getString("uid"));
		q.put("title", r.p("title", text));
		q.put("position", r.p("position", "全部"));
		q.put("share", r.p("share", "1"));
		q.put("toUid", r.p("toUid", ""));
		q.put("pic", pic);
		q.put("cdate", Store.now());
		q.put("state", "1");
		JSONObject first = Store.talk(me.getString("uid"), q.getString("toUid"), text, pic);
		first.put("title", q.getString("title"));
		JSONArray talks = new JSONArray();
		talks.add(first);
		q.put("talks", talks);
		q.put("doctors", new JSONArray());
		s.consults.add(q);
		return Store.ok("notice", "咨询发送成功,专家会尽快回复您");
	}

	/** A doctor's answer, given from outside (there is no doctor app). */
	boolean answer(String qid, String doctorUid, String text) {
		JSONObject q = s.consult(qid);
		JSONObject doc = s.doctor(doctorUid);
		if (q == null || doc == null) {
			return false;
		}
		q.getJSONArray("talks").add(Store.talk(doctorUid, q.getString("uid"), text, ""));
		if (!q.getJSONArray("doctors").contains(doctorUid)) {
			q.getJSONArray("doctors").add(doctorUid);
		}
		JSONObject from = one("uid", doctorUid);
		s.message(q.getString("uid"), from, 3, 0, qid, text, q.getString("title"));
		return true;
	}

	private List<JSONObject> talksWith(JSONObject q, String doctorUid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray talks = q.getJSONArray("talks");
		for (int i = 0; i < talks.size(); i++) {
			JSONObject t = talks.getJSONObject(i);
			if (i == 0 || doctorUid != null && (doctorUid.equals(t.getString("fuid")) || doctorUid.equals(t.getString("touid")))) {
				JSONObject o = (JSONObject) t.clone();
				JSONObject doc = s.doctor(doctorUid);
				o.put("all_doc_Uname", doc == null ? "" : doc.getString("username"));
				o.put("all_doc_Thumb", doc == null ? "" : doc.getString("thumb"));
				out.add(o);
			}
		}
		return out;
	}

	private Object thread(Req r) {
		JSONObject q = s.consult(r.p("qid", ""));
		if (q == null) {
			return Store.fail("咨询不存在");
		}
		String docUid = Store.has(r.p("fromuid")) ? r.p("fromuid") : q.getString("toUid");
		JSONObject doc = s.doctor(docUid);
		JSONObject data = new JSONObject();
		data.put("uid", docUid);
		data.put("uname", doc == null ? "" : doc.getString("username"));
		data.put("thumb", doc == null ? "" : doc.getString("thumb"));
		JSONObject o = Store.ok("data", data);
		o.put("talks", talksWith(q, docUid));
		return o;
	}

	private Object talks(Req r) {
		JSONObject q = s.consult(r.p("qid", ""));
		if (q == null) {
			return Store.fail("咨询不存在");
		}
		List<JSONObject> all = talksWith(q, r.p("uid"));
		return Store.ok("data", Store.page(all.subList(Math.min(2, all.size()), all.size()), r));
	}

	private Object talk(Req r, JSONObject me) {
		JSONObject q = s.consult(r.p("qid", ""));
		JSONObject o = new JSONObject();
		if (me == null || q == null || !me.getString("uid").equals(q.getString("uid"))) {
			o.put("postState", "001");
			o.put("notice", me == null ? "请先登录" : "咨询不存在");
			return o;
		}
		String pic = s.filePic(r, "attachPic");
		if (!Store.has(r.p("comment")) && pic.length() == 0) {
			o.put("postState", "001");
			o.put("notice", "回复内容不能为空");
			return o;
		}
		JSONObject t = Store.talk(me.getString("uid"), r.p("touid", q.getString("toUid")), r.p("comment", ""), pic);
		q.getJSONArray("talks").add(t);
		o.put("state", "000");
		o.put("postState", "000");
		o.put("notice", "发送成功");
		o.put("data", t);
		return o;
	}

	private Object myQuestions(Req r, JSONObject me) {
		if (me == null) {
			return Store.noLogin();
		}
		JSONArray out = new JSONArray();
		for (JSONObject q : Store.newestFirst(s.consults)) {
			if (!me.getString("uid").equals(q.getString("uid"))) {
				continue;
			}
			JSONObject o = one("id", q.getString("qid"));
			o.put("title", q.getString("title"));
			o.put("cdate", q.getString("cdate"));
			o.put("state", q.getString("state"));
			o.put("tags", q.getString("position"));
			JSONArray ans = new JSONArray();
			for (Object d : q.getJSONArray("doctors")) {
				JSONObject doc = s.doctor((String) d);
				List<JSONObject> talks = talksWith(q, (String) d);
				JSONObject a = one("uid", d);
				a.put("yname", doc.getString("username"));
				a.put("thumb", doc.getString("thumb"));
				a.put("verify", doc.getString("verify"));
				a.put("content", talks.get(talks.size() - 1).getString("content"));
				a.put("cdate", talks.get(talks.size() - 1).getString("cTime"));
				ans.add(a);
			}
			o.put("ans", ans);
			out.add(o);
		}
		return Store.ok("data", Store.page(out, r));
	}

	private Object doctorQuestions(Req r) {
		String uid = r.p("uid", "");
		JSONArray out = new JSONArray();
		for (JSONObject q : s.doctorConsults(uid)) {
			JSONObject o = s.brief(s.user(q.getString("uid")));
			o.put("id", q.getString("qid"));
			o.put("title", q.getString("title"));
			o.put("cdate", q.getString("cdate"));
			o.put("tagss", s.tags(q.getString("position"), null));
			JSONArray pictures = new JSONArray();
			if (q.getString("pic").length() > 0) {
				pictures.add(one("savepath", q.getString("pic")));
			}
			o.put("pictures", pictures);
			out.add(o);
		}
		JSONObject o = Store.ok("data", Store.page(out, r));
		o.put("page", String.valueOf(pages(out.size())));
		return o;
	}

	private Object isReview(Req r) {
		JSONObject q = s.consult(r.p("qid", ""));
		return q == null ? Store.fail("咨询不存在") : Store.ok("review", q.get("review") != null ? "1" : "0");
	}

	private Object review(Req r) {
		JSONObject q = s.consult(r.p("qid", ""));
		JSONObject o = new JSONObject();
		if (q == null || q.get("review") != null || !q.getJSONArray("doctors").contains(r.p("uid"))) {
			o.put("postState", "001");
			o.put("notice", "已评价过该专家");
			return o;
		}
		JSONObject rv = one("uid", r.p("uid"));
		rv.put("score", r.p("score", "5"));
		rv.put("comment", r.p("comment", ""));
		q.put("review", rv);
		q.put("state", "8");
		o.put("state", "000");
		o.put("postState", "000");
		o.put("notice", "评论成功");
		return o;
	}
}
