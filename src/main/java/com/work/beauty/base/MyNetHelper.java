/*
 * Wraps the app's server endpoints as static calls that build a parameter map, send it through
 * NetConnect, turn the JSON reply into bean objects with org.json and fastjson, and usually return
 * null when no response arrives or a required field is missing. Read calls share one cache
 * pattern: handleCacheAtFirst hands back a stored object only while the device is offline;
 * otherwise the request goes out and noteCacheAfterNet stores the fresh result under the same key,
 * so the cache is an offline fallback rather than a shortcut. Keys are built by concatString from
 * a prefix constant plus the request arguments, and getPage folds MODE_UP to page "1". Write calls
 * (comments, diaries, consults, sign-ups, applications and the customer/yuyue form) bypass the
 * cache and return small holders of state and notice. Session id and uid come from the static
 * CenterFragment.info, which some calls check for null and others read directly, so those need a
 * signed-in user.
 */
package com.work.beauty.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.lib.cache.lru.CacheManager;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.bean.AdvertInfo;
import com.work.beauty.bean.BannerTopicContentInfo;
import com.work.beauty.bean.BannerTopicSignInfo;
import com.work.beauty.bean.BannerTopicSpecialInfo;
import com.work.beauty.bean.CenterTalkDetailInfo;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.bean.DarenInfo;
import com.work.beauty.bean.EventsInfo;
import com.work.beauty.bean.FirstInfo;
import com.work.beauty.bean.FocusAddListPInfo;
import com.work.beauty.bean.ItemsInfo;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.bean.MainListInfo;
import com.work.beauty.bean.MainPiazzaInfo;
import com.work.beauty.bean.MainTehuiInfo;
import com.work.beauty.bean.MiDailyDetailCommentInfo;
import com.work.beauty.bean.MiDailyDetailForCenterInfo;
import com.work.beauty.bean.MiDailyDetailZanInfo;
import com.work.beauty.bean.MiDailyForDetailInfo;
import com.work.beauty.bean.MiDailyListForOtherInfo;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.bean.MiDailyPicInfo;
import com.work.beauty.bean.MiDetailListInfo;
import com.work.beauty.bean.MiDetailSlashInfo;
import com.work.beauty.bean.MiDetailTopicInfo;
import com.work.beauty.bean.MiDocConsultListInfo;
import com.work.beauty.bean.MiDocDetailInfo;
import com.work.beauty.bean.MiDocNewListInfo;
import com.work.beauty.bean.MiDoctorListInfo;
import com.work.beauty.bean.MiInsDetailDocInfo;
import com.work.beauty.bean.MiInsDetailInfo;
import com.work.beauty.bean.MiInsListInfo;
import com.work.beauty.bean.MiInsNewListInfo;
import com.work.beauty.bean.MiMainDarenInfo;
import com.work.beauty.bean.MiMainFirstInfo;
import com.work.beauty.bean.MiMainRateInfo;
import com.work.beauty.bean.MiMainSearchDailyInfo;
import com.work.beauty.bean.MiMainSearchDocInfo;
import com.work.beauty.bean.MiMainSearchInsInfo;
import com.work.beauty.bean.MiMainSearchItemInfo;
import com.work.beauty.bean.MiMainSecInfo;
import com.work.beauty.bean.MiNewDailyInfo;
import com.work.beauty.bean.MiNewDarenInfo;
import com.work.beauty.bean.MiNewDarenSimpleInfo;
import com.work.beauty.bean.MiNewItemInfo;
import com.work.beauty.bean.MiNewTopInfo;
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.bean.MiProjectDetailInfo;
import com.work.beauty.bean.MiTopicInfo;
import com.work.beauty.bean.MiTopicItemInfo;
import com.work.beauty.bean.MiTopicNewInDailyInfo;
import com.work.beauty.bean.MiTopicNewInTopicInfo;
import com.work.beauty.bean.MiTopicNewKepuDocInfo;
import com.work.beauty.bean.MiTopicNewKepuItemInfo;
import com.work.beauty.bean.MiTopicNewMoreDailyInfo;
import com.work.beauty.bean.MiTopicNewMoreTopicInfo;
import com.work.beauty.bean.MiTopicNewQuanItemInfo;
import com.work.beauty.bean.MiTopicNewTehuiAddressInfo;
import com.work.beauty.bean.MiTopicNewTehuiSortInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.bean.NoneNameTopicInfo;
import com.work.beauty.bean.PointsInfo;
import com.work.beauty.fragment.mi.SelectionHelper;
import com.work.beauty.fragment.mi.mimain.MiMainSecViewHelper;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.DailyParser;
import com.work.beauty.widget.MultiPointHorizontalImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and static final key strings. The state it depends on lives outside
 * it, in the cache behind CacheManager and in CenterFragment.info, so calls from different screens
 * see each other's cached entries whenever their keys match.
 */
public class MyNetHelper {
	// PUBLIC
	public static final String MI_NEW_ITEM_INFO = "miNewItemInfo";
	/**
	 * Used by handleMainList as a plain prefix with the page appended and no separator, so page 3
	 * gives "mainList23". Unlike keys built by concatString it has no trailing space, so outside
	 * code that matches it must build it the same way.
	 */
	public static final String MAIN_LIST_KEY = "mainList2";
	/**
	 * Read through concatString in handleMiNewTopList, so the stored key is this text plus one
	 * trailing space. MI_NEW_ITEM_INFO is used the same way in handleMiNewItemList.
	 */
	public static final String MI_NEW_TOP = "miNewTop";

	// PRIVATE
	private static final int MODE_UP = 2;
	/**
	 * Prefixes for cache keys. concatString appends the request arguments after them, so the
	 * prefix is what keeps two endpoints with equal arguments apart. Two methods given the same
	 * prefix and arguments read and overwrite one entry.
	 */
	private static final String TOPIC_LIST = "topicList";
	private static final String TOPIC_ITEM_INFO = "topicItemInfo";
	private static final String DAREN_LIST = "darenList";
	private static final String MAIN_DAREN_LIST = "mainDarenList";
	private static final String MI_NEW_DAREN_LIST = "MiNewDarenList";
	private static final String MI_NEW_DAREN_SIMPLE_LIST = "MiNewDarenSimpleList";
	private static final String MAIN_SEARCH_ITEM_INFO_2 = "mainSearchItemInfo_2";
	private static final String MAIN_SEARCH_ITEM_INFO = "mainSearchItemInfo";
	private static final String MAIN_SEARCH_INS_INFO = "mainSearchInsInfo";
	private static final String MAIN_SEARCH_DAILY_LIST = "mainSearchDailyList";
	private static final String MAIN_SEARCH_DOC_INFO = "mainSearchDocInfo";
	private static final String ITEM_VIEW_MAKER_LIST = "itemViewMakerList";
	private static final String INS_DETAIL_DOCTOR_LIST = "insDetailDoctorList";
	private static final String PROJECT_DETAIL_INFO = "projectDetailInfo";
	private static final String DOC_DETAIL_CONSULT_LIST = "docDetailConsultList";
	private static final String MI_TOPIC_NEW_QUAN_TOPIC_AND_DAILT_LIST = "miTopicNewQuanTopicAndDailyList";
	private static final String MI_TOPIC_NEW_KEPU = "miTopicNewKepu";
	private static final String MI_TOPIC_NEW_MORE_LIST = "miTopicNewMoreList";
	private static final String MI_NEW_TOPIC_LIST = "MiNewTopicList";
	private static final String MainSecViewList = "mainSecViewList";

	private static final String TOPIC_DETAIL_PAGE = "topicDetailPage";
	private static final String TOPIC_DETAIL_COMMENTS_LIST = "topicDetailCommentsList2";
	private static final String TOPIC_DETAIL_COMMENTS_OWNER_LIST = "topicDetailCommentsOwnerList";
	private static final String TOPIC_DETAIL_COMMENTS_IMAGE_LIST = "topicDetailCommentsImageList";
	private static final String TOPIC_DETAIL_KEY = "topicDetail";
	/**
	 * Written alongside TOPIC_DETAIL_KEY by handleTopicDetailInfo. They are read back only after
	 * the detail entry itself was found offline.
	 */
	private static final String TOPIC_DETAIL_TEHUI_KEY = "topicDetailTehui2";
	private static final String TOPIC_DETAIL_SLASH_KEY = "topicDetailSlash2";
	private static final String FIRST_LIST = "firstList";
	/**
	 * Receives the default_tags array in handleFirstList, while FIRST_LIST receives hot_tags from
	 * the same response.
	 */
	private static final String FIRST_LIST_DEFAULT = "firstListDefault";
	private static final String MI_NEW_BANNER_2 = "miNewBanner_2";
	private static final String PROJECT_INFO = "projectInfo";
	private static final String BANNER_TOPIC_CONTENT_INFO = "bannerDetail";
	private static final String BANNER_DETAIL = "bannerDetail";
	private static final String MI_TOPIC_NEW_TEHUI_BANNER = "miTopicNewTehuiBanner";
	private static final String BANNER_TOPIC_SIGN_LIST = "bannerSignList";
	private static final String MI_TOPIC_NEW_TEHUI_FILTER_INFO = "miTopicNewTehuiFilterInfo";
	private static final String FOCUS_ADD_LIST = "focusAddList";
	private static final String MAIN_TEHUI_LIST = "mainTehuiList";
	private static final String DOC_DETAIL_INFO = "docDetailInfo";
	private static final String DAILY_BASE_LIST = "dailyBaseList";
	private static final String DAILY_PIC_LIST = "dailyPicList";
	/**
	 * Shared by handleMiDailyDetailZanList and handleMiDailyZanList. The limit each adds after the
	 * prefix, 6 or 15, keeps their entries apart.
	 */
	private static final String DAILY_DETAIL_ZAN_LIST = "dailyDetailZanList";
	private static final String DAILY_DETAIL_COMMENT_LIST = "dailyDetailCommentList2";
	private static final String DAILY_DETAIL_PAGE = "dailyDetailPage";
	private static final String DAILY_DETAIL_INFO = "dailyDetailInfo";
	private static final String DAILY_BASE_INFO = "dailyBaseInfo";
	private static final String DAILY_LIST_FOR_OTHER = "dailyListForOther";
	private static final String MAIN_RATE_LIST = "mainRateList";
	private static final String INS_DETAIL_INFO = "insDetailInfo";
	private static final String MAIN_FIRST_VIEW_LIST = "mainFirstViewList";
	private static final String DAILY_EDIT_NAMES_LIST = "dailyEditNamesList";
	private static final String BANNER_TOPIC_SPECIAL_LIST = "bannerTopicSpecialList";
	private static final String MI_TOPIC_NEW_IN_DAILY_LIST = "miTopicNewInDailyList";
	private static final String NONE_NAME_TOPIC_VIEW_LIST = "noneNameTopicViewList";
	private static final String MI_TOPIC_NEW_QUAN_TAG = "miTopicNewQuanTag";
	/**
	 * Upper-case prefixes for the piazza and event lists. Each is followed by the page in the key,
	 * as in "EVENTS_NOW 2 ".
	 */
	private static final String SPECIAL = "SPECIAL";
	private static final String EVENTS_NOW = "EVENTS_NOW";
	private static final String EVENTS_NOTICE = "EVENTS_NOTICE";
	private static final String DOCTOR_CONSULT_TOP_INFO = "doctorConsultTopInfo";
	private static final String DOCTOR_CONSULT_OTHER_LIST = "doctorConsultOtherList";
	private static final String MI_NEW_DAILY_LIST = "MiNewDailyList";

	// Returns the cached object only when there is no network.
	private static <T> T handleCacheAtFirst(Context c, String key) {
		// The cast to T is erased inside this method, so a stored object of another type does not
		// fail here. It fails at the caller's assignment, outside this try, which is why the
		// banner methods assign to Object and test with instanceof. Any exception raised while
		// reading is swallowed and null is returned.
		try {
			CacheManager cm = CacheManager.getCacheManager(c);
			// hasNetwork is tested first, so the cache is not consulted at all while online. A key
			// that was never stored also yields null.
			if (!NetHelper.hasNetwork(c) && cm.isHasCacheBykey(key)) {
				return (T) UIHelper.getObjectFileCache(cm, key);
			}
		} catch (Exception e) {

		}
		// Null tells the caller to go to the network, both when the device is online and when
		// nothing is cached.
		return null;
	}

	/**
	 * Stores a fresh result under the key and is called after a successful parse. Nothing is
	 * written for a null result or while offline, so an offline miss leaves any older entry in
	 * place.
	 */
	private static void noteCacheAfterNet(Context c, String key, Object obj) {
		CacheManager cm = CacheManager.getCacheManager(c);
		if (obj != null && NetHelper.hasNetwork(c)) {
			UIHelper.setObjectFileCache(cm, key, obj);
		}
	}

	/**
	 * Joins the parts with a space after each one, including the last: ("topicDetail", "42") gives
	 * "topicDetail 42 ". StringBuffer appends a null part as the text "null", so
	 * ("topicDetailCommentsList2", "42", "hot", null) gives "topicDetailCommentsList2 42 hot null
	 * ".
	 */
	private static String concatString(String... args) {
		StringBuffer sb = new StringBuffer();
		for (String arg : args) {
			sb.append(arg);
			sb.append(" ");
		}
		return sb.toString();
	}

	/**
	 * A pull-up refresh (mode 2) restarts from the first page: getPage(5, 2) returns "1" and
	 * getPage(5, 1) returns "5". Callers use the same value for the key and the request, so a
	 * refresh reads and writes the page-1 entry.
	 */
	private static String getPage(int page, int mode) {
		return mode == MODE_UP ? "1" : page + "";
	}

	/**
	 * 专题列表
	 * 
	 * @param c
	 * @param page
	 * @return
	 */
	public static List<MainPiazzaInfo> handleSpecialList(Context c, int page) {
		// The key is, for example, "SPECIAL 3 " for page 3, and the same page number goes into the
		// request.
		String key = concatString(SPECIAL, page + "");
		List<MainPiazzaInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		String response = net.new_get("index/getpiazza", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			// The list is taken from the top-level "data" array. A missing field or a malformed
			// array lands in the catch and yields null.
			list = JSON.parseArray(jsonObj.getString("data"), MainPiazzaInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches the "hot" events. handleEventsNoticeList calls the same endpoint with type "notice",
	 * and the EVENTS_NOW and EVENTS_NOTICE prefixes keep their cached pages separate.
	 */
	public static List<EventsInfo> handleEventsNowList(Context c, int page) {
		String key = concatString(EVENTS_NOW, page + "");
		List<EventsInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("type", "hot");
		String response = net.new_get("index/getNewAdBanner", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), EventsInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<EventsInfo> handleEventsNoticeList(Context c, int page) {
		String key = concatString(EVENTS_NOTICE, page + "");
		List<EventsInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("type", "notice");
		String response = net.new_get("index/getNewAdBanner", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), EventsInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the topic bean and also appends promotion items to list_tehui and flash-sale items
	 * to list_slash. Both lists are filled with addAll, so entries already in them stay and the
	 * new ones follow. Offline, all three parts come from cache; online, all three come from one
	 * request to topic/view.
	 */
	public static MiDetailTopicInfo handleTopicDetailInfo(Context c, String weibo_id, List<NewHuiListInfo> list_tehui, List<MiDetailSlashInfo> list_slash) {
		String key_detail = concatString(TOPIC_DETAIL_KEY, weibo_id);
		MiDetailTopicInfo tpInfo = handleCacheAtFirst(c, key_detail);
		// The side lists are restored only when the detail itself is cached. Each may still be
		// absent on its own, and then that list is left unchanged.
		if (tpInfo != null) {
			String key_tehui = concatString(TOPIC_DETAIL_TEHUI_KEY, weibo_id);

			List<NewHuiListInfo> list1 = handleCacheAtFirst(c, key_tehui);
			if (list1 != null) {
				list_tehui.addAll(list1);
			}

			String key_slash = concatString(TOPIC_DETAIL_SLASH_KEY, weibo_id);

			List<MiDetailSlashInfo> list2 = handleCacheAtFirst(c, key_slash);
			if (list2 != null) {
				list_slash.addAll(list2);
			}
			return tpInfo;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("weibo_id", weibo_id);

		String response = net.new_get("topic/view", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			// The "tehui" and "extras" arrays both go into list_tehui, tehui entries first. Any of
			// the three arrays may be missing.
			if (jsonObj.has("tehui")) {
				List<NewHuiListInfo> list_1 = JSON.parseArray(jsonObj.getString("tehui"), NewHuiListInfo.class);
				list_tehui.addAll(list_1);
			}
			if (jsonObj.has("extras")) {
				List<NewHuiListInfo> list_2 = JSON.parseArray(jsonObj.getString("extras"), NewHuiListInfo.class);
				list_tehui.addAll(list_2);
			}
			if (jsonObj.has("flashsale")) {
				List<MiDetailSlashInfo> list_1 = JSON.parseArray(jsonObj.getString("flashsale"), MiDetailSlashInfo.class);
				list_slash.addAll(list_1);
			}
			// The side lists are cached before "data" is parsed. If that parse fails, the caller's
			// lists are already filled and stored even though null is returned.
			noteCacheAfterNet(c, concatString(TOPIC_DETAIL_TEHUI_KEY, weibo_id), list_tehui);
			noteCacheAfterNet(c, concatString(TOPIC_DETAIL_SLASH_KEY, weibo_id), list_slash);

			tpInfo = JSON.parseObject(jsonObj.getString("data"), MiDetailTopicInfo.class);
			// Stamps the requested id on the bean before it is cached, so cached and fresh copies
			// carry the same weibo_id.
			tpInfo.setWeibo_id(weibo_id);
			noteCacheAfterNet(c, key_detail, tpInfo);
			return tpInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * fastjson fills the public fields from the "doctors" and "item" arrays inside the response's
	 * "data" object. It is Serializable, like the other result holders that are cached here.
	 */
	public static class MiTopicNewKepuResult implements Serializable {
		private static final long serialVersionUID = -2976345460415415072L;
		public List<MiTopicNewKepuDocInfo> doctors;
		public List<MiTopicNewKepuItemInfo> item;
	}

	public static MiTopicNewKepuResult handleMiTopicNewKepuInfo(Context c, String name) {
		String key = concatString(MI_TOPIC_NEW_KEPU, name);
		MiTopicNewKepuResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);

		// The name alone selects the data, and it is also the only variable part of the cache key.
		String response = net.new_get("items/getChildLevelItem", map);
		if (response == null) {
			return null;
		}

		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			result = JSON.parseObject(jsonObj.getString("data"), MiTopicNewKepuResult.class);

			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike most results, this one is filled from the whole response. The server's top-level
	 * "data" array and "pageSize" value map onto these fields through the setters.
	 */
	public static class TopicCommentListResult implements Serializable {
		private List<MiDetailListInfo> data;
		private String pageSize;

		public List<MiDetailListInfo> getData() {
			return data;
		}

		public void setData(List<MiDetailListInfo> data) {
			this.data = data;
		}

		public String getPageSize() {
			return pageSize;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}
	}

	public static TopicCommentListResult handleTopicDetailCommentsList(Context c, String weibo_id, String sort, String lastid) {
		// lastid may be null for the first batch. It still goes into the key as "null", while the
		// request then leaves it out.
		String key = concatString(TOPIC_DETAIL_COMMENTS_LIST, weibo_id, sort, lastid);

		TopicCommentListResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}

		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "topic");
		map.put("contentid", weibo_id);
		map.put("sort", sort);
		if (lastid != null) {
			map.put("lastid", lastid);
		}
		// The session id is added only when a user is signed in. Anonymous reads still work and
		// share the same cache key.
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("comments/getAndroidComments", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			// The JSONObject above is built first, so invalid JSON raises an exception before
			// fastjson sees the text. fastjson then reads the raw response string.
			result = JSON.parseObject(response, TopicCommentListResult.class);
			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pages through comments/getCommentFloor for a topic. handleTopicDetailCommentsImageList sends
	 * identical parameters to a different endpoint under its own prefix.
	 */
	public static List<MiDetailListInfo> handleTopicDetailCommentsOwnerList(Context c, String weibo_id, int page) {
		String key = concatString(TOPIC_DETAIL_COMMENTS_OWNER_LIST, weibo_id, page + "");

		List<MiDetailListInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}

		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "topic");
		map.put("contentid", weibo_id);
		map.put("page", page + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("comments/getCommentFloor", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiDetailListInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MiDetailListInfo> handleTopicDetailCommentsImageList(Context c, String weibo_id, int page) {
		String key = concatString(TOPIC_DETAIL_COMMENTS_IMAGE_LIST, weibo_id, page + "");

		List<MiDetailListInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}

		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "topic");
		map.put("contentid", weibo_id);
		map.put("page", page + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("comments/getCommentFloorImage", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiDetailListInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Not Serializable and not cached. page and notice stay null when the reply lacks them, while
	 * a missing state makes the method return null.
	 */
	public static class SendCommentResult {
		public String notice;
		public String page;
		public String state;
	}

	/**
	 * Posts a comment as an upload. CenterFragment.info is read without a null check, so a
	 * signed-in user is required. pid is sent only when it is non-null, and so is key_1, which is
	 * sent as key1.
	 */
	public static SendCommentResult handleSendComment(String touid, String weibo_id, String comment, String key_1, String pid) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", "topic");
		map.put("touid", touid);
		map.put("contentid", weibo_id);
		map.put("comment", comment);
		map.put("sessionid", CenterFragment.info.getSessionid());
		if (pid != null) {
			map.put("pid", pid);
		}

		// upload
		if (key_1 != null) {
			map.put("key1", key_1);
		}
		String response = net.new_upload("comments/sendcomment", map);
		if (response == null) {
			return null;
		}
		Logg.NET_MAP_OBJ(map);
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			SendCommentResult result = new SendCommentResult();
			result.page = jsonObj.has("page") ? jsonObj.getString("page") : null;
			result.state = jsonObj.getString("state");
			result.notice = jsonObj.has("notice") ? jsonObj.getString("notice") : null;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the comment page count as the string found at data.pageCount, cached per topic.
	 */
	public static String handleTopicDetailCommentsPageCount(Context c, String weibo_id) {
		String key = concatString(TOPIC_DETAIL_PAGE, weibo_id);
		String result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}

		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("contentid", weibo_id);
		String response = net.new_get("comments/getPageCount", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			result = jsonObj.getJSONObject("data").getString("pageCount");
			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public static BannerTopicContentInfo handleBannerTopicContentInfo(Context c, String id) {
		String key = concatString(BANNER_TOPIC_CONTENT_INFO, id);
		// The key is shared with handleBannerDetailInfo, so only an entry of this class is used.
		Object cached = handleCacheAtFirst(c, key);
		// Assigning to Object first keeps the generic cast from failing here when the entry holds
		// a BannerDetailResult. instanceof then yields null for that entry, and the request goes
		// out.
		BannerTopicContentInfo topicContentInfo = cached instanceof BannerTopicContentInfo ? (BannerTopicContentInfo) cached : null;
		if (topicContentInfo != null) {
			return topicContentInfo;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("event_id", id);
		String response = net.new_get("event/getEventDetail", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			// Unlike its neighbours, this parse is not passed to Logg.NET. A missing "data" field
			// ends in the catch and null.
			topicContentInfo = JSON.parseObject(jsonObj.getString("data"), BannerTopicContentInfo.class);
			noteCacheAfterNet(c, key, topicContentInfo);
			return topicContentInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class BannerDetailResult implements Serializable {
		private static final long serialVersionUID = -1163997951788650826L;

		public String title;
		public String content;
		public String url;
		public String pic;
	}

	/**
	 * Reads index/info for a banner by id and copies four fields by hand instead of letting
	 * fastjson map them.
	 */
	public static BannerDetailResult handleBannerDetailInfo(Context c, String id) {
		String key = concatString(BANNER_DETAIL, id);
		// The key is shared with handleBannerTopicContentInfo, so only an entry of this class is used.
		Object cached = handleCacheAtFirst(c, key);
		BannerDetailResult result = cached instanceof BannerDetailResult ? (BannerDetailResult) cached : null;
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		String response = net.new_get("index/info", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			// title, content and pic are required and throw if missing. url is optional and stays
			// null when absent.
			JSONObject jsonObj_2 = jsonObj.getJSONObject("data");
			result = new BannerDetailResult();
			result.title = jsonObj_2.getString("title");
			result.content = jsonObj_2.getString("content");
			if (jsonObj_2.has("url")) {
				result.url = jsonObj_2.getString("url");
			}
			result.pic = jsonObj_2.getString("pic");
			noteCacheAfterNet(c, key, result);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class PostConsultResult {
		public String notice;
		public String state;
	}

	/**
	 * Submits a question addressed to doc_uid when it has data, otherwise with an empty toUid.
	 * CenterFragment.info is read directly, so a signed-in user is required. The content fills
	 * both title and description.
	 */
	public static PostConsultResult handlePostConsult(boolean isPublic, String tags, String content, String doc_uid, String pic_key) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();

		// share is "1" when isPublic is true and "0" otherwise. isquestion is fixed at "1", and
		// sex, address and the device field are sent empty.
		map.put("share", isPublic ? "1" : "0");
		map.put("isquestion", "1");
		map.put("position", tags);
		map.put("sex", "");
		map.put("address", "");
		map.put("title", content);
		if (MyUtilHelper.isStringHasData(doc_uid)) {
			map.put("toUid", doc_uid);
		} else {
			map.put("toUid", "");
		}
		map.put("deivce_sn", "");
		map.put("description", content);
		map.put("sessionid", CenterFragment.info.getSessionid());
		// A picture key switches has_pic to "1" and is sent as key1. Without one, has_pic is "0"
		// and attachPic is sent empty.
		if (MyUtilHelper.isStringHasData(pic_key)) {
			map.put("has_pic", "1");
			map.put("key1", pic_key);
		} else {
			map.put("has_pic", "0");
			map.put("attachPic", "");
		}

		Logg.NET_MAP_OBJ(map);
		// upload
		String response = net.new_upload("customerV2/ask", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			PostConsultResult result = new PostConsultResult();
			// state and notice are both required; if either is missing the method returns null.
			result.state = jsonObj.getString("state");
			result.notice = jsonObj.getString("notice");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pages through the signed-in user's diary categories. getUid is read without a null check, so
	 * a user must be signed in. The key holds only the page, not the uid.
	 */
	public static List<DailyEditNameInfo> handleDailyEditNamesList(Context c, int page) {
		String key = concatString(DAILY_EDIT_NAMES_LIST, page + "");
		List<DailyEditNameInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", CenterFragment.info.getUid());
		map.put("page", page + "");
		// Sent with new_post, while most reads here use new_get.
		String response = net.new_post("diary/getMyNoteCategory", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), DailyEditNameInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shared by the check and the sign-up calls. Both state and notice must be present, or the
	 * call returns null.
	 */
	public static class BannerTopicSignResult {
		public String notice;
		public String state;
	}

	/**
	 * 专题报名提交检查
	 * 
	 * @param id
	 * @return
	 */
	public static BannerTopicSignResult handleBannerTopicSignCheckPost(String id) {
		// Asks event/checkEntry about event id. uid is sent only when a user is signed in.
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("event_id", id);
		if (CenterFragment.info != null) {
			map.put("uid", CenterFragment.info.getUid());
		}
		String response = net.new_get("event/checkEntry", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			BannerTopicSignResult result = new BannerTopicSignResult();
			result.state = jsonObj.getString("state");
			result.notice = jsonObj.getString("notice");
			return result;
		} catch (Exception e) {
			// Any failure, including a missing state or notice, returns null without printing the
			// exception.
			return null;
		}
	}

	/**
	 * Sends the same parameters as the check to event/setEntry.
	 */
	public static BannerTopicSignResult handleBannerTopicSignPost(String id) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("event_id", id);
		if (CenterFragment.info != null) {
			map.put("uid", CenterFragment.info.getUid());
		}
		String response = net.new_get("event/setEntry", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);

			BannerTopicSignResult result = new BannerTopicSignResult();
			result.state = jsonObj.getString("state");
			result.notice = jsonObj.getString("notice");
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	public static class DailyPostResult {
		public String state;
		public String nid;
		public String score;
	}

	/**
	 * Saves a diary entry through one upload endpoint in two modes. With a non-empty nid it edits
	 * that entry: only content, type "1", nid and session id are sent, and list_points, day and
	 * key_1 are ignored. Otherwise it creates an entry under category now_ncid from the marked
	 * points, key_1 and day. Both modes need a signed-in user.
	 */
	public static DailyPostResult handleDailyEditPost(String nid, String content, String now_ncid, ArrayList<MultiPointHorizontalImageView.PointSerializable> list_points, String day, String key_1) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		if (MyUtilHelper.isStringHasData(nid)) {
			map.put("content", content);
			map.put("type", "1");
			map.put("nid", nid);
			map.put("sessionid", CenterFragment.info.getSessionid());
		} else {
			map.put("ncid", now_ncid);
			map.put("content", content);
			int j = 1;
			boolean isFirst = true;
			// i runs from 1 to size only to index list_points, while j numbers only the non-bottom
			// points. Points [item, bottom, item] produce item_name_1 and item_name_2, and the
			// bottom point fills doctor and hospital.
			for (int i = 1; i <= list_points.size(); i++) {
				MultiPointHorizontalImageView.PointSerializable pt = list_points.get(i - 1);
				// A bottom point carries doctor and hospital instead of an item. If several points
				// are bottom, the last one wins because map.put overwrites.
				if (pt.isBottom) {
					map.put("doctor", pt.arg0 == null ? "" : pt.arg0);
					map.put("hospital", pt.arg1 == null ? "" : pt.arg1);
				} else {
					map.put("item_name_" + j, pt.arg0 == null ? "" : pt.arg0);
					// The last character of arg1 is cut off, so "1500Y" is sent as "1500". An
					// empty arg1 makes substring throw, and that exception is raised outside the
					// try.
					map.put("item_price_" + j, pt.arg1 == null ? "" : pt.arg1.substring(0, pt.arg1.length() - 1));
					// Position rates are scaled by 100, so a rate of 0.25 is sent as 25.
					map.put("x_" + j, pt.point_x_rate * 100);
					map.put("y_" + j, pt.point_y_rate * 100);
					j++;

					// The first item point is also sent under unnumbered names (item_name,
					// item_price, x, y), next to its _1 copy.
					if (isFirst) {
						map.put("item_name", pt.arg0 == null ? "" : pt.arg0);
						map.put("item_price", pt.arg1 == null ? "" : pt.arg1.substring(0, pt.arg1.length() - 1));
						map.put("x", pt.point_x_rate * 100);
						map.put("y", pt.point_y_rate * 100);
						isFirst = false;
					}
				}
			}

			map.put("key1", key_1);
			map.put("day", day);
			map.put("sessionid", CenterFragment.info.getSessionid());
			Logg.NET_MAP_OBJ(map);
		}

		// upload
		String response = net.new_upload("diary/saveUserDiary", map);
		if (response == null) {
			return null;
		}
		// result is created before its fields are read. If state or nid is missing, the catch
		// still lets the partly filled object be returned rather than null.
		DailyPostResult result = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			result = new DailyPostResult();
			result.state = jsonObj.getString("state");
			result.nid = jsonObj.getString("nid");
			// score is optional; when it is absent the error is ignored and score stays null.
			try {
				result.score = jsonObj.getString("score");
			} catch (Exception e) {

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Single-point form of the diary save. It uses the same edit branch for a non-empty nid;
	 * otherwise it sends one PointsInfo plus the file at path as diaryPic. It returns only the
	 * state string, or null when the response is missing or cannot be parsed.
	 */
	public static String handleDailyEditNewPost(String nid, String content, String now_ncid, PointsInfo point, String path) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		if (MyUtilHelper.isStringHasData(nid)) {
			map.put("content", content);
			map.put("type", "1");
			map.put("nid", nid);
			map.put("sessionid", CenterFragment.info.getSessionid());
		} else {
			map.put("ncid", now_ncid);
			map.put("content", content);

			// item_name is passed as it is, while price, doctor and hospital are replaced by empty
			// text when null.
			map.put("item_name", point.getItems());
			map.put("item_price", point.getPrice() == null ? "" : point.getPrice());
			map.put("doctor", point.getDoctor() == null ? "" : point.getDoctor());
			map.put("hospital", point.getYiyuan() == null ? "" : point.getYiyuan());

			map.put("diaryPic", new File(path));
			map.put("x", point.getPoints_x());
			map.put("y", point.getPoints_y());
			map.put("sessionid", CenterFragment.info.getSessionid());
		}

		// upload
		String response = net.new_upload("diary/saveUserDiary", map);
		if (response == null) {
			return null;
		}
		String state = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			state = jsonObj.getString("state");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Shared by the create and update category calls. title and ncid are set only when the reply
	 * holds a "return" object.
	 */
	public static class DailyNewPostResult {
		public String title;
		public String ncid;
		public String notice;
		public String state;
	}

	/**
	 * Creates a diary category. Type "1" and an empty ncid mark a new one, while the update calls
	 * send type "0" with the existing ncid to the same endpoint.
	 */
	public static DailyNewPostResult handleDailyNewPost(String title, String desc, boolean isPublic) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", title);
		map.put("desc", desc);
		map.put("is", isPublic ? "1" : "0");
		map.put("type", "1");
		map.put("ncid", "");
		map.put("noteCategoryPic", "");
		map.put("sessionid", CenterFragment.info.getSessionid());

		// upload
		String response = net.new_upload("diary/addNoteCategory", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			DailyNewPostResult result = new DailyNewPostResult();
			result.state = jsonObj.getString("state");
			if (jsonObj.has("return")) {
				result.title = jsonObj.getJSONObject("return").getString("title");
				result.ncid = jsonObj.getJSONObject("return").getString("ncid");
			}

			// notice is required; without it the method returns null even though state was already
			// read.
			result.notice = jsonObj.getString("notice");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as the three-argument create, plus operation_time and up to three keys sent as key1 to
	 * key3. Null keys are left out.
	 */
	public static DailyNewPostResult handleDailyNewPost(String title, String desc, String operation_time, String key_1, String key_2, String key_3, boolean isPublic) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", title);
		map.put("desc", desc);
		map.put("is", isPublic ? "1" : "0");
		map.put("type", "1");
		map.put("ncid", "");
		map.put("noteCategoryPic", "");
		map.put("operation_time", operation_time);
		map.put("sessionid", CenterFragment.info.getSessionid());

		if (key_1 != null) {
			map.put("key1", key_1);
		}
		if (key_2 != null) {
			map.put("key2", key_2);
		}
		if (key_3 != null) {
			map.put("key3", key_3);
		}

		// upload
		String response = net.new_upload("diary/addNoteCategory", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			DailyNewPostResult result = new DailyNewPostResult();
			result.state = jsonObj.getString("state");
			if (jsonObj.has("return")) {
				result.title = jsonObj.getJSONObject("return").getString("title");
				result.ncid = jsonObj.getJSONObject("return").getString("ncid");
			}

			result.notice = jsonObj.getString("notice");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Updates category ncid with the same fields as the seven-argument create. Type "0" and the
	 * real ncid tell the shared endpoint that this is an update.
	 */
	public static DailyNewPostResult handleDailyUpdatePost(String ncid, String title, String desc, String operation_time, String key_1, String key_2, String key_3,
			boolean isPublic) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", title);
		map.put("desc", desc);
		map.put("is", isPublic ? "1" : "0");
		map.put("type", "0");
		map.put("ncid", ncid);
		map.put("noteCategoryPic", "");
		map.put("operation_time", operation_time);
		map.put("sessionid", CenterFragment.info.getSessionid());

		if (key_1 != null) {
			map.put("key1", key_1);
		}
		if (key_2 != null) {
			map.put("key2", key_2);
		}
		if (key_3 != null) {
			map.put("key3", key_3);
		}

		// upload
		String response = net.new_upload("diary/addNoteCategory", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			DailyNewPostResult result = new DailyNewPostResult();
			result.state = jsonObj.getString("state");
			if (jsonObj.has("return")) {
				result.title = jsonObj.getJSONObject("return").getString("title");
				result.ncid = jsonObj.getJSONObject("return").getString("ncid");
			}

			result.notice = jsonObj.getString("notice");
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Short update form with no time or keys; only the state string is returned.
	 */
	public static String handleDailyUpdatePost(String title, String desc, boolean isPublic, String ncid) {
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", title);
		map.put("desc", desc);
		map.put("is", isPublic ? "1" : "0");
		map.put("type", "0");
		map.put("ncid", ncid);
		map.put("noteCategoryPic", "");
		map.put("sessionid", CenterFragment.info.getSessionid());

		// upload
		String response = net.new_upload("diary/addNoteCategory", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			return jsonObj.getString("state");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fills two caches from one response but returns only the hot tags. The FIRST_LIST entry alone
	 * decides whether the offline path is taken.
	 */
	public static List<FirstInfo> handleFirstList(Context c) {
		String key = concatString(FIRST_LIST);
		List<FirstInfo> list = handleCacheAtFirst(c, key);

		String key2 = concatString(FIRST_LIST_DEFAULT);
		List<FirstInfo> list2 = handleCacheAtFirst(c, key2);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("items/getHotTags", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			// Without "data", the method falls through to null and nothing is cached.
			if (jsonObj.has("data")) {
				jsonObj = jsonObj.getJSONObject("data");

				// default_tags is parsed and stored first, then list is reassigned to hot_tags. A
				// failure in the second parse leaves the defaults cached but returns null.
				list = JSON.parseArray(jsonObj.getString("default_tags"), FirstInfo.class);
				noteCacheAfterNet(c, key2, list);

				list = JSON.parseArray(jsonObj.getString("hot_tags"), FirstInfo.class);
				noteCacheAfterNet(c, key, list);
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the same hot_tags array as handleFirstList but parses it into MiNewItemInfo under its
	 * own key, so the two caches are refreshed independently.
	 */
	public static List<MiNewItemInfo> handleMiNewItemList(Context c) {
		String key = concatString(MI_NEW_ITEM_INFO);
		List<MiNewItemInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("items/getHotTags", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			jsonObj = jsonObj.getJSONObject("data");
			list = JSON.parseArray(jsonObj.getString("hot_tags"), MiNewItemInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches items/getChildLevel for a name; the "count" and "item" fields of data fill
	 * MiTopicNewQuanResult.
	 */
	public static MiTopicNewQuanResult handleMiTopicNewTagInfo(Context c, String name) {
		String key = concatString(MI_TOPIC_NEW_QUAN_TAG, name);
		MiTopicNewQuanResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);

		String response = net.new_get("items/getChildLevel", map);
		if (response == null) {
			return null;
		}

		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			result = JSON.parseObject(jsonObj.getString("data"), MiTopicNewQuanResult.class);

			noteCacheAfterNet(c, key, result);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Declared after its first use. Instances are cached per name under MI_TOPIC_NEW_QUAN_TAG.
	 */
	public static class MiTopicNewQuanResult implements Serializable {
		public String count;
		public List<MiTopicNewQuanItemInfo> item;
	}

	/**
	 * Parameterless lists like this one have a fixed key, "miNewTop " here, so each online fetch
	 * replaces the single entry.
	 */
	public static List<MiNewTopInfo> handleMiNewTopList(Context c) {
		String key = concatString(MI_NEW_TOP);
		List<MiNewTopInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("topic/getTop", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), MiNewTopInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calls index/getNewAdBanner without a type, unlike the event lists, and caches under
	 * MI_NEW_BANNER_2.
	 */
	public static List<MainBannerInfo> handleMiNewBannerList(Context c) {
		String key = concatString(MI_NEW_BANNER_2);
		List<MainBannerInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("index/getNewAdBanner", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), MainBannerInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The key holds no session, so signed-in and anonymous results share one entry.
	 */
	public static List<FocusAddListPInfo> handleFocusAddList(Context c) {
		String key = concatString(FOCUS_ADD_LIST);
		List<FocusAddListPInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("items/allItems", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), FocusAddListPInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Key example: mode 2, page 4, ncid "7" and uid "9" give "dailyBaseList 1 7 9 ". Parsing is
	 * left to DailyParser.parse, and only a non-null result is cached.
	 */
	public static List<MiDailyListInfo> handleMiDailyBaseList(Context c, int mode, int page, String ncid, String uid) {
		String key = concatString(DAILY_BASE_LIST, getPage(page, mode), ncid, uid);
		List<MiDailyListInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ncid", ncid);
		map.put("page", getPage(page, mode));
		map.put("uid", uid);
		String response = net.new_get("diary/getDiaryList", map);
		if (response == null) {
			return null;
		}
		list = DailyParser.parse(response);
		if (list != null) {
			noteCacheAfterNet(c, key, list);
			return list;
		}
		return null;
	}

	public static MiDailyDetailForCenterInfo handleMiDailyBaseInfo(Context c, String ncid) {
		String key = concatString(DAILY_BASE_INFO, ncid);
		MiDailyDetailForCenterInfo info = handleCacheAtFirst(c, key);
		if (info != null) {
			return info;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ncid", ncid);
		String response = net.new_get("diary/getNoteCategoryDetail", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			info = JSON.parseObject(jsonObj.getString("data"), MiDailyDetailForCenterInfo.class);

			noteCacheAfterNet(c, key, info);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Mirrors TopicCommentListResult for diary comments. It is filled from the whole response's
	 * top-level "data" and "pageSize".
	 */
	public static class DailyCommentListResult implements Serializable {
		private String pageSize;

		public String getPageSize() {
			return pageSize;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}

		private List<MiDailyDetailCommentInfo> data;

		public List<MiDailyDetailCommentInfo> getData() {
			return data;
		}

		public void setData(List<MiDailyDetailCommentInfo> data) {
			this.data = data;
		}
	}

	/**
	 * Diary comment list. lastid is left out of the request when null but still appears in the key
	 * as "null".
	 */
	public static DailyCommentListResult handleMiDailyDetailCommentList(Context c, String sort, String lastid, String nid) {
		String key = concatString(DAILY_DETAIL_COMMENT_LIST, sort, lastid, nid);
		DailyCommentListResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		if (lastid != null) {
			map.put("lastid", lastid);
		}
		map.put("sort", sort);
		map.put("nid", nid);
		map.put("type", "1");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("diary/getAndroidComments", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			result = JSON.parseObject(response, DailyCommentListResult.class);
			noteCacheAfterNet(c, key, result);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiDailyDetailCommentResult {
		public String state;
		public String rpage;// 跳转
		public String rtotal_comments;
	}

	/**
	 * Posts a diary comment. Sender name, uid and session come from CenterFragment.info without a
	 * null check, so a signed-in user is required. pcid, tousername and touid are always put, even
	 * when null; pid is added only when non-null, and the picture key only when it has data.
	 */
	public static MiDailyDetailCommentResult handleMiDailyDetailCommentPost(String nid, String content, String pic_key, String pcid, String toUsername, String toUid, String pid) {
		MiDailyDetailCommentResult result = null;
		NetConnect net = new NetConnect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("nid", nid);
		map.put("content", content);
		map.put("fromusername", CenterFragment.info.getUsername());
		map.put("fromuid", CenterFragment.info.getUid());
		map.put("pcid", pcid);
		map.put("tousername", toUsername);
		map.put("touid", toUid);
		if (pid != null) {
			map.put("pid", pid);
		}
		if (MyUtilHelper.isStringHasData(pic_key)) {
			map.put("key1", pic_key);
		}
		map.put("sessionid", CenterFragment.info.getSessionid());
		// upload
		String response = net.new_upload("diary/saveComment", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			result = new MiDailyDetailCommentResult();
			result.state = jsonObj.getString("state");
			// state, page and total_comments are all required. Any missing one sends control to
			// the catch, which resets result to null.
			result.rpage = jsonObj.getString("page");
			result.rtotal_comments = jsonObj.getString("total_comments");

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public static MiDailyForDetailInfo handleMiDailyDetailInfo(Context c, String nid) {
		String key = concatString(DAILY_DETAIL_INFO, nid);
		MiDailyForDetailInfo info = handleCacheAtFirst(c, key);
		if (info != null) {
			return info;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);

		Logg.NET_MAP(map);
		String response = net.new_get("diary/getDiaryDetail", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			// data is an array and only its first element is used. An empty array throws and
			// yields null.
			info = JSON.parseObject(jsonObj.getJSONArray("data").getString(0), MiDailyForDetailInfo.class);

			noteCacheAfterNet(c, key, info);
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads data.page_size for the diary, cached per id in the same way as
	 * handleTopicDetailCommentsPageCount.
	 */
	public static String handleMiDailyDetailCommentsPage(Context c, String nid) {
		String key = concatString(DAILY_DETAIL_PAGE, nid);
		String result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		map.put("type", "1");
		String response = net.new_get("diary/getCommentListPageSize", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			result = jsonObj.getJSONObject("data").getString("page_size");

			noteCacheAfterNet(c, key, result);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Preview of likes: it always asks for page 1 with a limit of 6, so the key carries "6" and
	 * the nid, for example "dailyDetailZanList 6 88 ".
	 */
	public static List<MiDailyDetailZanInfo> handleMiDailyDetailZanList(Context c, String nid) {
		String key = concatString(DAILY_DETAIL_ZAN_LIST, 6 + "", nid);
		List<MiDailyDetailZanInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		map.put("page", 1 + "");
		map.put("limit", 6 + "");

		String response = net.new_get("diary/getFromUserZan", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiDailyDetailZanInfo.class);

			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Paged list from diary/getDiaryBackgroundList. It requires a signed-in user, and the key
	 * holds only ncid and page.
	 */
	public static List<MiDailyPicInfo> handleMiDailyPicList(Context c, String ncid, int page) {
		String key = concatString(DAILY_PIC_LIST, ncid, page + "");
		List<MiDailyPicInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ncid", ncid);
		map.put("page", page + "");
		map.put("sessionid", CenterFragment.info.getSessionid());
		String response = net.new_get("diary/getDiaryBackgroundList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiDailyPicInfo.class);

			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts ncid and nid to diary/updateDiaryBackground with new_post and returns the state text,
	 * or null.
	 */
	public static String handleMiDailyBackgroundPost(String ncid, String nid) {
		String state = null;
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ncid", ncid);
		map.put("nid", nid);
		map.put("sessionid", CenterFragment.info.getSessionid());
		String response = net.new_post("diary/updateDiaryBackground", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			state = jsonObj.getString("state");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Full like list, 15 per page. With mode 2, page 3 and nid "88" the key is "dailyDetailZanList
	 * 15 1 88 ", separate from the 6-item preview entries.
	 */
	public static List<MiDailyDetailZanInfo> handleMiDailyZanList(Context c, String nid, int page, int mode) {
		String key = concatString(DAILY_DETAIL_ZAN_LIST, 15 + "", getPage(page, mode), nid);
		List<MiDailyDetailZanInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("nid", nid);
		map.put("page", getPage(page, mode));
		map.put("limit", 15 + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("diary/getFromUserZan", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiDailyDetailZanInfo.class);

			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiDocDetailResult implements Serializable {
		private static final long serialVersionUID = 3516364421777158348L;
		public MiDocDetailInfo detail;
		public String uid;
	}

	/**
	 * Looks a doctor up by uid when one is given, otherwise by name. The key holds both, so the
	 * two kinds of lookup are cached separately.
	 */
	public static MiDocDetailResult handleMiDocDetailInfo(Context c, String uid, String name) {
		String key = concatString(DOC_DETAIL_INFO, uid, name);
		MiDocDetailResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		if (uid != null) {
			map.put("uid", uid);
		} else {
			map.put("name", name);
		}
		String response = net.new_get("doctor/uinfo/", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			// result is built and stored only after both reads succeed. Any exception returns null
			// without printing.
			result = new MiDocDetailResult();
			result.detail = JSON.parseObject(jsonObj.getString("data"), MiDocDetailInfo.class);
			// uid is taken back from data.id, so a lookup by name still yields the id.
			result.uid = jsonObj.getJSONObject("data").getString("id");

			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Builds at most two talk entries by hand from the "talks" array.
	 */
	public static List<CenterTalkDetailInfo> handleMiDoctorConsultTopInfo(Context c, String qid, String doc_uid) {
		String key = concatString(DOCTOR_CONSULT_TOP_INFO, qid, doc_uid);
		List<CenterTalkDetailInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("qid", qid);
		map.put("fromuid", doc_uid);
		String response = net.new_get("doctorV2/getAns", map);
		if (response == null) {
			return null;
		}

		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = new ArrayList<CenterTalkDetailInfo>();

			JSONArray array = jsonObj.getJSONArray("talks");
			// The first talk's "title" becomes the content, and that entry also carries pic. An
			// empty array throws here and the method returns null.
			jsonObj = array.getJSONObject(0);
			CenterTalkDetailInfo info = new CenterTalkDetailInfo();
			info.setContent(jsonObj.getString("title"));
			info.setcTime(jsonObj.getString("cTime"));
			info.setFuid(jsonObj.getString("fuid"));
			info.setPic(jsonObj.getString("pic"));
			list.add(info);

			// A second talk, if present, contributes its "content" and no picture. Entries after
			// the second are not read.
			if (array.length() > 1) {
				jsonObj = array.getJSONObject(1);
				info = new CenterTalkDetailInfo();
				info.setContent(jsonObj.getString("content"));
				info.setcTime(jsonObj.getString("cTime"));
				info.setFuid(jsonObj.getString("fuid"));
				list.add(info);
			}

			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follow-up talks, paged. The doctor id goes out as uid here but as fromuid in
	 * handleMiDoctorConsultTopInfo.
	 */
	public static List<CenterTalkDetailInfo> handleMiDoctorConsultOtherList(Context c, String qid, String doc_uid, int mode, int page) {
		String key = concatString(DOCTOR_CONSULT_OTHER_LIST, qid, doc_uid, getPage(page, mode));
		List<CenterTalkDetailInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("qid", qid);
		map.put("uid", doc_uid);
		map.put("page", getPage(page, mode));
		String response = net.new_get("doctorV2/gettalks", map);
		if (response == null) {
			return null;
		}

		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), CenterTalkDetailInfo.class);

			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiInsDetailInfoResult implements Serializable {
		private static final long serialVersionUID = -3137108303001120607L;
		public MiInsDetailInfo detail;
		public String id;
	}

	/**
	 * Same id-or-name lookup as handleMiDocDetailInfo, against yiyuan/infos; data.id is copied
	 * into result.id.
	 */
	public static MiInsDetailInfoResult handleMiInsDetailInfo(Context c, String id, String name) {
		String key = concatString(INS_DETAIL_INFO, id, name);
		MiInsDetailInfoResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		if (id != null) {
			map.put("id", id);
		} else {
			map.put("name", name);
		}
		String response = net.new_get("yiyuan/infos", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			result = new MiInsDetailInfoResult();
			result.detail = JSON.parseObject(jsonObj.getString("data"), MiInsDetailInfo.class);
			result.id = jsonObj.getJSONObject("data").getString("id");

			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MiNewDailyInfo> handleMiNewDailyList(Context c, int page, int mode) {
		// Plain concatenation instead of concatString, so page 2 gives "MiNewDailyList2" with no
		// space.
		String key = MI_NEW_DAILY_LIST + getPage(page, mode);
		List<MiNewDailyInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", getPage(page, mode));
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}

		String response = net.new_get("diary/diaryList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);

			list = JSON.parseArray(jsonObj.getString("data"), MiNewDailyInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Home feed sections. Each field stays null when the reply lacks its section, and start_ad
	 * also stays null when the server sends "0".
	 */
	public static class MainListResult implements Serializable {
		private static final long serialVersionUID = -5884949184012937267L;
		public List<MainPiazzaInfo> listPiazza;
		public List<MainListInfo> listData;
		public List<MainListInfo> listOther;
		public AdvertInfo start_ad;
	}

	/**
	 * Home feed by page. The key is MAIN_LIST_KEY plus the page with no separator.
	 */
	public static MainListResult handleMainList(Context c, int page, int mode) {
		String mainKey = MAIN_LIST_KEY + getPage(page, mode);
		MainListResult mainList = handleCacheAtFirst(c, mainKey);
		if (mainList != null) {
			return mainList;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", getPage(page, mode));

		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}

		String response = net.new_get("index/getNewHomeBody", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			// A reply without "data" returns null before anything is cached.
			if (!jsonObj.has("data")) {
				return null;
			}
			jsonObj = jsonObj.getJSONObject("data");
			Logg.NET(jsonObj);

			mainList = new MainListResult();
			if (jsonObj.has("piazza")) {
				mainList.listPiazza = JSON.parseArray(jsonObj.getString("piazza"), MainPiazzaInfo.class);
			}
			if (jsonObj.has("reality")) {
				mainList.listData = JSON.parseArray(jsonObj.getString("reality"), MainListInfo.class);
			}
			if (jsonObj.has("flash_sale")) {
				mainList.listOther = JSON.parseArray(jsonObj.getString("flash_sale"), MainListInfo.class);
			}
			if (jsonObj.has("start_ad")) {
				// start_ad is "0" when there is no advert, and only any other value is parsed.
				if (!"0".equals(jsonObj.getString("start_ad"))) {
					mainList.start_ad = JSON.parseObject(jsonObj.getString("start_ad"), AdvertInfo.class);
				}
			}
			noteCacheAfterNet(c, mainKey, mainList);
			return mainList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MainBannerInfo> handleMainBannerList(Context c) {
		// A literal key kept outside the prefix constants, with no trailing space.
		String key = "MainBanner";
		List<MainBannerInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}

		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("tags", "app主页");
		String response = net.new_get("index/getBanner", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), MainBannerInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MainBannerInfo> handleMiTopicNewTehuiBanner(Context c) {
		// The constant is used as the key directly, without the trailing space that concatString
		// would add.
		String key = MI_TOPIC_NEW_TEHUI_BANNER;
		List<MainBannerInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}

		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("tag", "tehui");
		map.put("limit", "1");
		String response = net.new_get("index/getAdBanner", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), MainBannerInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiProjectInfoResult implements Serializable {
		private static final long serialVersionUID = -4713337558131659678L;
		public List<FirstInfo> listProject;
		public String des;
	}

	/**
	 * Caches the description and the child list together per name. Both data.des and data.child
	 * must be present.
	 */
	public static MiProjectInfoResult handleMiProjectInfo(Context c, String name) {
		String key = concatString(PROJECT_INFO, name);
		MiProjectInfoResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		String response = net.new_get("items/getItemChildList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			result = new MiProjectInfoResult();

			result.des = jsonObj.getJSONObject("data").getString("des");
			result.listProject = JSON.parseArray(jsonObj.getJSONObject("data").getString("child"), FirstInfo.class);

			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * The key holds only the page. thumbsize and width are sent but are not part of it, so an
	 * offline call with other sizes gets the entry fetched with the earlier ones.
	 */
	public static List<MiMainSecInfo> handleMiMainSecViewList(Context c, int page, int size, int mWidth) {
		String key = concatString(MainSecViewList, page + "");
		List<MiMainSecInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("order", "3");
		map.put("page", page + "");
		map.put("thumbsize", size + "");
		map.put("width", mWidth + "");

		String response = net.new_get("topic/topicListWithOrder", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			JSONArray array = jsonObj.getJSONArray("data");

			// Conversion is delegated to MiMainSecViewHelper: getList reads the JSON array, and
			// its result is passed through toMyList.
			list = MiMainSecViewHelper.toMyList(MiMainSecViewHelper.getList(array));
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiTopicNewQuanTopicAndDailyResult implements Serializable {
		private static final long serialVersionUID = 1L;
		public List<MiNewDailyInfo> data;
		public List<MiNewTopicInfo> data2;
	}

	/**
	 * Returns a mixed list of MiNewTopicInfo and MiNewDailyInfo in server order, so callers have
	 * to check the type of each element.
	 */
	public static List<Object> handleMiTopicNewQuanTopicAndDailyList(Context c, int page, String name) {
		String key = concatString(MI_TOPIC_NEW_QUAN_TOPIC_AND_DAILT_LIST, name, page + "");
		List<Object> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		// name is sent both as type and as item_name.
		map.put("type", name);
		map.put("item_name", name);
		String response = net.new_get("diary/getItemDiaryList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			JSONArray array = jsonObj.getJSONArray("data");
			int length = array.length();
			list = new ArrayList<Object>();
			for (int i = 0; i < length; i++) {
				jsonObj = array.getJSONObject(i);
				Object object = null;
				// istopic "1" selects the topic bean and any other value selects the diary bean. A
				// missing istopic aborts the whole list with null.
				if ("1".equals(jsonObj.getString("istopic"))) {
					object = JSON.parseObject(jsonObj.toString(), MiNewTopicInfo.class);
				} else {
					object = JSON.parseObject(jsonObj.toString(), MiNewDailyInfo.class);
				}
				list.add(object);
			}
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<Object> handleMiTopicNewMoreList(Context c, String name, int page) {
		// name and page are joined before concatString, so name "eye" and page 2 give
		// "miTopicNewMoreList eye2 ".
		String key = concatString(MI_TOPIC_NEW_MORE_LIST, name + page);
		List<Object> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("page", page + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("topic/getlist", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			JSONArray array = jsonObj.getJSONArray("data");
			int length = array.length();
			list = new ArrayList<Object>();
			for (int i = 0; i < length; i++) {
				jsonObj = array.getJSONObject(i);
				Object object = null;
				// Same istopic rule as the list above, with the MiTopicNewMore pair of beans.
				if ("1".equals(jsonObj.getString("istopic"))) {
					object = JSON.parseObject(jsonObj.toString(), MiTopicNewMoreTopicInfo.class);
				} else {
					object = JSON.parseObject(jsonObj.toString(), MiTopicNewMoreDailyInfo.class);
				}
				list.add(object);
			}
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Same endpoint and order "2" as handleMiMainFirstViewList, but parsed into MiNewTopicInfo
	 * under its own prefix. Order "3" is used by handleMiMainSecViewList.
	 */
	public static List<MiNewTopicInfo> handleMiNewTopicList(Context c, int page, int size, int mWidth) {
		String key = concatString(MI_NEW_TOPIC_LIST, page + "");
		List<MiNewTopicInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("order", "2");
		map.put("page", page + "");
		map.put("thumbsize", size + "");
		map.put("width", mWidth + "");

		String response = net.new_get("topic/topicListWithOrder", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), MiNewTopicInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MiMainFirstInfo> handleMiMainFirstViewList(Context c, int page, int size, int mWidth) {
		String key = concatString(MAIN_FIRST_VIEW_LIST, page + "");
		List<MiMainFirstInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("order", "2");
		map.put("page", page + "");
		map.put("thumbsize", size + "");
		map.put("width", mWidth + "");

		String response = net.new_get("topic/topicListWithOrder", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiMainFirstInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiDocDetailConsultResult implements Serializable {
		private static final long serialVersionUID = -6336999824405159688L;
		public String consult_page_num;
		public List<MiDocConsultListInfo> listConsult;
	}

	/**
	 * Consult list per doctor uid and page.
	 */
	public static MiDocDetailConsultResult handleMiDocDetailConsultList(Context c, String uid, int page) {
		String key = concatString(DOC_DETAIL_CONSULT_LIST, uid, page + "");
		MiDocDetailConsultResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", uid);
		map.put("page", page + "");
		String response = net.new_get("doctor/questions", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			// A reply without "page" returns null. "data" is optional, and when it is missing
			// listConsult stays null.
			if (!jsonObj.has("page")) {
				return null;
			}
			result = new MiDocDetailConsultResult();
			result.consult_page_num = jsonObj.getString("page");
			if (jsonObj.has("data")) {
				result.listConsult = JSON.parseArray(jsonObj.getString("data"), MiDocConsultListInfo.class);
			}
			noteCacheAfterNet(c, key, result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Doctors of an institution, sent as company, cached per name and page.
	 */
	public static List<MiInsDetailDocInfo> handleMiInsDetailDoctorList(Context c, String name, int page) {
		String key = concatString(INS_DETAIL_DOCTOR_LIST, name, page + "");
		List<MiInsDetailDocInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("company", name);
		map.put("page", page + "");
		String response = net.new_get("yiyuan/getDoctorHospital", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiInsDetailDocInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same endpoint as handleTopicInfo, but without page, parsed into MiProjectDetailInfo under
	 * another prefix.
	 */
	public static MiProjectDetailInfo handleMiProjectDetailInfo(Context c, String name) {
		String key = concatString(PROJECT_DETAIL_INFO, name);
		MiProjectDetailInfo info = handleCacheAtFirst(c, key);
		if (info != null) {
			return info;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		String response = net.new_get("items/getItemInfo", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			info = JSON.parseObject(jsonObj.getString("data"), MiProjectDetailInfo.class);
			noteCacheAfterNet(c, key, info);
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Filtered doctor search; nothing is read from or written to the cache.
	 */
	public static List<MiDoctorListInfo> handleMiDocViewMakerList(SelectionHelper h, int page, int mode) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();

		// SelectionHelper adds its filters first, so the page and utype put afterwards override
		// any entry of the same name it wrote.
		h.insertMap(map);
		map.put("page", getPage(page, mode));
		map.put("utype", "2");
		String response = net.new_get("doctor/search", map);
		if (response == null) {
			return null;
		}
		List<MiDoctorListInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			// Without "data" the result is null. fastjson signals parse errors with its own
			// unchecked exception, which is not the org.json type caught here, so such errors
			// propagate.
			if (jsonObj.has("data")) {
				list = JSON.parseArray(jsonObj.getString("data"), MiDoctorListInfo.class);
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same search as handleMiDocViewMakerList, parsed into MiDocNewListInfo.
	 */
	public static List<MiDocNewListInfo> handleMiDocNewViewMakerList(SelectionHelper h, int page, int mode) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();

		h.insertMap(map);
		map.put("page", getPage(page, mode));
		map.put("utype", "2");
		String response = net.new_get("doctor/search", map);
		if (response == null) {
			return null;
		}
		List<MiDocNewListInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			if (jsonObj.has("data")) {
				list = JSON.parseArray(jsonObj.getString("data"), MiDocNewListInfo.class);
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Institution search. Unlike the doctor searches, it catches every exception and sends no
	 * utype.
	 */
	public static List<MiInsListInfo> handleMiInsViewMakerList(SelectionHelper h, int page, int mode) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();

		h.insertMap(map);
		map.put("page", getPage(page, mode));
		String response = net.new_get("yiyuan/search", map);
		if (response == null) {
			return null;
		}
		List<MiInsListInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			if (jsonObj.has("data")) {
				list = JSON.parseArray(jsonObj.getString("data"), MiInsListInfo.class);
				return list;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same request as handleMiInsViewMakerList, parsed into MiInsNewListInfo.
	 */
	public static List<MiInsNewListInfo> handleMiInsNewViewMakerList(SelectionHelper h, int page, int mode) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();

		h.insertMap(map);
		map.put("page", getPage(page, mode));
		String response = net.new_get("yiyuan/search", map);
		if (response == null) {
			return null;
		}
		List<MiInsNewListInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			if (jsonObj.has("data")) {
				list = JSON.parseArray(jsonObj.getString("data"), MiInsNewListInfo.class);
				return list;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The whole catalogue from items/itemsAll under one fixed key.
	 */
	public static List<ItemsInfo> handleMiItemViewMakerList(Context c) {
		String key = concatString(ITEM_VIEW_MAKER_LIST);
		List<ItemsInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("items/itemsAll", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), ItemsInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Diary search by keyword p. handleMiTopicNewInDailyList sends the same request but parses
	 * into MiTopicNewInDailyInfo under its own prefix.
	 */
	public static List<MiMainSearchDailyInfo> handleMiMainSearchDailyList(Context c, String data, int page) {
		String key = concatString(MAIN_SEARCH_DAILY_LIST, data, page + "");
		List<MiMainSearchDailyInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("p", data);
		map.put("page", page + "");
		String response = net.new_get("diary/getSearch", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiMainSearchDailyInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<MiTopicNewInDailyInfo> handleMiTopicNewInDailyList(Context c, String data, int page) {
		String key = concatString(MI_TOPIC_NEW_IN_DAILY_LIST, data, page + "");
		List<MiTopicNewInDailyInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("p", data);
		map.put("page", page + "");
		String response = net.new_get("diary/getSearch", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiTopicNewInDailyInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Doctor search by name with utype "2", cached per query and page, unlike the filtered
	 * searches.
	 */
	public static List<MiMainSearchDocInfo> handleMiMainSearchDocList(Context c, String data, int page) {
		String key = concatString(MAIN_SEARCH_DOC_INFO, data, page + "");
		List<MiMainSearchDocInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", data);
		map.put("utype", "2");
		map.put("page", page + "");
		String response = net.new_get("doctor/search", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiMainSearchDocInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Institution search by company name, cached per query and page.
	 */
	public static List<MiMainSearchInsInfo> handleMiMainSearchInsList(Context c, String data, int page) {
		String key = concatString(MAIN_SEARCH_INS_INFO, data, page + "");
		List<MiMainSearchInsInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("company", data);
		map.put("page", page + "");
		String response = net.new_get("yiyuan/search", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiMainSearchInsInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Topic keyword search sent without a session.
	 */
	public static List<MiMainSearchItemInfo> handleMiMainSearchItemList(Context c, String data, int page) {
		String key = concatString(MAIN_SEARCH_ITEM_INFO, data, page + "");
		List<MiMainSearchItemInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("kw", data);
		map.put("page", page + "");
		String response = net.new_get("topic/topicSearch", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiMainSearchItemInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Topics of an event by page; the session is added only when signed in and is not part of the
	 * key.
	 */
	public static List<BannerTopicSpecialInfo> handleBannerTopicSpecialList(Context c, String id, int page) {
		String key = concatString(BANNER_TOPIC_SPECIAL_LIST, id, page + "");
		List<BannerTopicSpecialInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("event_id", id);
		map.put("page", page + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("event/getTopicList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), BannerTopicSpecialInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * Same search as handleMiMainSearchItemList plus the session id when signed in. Its
	 * MAIN_SEARCH_ITEM_INFO_2 prefix keeps the two results apart.
	 */
	public static List<MiTopicNewInTopicInfo> handleMiTopicNewInTopicList(Context c, String data, int page) {
		String key = concatString(MAIN_SEARCH_ITEM_INFO_2, data, page + "");
		List<MiTopicNewInTopicInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("kw", data);
		map.put("page", page + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("topic/topicSearch", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiTopicNewInTopicInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pages downward from lastid. It uses the same endpoint and parameters as handleTopicList,
	 * parsed into NoneNameTopicInfo under its own prefix.
	 */
	public static List<NoneNameTopicInfo> handleNoneNameTopicViewMakerList(Context c, String type, String lastid) {
		String key = concatString(NONE_NAME_TOPIC_VIEW_LIST, type, lastid);
		List<NoneNameTopicInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("direction", "down");
		map.put("lastid", lastid);
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		Logg.NET_MAP(map);
		String response = net.new_get("topic/topicList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), NoneNameTopicInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class YuyueResult {
		public String state;
		public String notice;
	}

	/**
	 * Posts the form values to customer/yuyue with new_post, doc_id as yishi and yuyue_note as
	 * remark. A signed-in user is required, and values are sent as given, nulls included.
	 */
	public static YuyueResult handleYuyue(String doc_id, String yuyue_phone, String yuyue_name, String yuyue_age, String yuyue_date, String yuyue_extraDay, String yuyue_note) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());

		map.put("yishi", doc_id);
		map.put("phone", yuyue_phone);
		map.put("name", yuyue_name);
		map.put("age", yuyue_age);
		map.put("yuyueDate", yuyue_date);
		map.put("extraDay", yuyue_extraDay);
		map.put("remark", yuyue_note);
		Logg.NET_MAP(map); // DEBUG

		String response = net.new_post("customer/yuyue", map);
		if (response == null) {
			return null;
		}

		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			YuyueResult result = new YuyueResult();
			result.state = jsonObj.getString("state");
			result.notice = jsonObj.getString("notice");

			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The list sits one level down, at data.Doctorlist.
	 */
	public static List<MiMainRateInfo> handleMiMainRateList(Context c) {
		String key = concatString(MAIN_RATE_LIST);
		List<MiMainRateInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();

		String response = net.new_get("doctor/getDoctorRankinglist", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getJSONObject("data").getJSONArray("Doctorlist").toString(), MiMainRateInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * user/DarenRanking is fetched here and in handleMiMainDarenList. Each parses the same data
	 * array into a different bean under a different key.
	 */
	public static List<MiNewDarenSimpleInfo> handleMiNewDarenSimpleList(Context c) {
		String key = concatString(MI_NEW_DAREN_SIMPLE_LIST);
		List<MiNewDarenSimpleInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();

		String response = net.new_get("user/DarenRanking", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getJSONArray("data").toString(), MiNewDarenSimpleInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public static List<MiMainDarenInfo> handleMiMainDarenList(Context c) {
		String key = concatString(MAIN_DAREN_LIST);
		List<MiMainDarenInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();

		String response = net.new_get("user/DarenRanking", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getJSONArray("data").toString(), MiMainDarenInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Paged form of user/DarenDetail. handleDarenList calls the same endpoint without a page under
	 * a fixed key.
	 */
	public static List<MiNewDarenInfo> handleMiNewDarenList(Context c, int page) {
		String key = concatString(MI_NEW_DAREN_LIST, page + "");
		List<MiNewDarenInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		String response = net.new_get("user/DarenDetail", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getJSONArray("data").toString(), MiNewDarenInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<DarenInfo> handleDarenList(Context c) {
		String key = concatString(DAREN_LIST);
		List<DarenInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}

		String response = net.new_get("user/DarenDetail", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getJSONArray("data").toString(), DarenInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class DarenApplyResult {
		public String state;
		public String notice;
	}

	/**
	 * Needs a signed-in user and sends only the session id.
	 */
	public static DarenApplyResult handleDarenApplyPost() {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());

		String response = net.new_post("user/applyForDaren", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			DarenApplyResult result = new DarenApplyResult();
			result.state = jsonObj.getString("state");
			result.notice = jsonObj.getString("notice");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always requests page 1, so one entry per name covers it.
	 */
	public static MiTopicItemInfo handleTopicInfo(Context c, String name) {
		String key = concatString(TOPIC_ITEM_INFO, name);
		MiTopicItemInfo info = handleCacheAtFirst(c, key);
		if (info != null) {
			return info;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("page", 1 + "");
		Logg.NET_MAP(map);
		String response = net.new_get("items/getItemInfo", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			info = JSON.parseObject(jsonObj.getString("data"), MiTopicItemInfo.class);
			noteCacheAfterNet(c, key, info);
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * lastid is put even when null, and it is part of the key.
	 */
	public static List<MiTopicInfo> handleTopicList(Context c, String type, String lastid) {
		String key = concatString(TOPIC_LIST, type, lastid);
		List<MiTopicInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("direction", "down");
		map.put("lastid", lastid);
		if (CenterFragment.info != null) {
			map.put("sessionid", CenterFragment.info.getSessionid());
		}
		Logg.NET_MAP(map); // DEBUG

		// get
		String response = net.new_get("topic/topicList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MiTopicInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Diary list filtered by item, doctor and institution. All three names go into the key and
	 * into the request, each as given.
	 */
	public static List<MiDailyListForOtherInfo> handleDailyList(Context c, String item_name, String doctor_name, String ins_name, int page, int mode) {
		String key = concatString(DAILY_LIST_FOR_OTHER, item_name, doctor_name, ins_name, getPage(page, mode));
		List<MiDailyListForOtherInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("item_name", item_name);
		map.put("doctor", doctor_name);
		map.put("yiyuan", ins_name);
		map.put("page", getPage(page, mode));
		Logg.NET_MAP(map); // DEBUG

		// get
		String response = net.new_get("diary/getDiaryNodeList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);

			list = JSON.parseArray(jsonObj.getString("data"), MiDailyListForOtherInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static class MiTopicNewTehuiFilterResult implements Serializable {
		private static final long serialVersionUID = -5335249177728378641L;
		public List<MiTopicNewTehuiAddressInfo> czones;
		public List<MiTopicNewTehuiSortInfo> sort;
	}

	/**
	 * Filter options parsed from the whole response, like the comment lists, using its top-level
	 * "czones" and "sort" fields.
	 */
	public static MiTopicNewTehuiFilterResult handleMiTopicNewTehuiFilter(Context c) {
		String key = concatString(MI_TOPIC_NEW_TEHUI_FILTER_INFO);
		MiTopicNewTehuiFilterResult result = handleCacheAtFirst(c, key);
		if (result != null) {
			return result;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("tehui/getnewcate", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			result = JSON.parseObject(response, MiTopicNewTehuiFilterResult.class);
			noteCacheAfterNet(c, key, result);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Not cached; the list is read from "t_rs" rather than from "data".
	 */
	public static List<NewHuiListInfo> handleTehuiByIns(String jigou_id) {
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("jigou_id", jigou_id);
		String response = net.new_get("tehui/getTehuiByJigouId", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			return JSON.parseArray(jsonObj.getString("t_rs"), NewHuiListInfo.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fixed-key list from index/getIndexTehui.
	 */
	public static List<MainTehuiInfo> handleMainTehuiList(Context c) {
		String key = concatString(MAIN_TEHUI_LIST);
		List<MainTehuiInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		String response = net.new_get("index/getIndexTehui", null);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			Logg.NET(jsonObj);
			list = JSON.parseArray(jsonObj.getString("data"), MainTehuiInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<BannerTopicSignInfo> handleBannerTopicSignList(Context c, String id, int page) {
		// The page is sent to the server and is part of the key.
		String key = concatString(BANNER_TOPIC_SIGN_LIST, id, page + "");
		List<BannerTopicSignInfo> list = handleCacheAtFirst(c, key);
		if (list != null) {
			return list;
		}
		NetConnect net = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("event_id", id);
		map.put("page", page + "");
		String response = net.new_get("event/getEnterList", map);
		if (response == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(response);
			// No Logg call here. A reply without "data" returns null.
			list = JSON.parseArray(jsonObj.getString("data"), BannerTopicSignInfo.class);
			noteCacheAfterNet(c, key, list);
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
