/*
 * Wraps the app's server endpoints in pairs of methods: an API method builds a parameter map,
 * calls NetConnect's GET, POST or upload and returns the raw response text, and a Parser method
 * turns that text into beans with org.json and fastjson. The API call comes first and its text
 * goes to the matching parser; the class keeps nothing between the two calls. Most parsers read
 * the response's "state" field and treat "000" as success. On success they return a bean or list,
 * otherwise the server's "notice" string, and usually null when parsing throws, so callers must
 * check the returned Object's type. Many requests take the session id from the static
 * CenterFragment.info, and two read values from the "data" shared preferences through the stored
 * Context.
 */
package com.work.beauty.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.lib.net.http.task.BeautyAsyncTask;
import com.work.beauty.bean.CenterMessageCommentWoBeautyInfo;
import com.work.beauty.bean.CenterMessageCommentWoInfo;
import com.work.beauty.bean.CenterMessageWoCommentBeautyInfo;
import com.work.beauty.bean.CenterMessageWoCommentInfo;
import com.work.beauty.bean.CenterMessageZanInfo;
import com.work.beauty.bean.CenterMyBeautyDiaryListInfo;
import com.work.beauty.bean.CenterMyBeautyDiaryUserInfo;
import com.work.beauty.bean.CenterMyHomeGuanZhuInfo;
import com.work.beauty.bean.CenterMyHomeMeiTieInfo;
import com.work.beauty.bean.HuiDetailInfo;
import com.work.beauty.bean.HuiDetailMeiRenInfo;
import com.work.beauty.bean.HuiDetailProductInfo;
import com.work.beauty.bean.HuiDetailTeHuiInfo;
import com.work.beauty.bean.HuiListByTagBean;
import com.work.beauty.bean.HuiMainThreeBannderImageInfo;
import com.work.beauty.bean.HuiMainTopADInfo;
import com.work.beauty.bean.HuiTagCityInfo;
import com.work.beauty.bean.HuiTagNameInfo;
import com.work.beauty.bean.HuiTagSortInfo;
import com.work.beauty.bean.NewHuiDetailInfo;
import com.work.beauty.bean.OrderCardDetailInfo;
import com.work.beauty.bean.PayPostDataInfo;
import com.work.beauty.bean.SimpleResultBean;
import com.work.beauty.bean.TehuiPostInfo;
import com.work.beauty.bean.TehuiPostOtherAddressInfo;
import com.work.beauty.bean.TehuiPostOtherExpressInfo;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.bean.ZiXunChatMessageInfoData;
import com.work.beauty.bean.ZiXunChatMessageInfoTalk;
import com.work.beauty.constant.Constant;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.update.AppPhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only a Context. Each API method creates its own NetConnect per call, so an instance
 * carries no per-request state between calls.
 */
public class ServiceAPIInter {
	/**
	 * Used to open the "data" shared preferences and to read the app version name, so APILogin and
	 * APIRegister need it non-null.
	 */
	private Context context;

	public ServiceAPIInter(Context context) {
		this.context = context;
	}

	/** 登陆服务器 **/
	public String APILogin(String user, String pwd) {
		// Posts the credentials and the installed app version name to user/signin. The third
		// argument, true, selects a new_post overload that only this method and APIRegister use.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", user);
		map.put("password", pwd);
		map.put("version", AppPhoneUtil.getMyAppVersionName(context));
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// The client id is read from the "cid" key and sent only when present. A missing value
		// leaves "clientid" out of the form rather than sending an empty string.
		String clientid = sp.getString("cid", null);
		if (clientid != null) {
			map.put("clientid", clientid);
		}
		String result = connect.new_post("user/signin", map, true);
		return result;
	}

	/**
	 * Success is keyed on "ustate" here, not "state" as in most parsers. A non-"000" value returns
	 * an empty UserInfo and unparseable text returns null, so callers can tell a refused login
	 * from a broken response.
	 */
	public UserInfo ParserLogin(String result) {
		UserInfo bean = new UserInfo();
		try {
			JSONObject json = new JSONObject(result);
			String ustate = json.getString("ustate");
			if ("000".equals(ustate)) {
				// The whole response object, not a nested "data" field, is mapped onto UserInfo.
				bean = JSON.parseObject(json.toString(), UserInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bean;
	}

	/** 注册用户 **/
	public String APIRegister(String name, String sex, String thumb,
			String tokentype, String id) {
		// Email, phone, both device fields and both password fields are always sent as empty
		// strings. The caller's id goes in as "token", next to "tokentype".
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", name);
		map.put("email", "");
		map.put("phone", "");
		map.put("device_sn", "");
		map.put("device_mac", "");
		map.put("password", "");
		map.put("confirmpassword", "");
		// Maps the caller's sex code to the server's numbers: "m" becomes "2", "f" becomes "1",
		// and anything else, including null, becomes "0".
		if ("m".equals(sex)) {
			map.put("sex", "2");
		} else if ("f".equals(sex)) {
			map.put("sex", "1");
		} else {
			map.put("sex", "0");
		}
		SharedPreferences sp = context.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// City is optional and is added only when the "city" preference exists. Without it the
		// field is simply omitted from the form.
		if (sp != null) {
			String city = sp.getString("city", null);
			if (city != null) {
				map.put("city", city);
			}
		}
		// utype and type are fixed at "1" and "2" on every registration.
		map.put("utype", "1");
		map.put("type", "2");
		map.put("thumb", thumb);
		map.put("tokentype", tokentype);
		map.put("token", id);

		Logg.NET_MAP(map);
		String result = connect.new_post("user/reg", map, true);

		return result;
	}

	/** 获取用户信息 **/
	public String APIUserInfo() {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		// Reads the session id from the static CenterFragment.info, so that field must be set
		// before this call. The same precondition holds for every method below that reads
		// CenterFragment.info.
		map.put("sessionid", CenterFragment.info.getSessionid());

		String result = connect.new_get("user/getinfo", map);

		return result;
	}

	/**
	 * Checks "state" rather than ParserLogin's "ustate". It returns an empty UserInfo both on a
	 * non-"000" state and on a parse failure, never null.
	 */
	public UserInfo ParserUserInfo(String result) {
		UserInfo bean = new UserInfo();
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				bean = JSON.parseObject(json.toString(), UserInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	/** 团虎提交订单 **/
	public String APISubmitOrder(String pid) {
		// Fetches booking details for product id pid from tehui/getBookInfo under the current
		// session.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", pid);
		map.put("sessionid", CenterFragment.info.getSessionid());
		String result = connect.new_get("tehui/getBookInfo", map);

		return result;
	}

	/**
	 * Returns a TehuiPostInfo on "000" and the "notice" text otherwise. It returns null if the
	 * text is not JSON or lacks the field it needs.
	 */
	public Object ParserSubmitOrder(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				TehuiPostInfo info = JSON.parseObject(json.toString(),
						TehuiPostInfo.class);
				object = info;
			} else {
				String notice = json.getString("notice");
				object = notice;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return object;
	}

	/** 团虎选择手机后完成提交表单信息 **/
	public String APIBindPhone(String edNewPhone, String edCode) {
		// Posts the new phone and the code together with the session id to tehui/setPhone/. It
		// pairs with APIBindSendSms, which requests the code for that phone.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", edNewPhone);
		map.put("code", edCode);
		map.put("sessionid", CenterFragment.info.getSessionid());
		String result = connect.new_post("tehui/setPhone/", map);
		return result;
	}

	/**
	 * Copies state and notice into a SimpleResultBean without judging success, so the caller must
	 * test state. Both fields must be present, or the method returns null.
	 */
	public SimpleResultBean ParserBindPhone(String result) {
		SimpleResultBean bean = new SimpleResultBean();
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			String notice = json.getString("notice");
			bean.state = state;
			bean.notice = notice;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bean;
	}

	/** 团虎选择手机后完成提交表单信息时的获取验证码 **/
	public String APIBindSendSms(String edNewPhone) {
		// Requests a code for the given phone through GET user/sendsms/ under the current session.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());
		map.put("phone", edNewPhone);

		String result = connect.new_get("user/sendsms/", map);

		return result;
	}

	public SimpleResultBean ParserBindSendSms(String result) {
		SimpleResultBean bean = new SimpleResultBean();
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			// vcode and notice default to empty strings so the bean always carries both. On "000"
			// only vcode is filled; otherwise only notice is.
			String vcode = "";
			String notice = "";
			if ("000".equals(state)) {
				vcode = json.getString("vcode");
			} else {
				notice = json.getString("notice");
			}
			bean.state = state;
			bean.vcode = vcode;
			bean.notice = notice;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bean;
	}

	/** 团虎获取地址信息列表 **/
	public String APIBindAddressList() {
		// Lists the session's saved addresses from tehui/getAddress/.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionid", CenterFragment.info.getSessionid());

		String result = connect.new_get("tehui/getAddress/", map);

		return result;
	}

	public List<TehuiPostOtherAddressInfo> ParserBindAddressList(String result) {
		List<TehuiPostOtherAddressInfo> listAddress = new ArrayList<TehuiPostOtherAddressInfo>();
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			// The "data" array is parsed without checking state. A missing or non-array "data"
			// throws, and the method returns null instead of an empty list.
			listAddress.addAll(JSON.parseArray(json.getString("data"),
					TehuiPostOtherAddressInfo.class));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return listAddress;
	}

	/** 跳转支付页等接口 **/
	public String APIOrderListActivityToPay(String order_id) {
		// Requests payment info for an existing order id from tehui/payInfo/ under the current
		// session.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", order_id);
		map.put("sessionid", CenterFragment.info.getSessionid());

		String result = connect.new_get("tehui/payInfo/", map);

		return result;
	}

	/**
	 * Submits an order to tehui/order/ built from quantity, product id, express choice, address
	 * id, card id and phone. condbuy and remark are always sent empty.
	 */
	public String APIPay(String Jifen_Tv_getText, String num, String id,
			TehuiPostOtherExpressInfo express, String address_id,
			String card_id, String tel) {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<String, String>();
		map.put("quantity", num);
		map.put("id", id);
		// A null express choice sends an empty express_id instead of leaving out the key.
		if (express != null) {
			map.put("express_id", express.getId());
		} else {
			map.put("express_id", "");
		}
		map.put("condbuy", "");
		// The address id goes under the hyphenated key "address-list", unlike the underscore keys
		// elsewhere in the form.
		map.put("address-list", address_id);
		map.put("remark", "");
		// Empty jifen text is sent as "0"; any other text is sent unchanged, so "120" stays "120".
		if (Jifen_Tv_getText.equals("")) {
			map.put("jifen", "0");
		} else {
			map.put("jifen", Jifen_Tv_getText);
		}
		map.put("card_id", card_id);
		// express_xx carries the same fixed text on every order; it is not taken from any
		// argument.
		map.put("express_xx", "工作日、双休日与假日均可");
		map.put("mobile", tel);
		map.put("sessionid", CenterFragment.info.getSessionid());

		String result = connect.new_post("tehui/order/", map);

		return result;
	}

	/**
	 * Success depends on "notice" being "success", not on "state". Only then is "data" mapped to
	 * an OrderCardDetailInfo. Any other notice yields a fixed retry message string, and a parse
	 * failure yields null.
	 */
	public Object ParserOrderCardDetail(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String notice = json.getString("notice");
			if ("success".equals(notice)) {
				String string = json.getString("data");
				OrderCardDetailInfo info = JSON.parseObject(string,
						OrderCardDetailInfo.class);
				object = info;
			} else {
				object = "数据请求失败，请重试...";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return object;
	}

	/** 团虎主页顶部广告接口 **/
	public String APIHuiMainTopAD() {
		NetConnect connect = new NetConnect();

		// No parameters are built, so null is passed in place of a map.
		String result = connect.new_get("tehui/getIndexTopBanner", null);

		return result;
	}

	/**
	 * Only the first element of the "data" array is kept. An empty array makes get(0) throw, which
	 * is caught, so the method returns null just as it does for unparseable text.
	 */
	public Object ParserHuiMainTopAD(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String string = json.getString("data");
				HuiMainTopADInfo info = JSON.parseArray(string,
						HuiMainTopADInfo.class).get(0);
				object = info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 团虎主页三张滚动图片接口 **/
	public String APIHuiMainThreeBannderImage() {
		NetConnect connect = new NetConnect();

		String result = connect.new_get("tehui/getIndexBanner", null);

		return result;
	}

	/**
	 * Unlike the top banner parser, this returns the whole "data" array as a list. A non-"000"
	 * state gives the notice text, and a parse error leaves null.
	 */
	public Object ParserHuiMainThreeBannderImage(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String string = json.getString("data");
				List<HuiMainThreeBannderImageInfo> info = JSON.parseArray(
						string, HuiMainThreeBannderImageInfo.class);
				object = info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 团虎按键条件筛选接口 **/
	public String APIHuiListByTag(HashMap<String, String> map) {
		// The caller supplies the complete query map, and it is passed unchanged to
		// tehui/getSales.
		NetConnect connect = new NetConnect();

		String result = connect.new_get("tehui/getSales", map);

		return result;
	}

	public Object ParserHuiListByTag(String result) {
		Object object = null;
		try {
			// A null response skips parsing and returns null directly, where the other parsers
			// rely on their catch block.
			if (result != null) {
				JSONObject json = new JSONObject(result);
				Logg.NET(json);
				String state = json.getString("state");
				if ("000".equals(state)) {
					String string = json.getString("data");
					List<HuiListByTagBean> info = JSON.parseArray(string,
							HuiListByTagBean.class);
					object = info;
				} else {
					String message = json.getString("notice");
					object = message;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 团虎标签条件查询接口（分类和城市） **/
	public String APIHuiTagName() {
		NetConnect connect = new NetConnect();
		String result = connect.new_get("tehui/getcate", null);
		return result;
	}

	/**
	 * Reads three arrays from one tehui/getcate response: "cates", "czones" and "sort". On "000"
	 * the result is a map under the keys tag_name_info, tag_city_info and tag_sort_info. Otherwise
	 * it is the notice string, or null if any field is missing or malformed.
	 */
	public Object ParserNewHuiTagName(String result) {
		HashMap<String, Object> map = new HashMap<>();
		// object starts as the map and is replaced only on failure, so the puts below fill the
		// very map that is returned.
		Object object = map;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String name_string = json.getString("cates");
				String city_string = json.getString("czones");
				String sort_string = json.getString("sort");
				List<HuiTagNameInfo> tag_name_info = JSON.parseArray(
						name_string, HuiTagNameInfo.class);
				List<HuiTagCityInfo> tag_city_info = JSON.parseArray(
						city_string, HuiTagCityInfo.class);
				List<HuiTagSortInfo> tag_sort_info = JSON.parseArray(
						sort_string, HuiTagSortInfo.class);
				map.put("tag_name_info", tag_name_info);
				map.put("tag_city_info", tag_city_info);
				map.put("tag_sort_info", tag_sort_info);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}

	/**
	 * Same shape as ParserNewHuiTagName, but cities come from "citys" instead of "czones" and
	 * there is no sort list. The map therefore holds only tag_name_info and tag_city_info.
	 */
	public Object ParserHuiTagName(String result) {
		HashMap<String, Object> map = new HashMap<>();
		Object object = map;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String name_string = json.getString("cates");
				String city_string = json.getString("citys");
				List<HuiTagNameInfo> tag_name_info = JSON.parseArray(
						name_string, HuiTagNameInfo.class);
				List<HuiTagCityInfo> tag_city_info = JSON.parseArray(
						city_string, HuiTagCityInfo.class);
				map.put("tag_name_info", tag_name_info);
				map.put("tag_city_info", tag_city_info);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}

	/** 团虎详情界面接口 **/
	public String APIHuiDetail(String p_id) {
		// The product id is sent under the key "t_id".
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		map.put("t_id", p_id);
		String result = connect.new_get("tehui/getTehuiDetailById", map);
		return result;
	}

	public Object parserNewHuiDetail(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				// A "000" response without a "data" key leaves the result null, the same value a
				// parse error produces.
				if (json.has("data")) {
					String baseData = json.getString("data");
					NewHuiDetailInfo base_info = JSON.parseObject(baseData,
							NewHuiDetailInfo.class);
					object = base_info;
				}
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 解析团虎详情的基本信息、美人、产品和特惠数据 **/
	public Object ParserHuiDetailMoreData(String result) {
		// Each section (data, note, product_data, tehui) is optional. A missing key puts a null
		// value under its Constant key, so on "000" the map always has all four keys.
		HashMap<String, Object> map = new HashMap<>();
		Object object = map;
		try {
			HuiDetailInfo base_info = null;
			List<HuiDetailMeiRenInfo> meiren_info = null;
			List<HuiDetailProductInfo> product_info = null;
			HuiDetailTeHuiInfo tehui_info = null;
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				if (json.has("data")) {
					String baseData = json.getString("data");
					base_info = JSON.parseObject(baseData, HuiDetailInfo.class);
				}

				if (json.has("note")) {
					String meirenData = json.getString("note");
					meiren_info = JSON.parseArray(meirenData,
							HuiDetailMeiRenInfo.class);
				}

				if (json.has("product_data")) {
					String productData = json.getString("product_data");
					product_info = JSON.parseArray(productData,
							HuiDetailProductInfo.class);
				}

				if (json.has("tehui")) {
					String tehuiData = json.getString("tehui");
					boolean tehuiData_has_value = ((tehuiData.length() != 0)
							| (tehuiData != null) | (!"".equals(tehuiData)));
					if ((!"[]".equals(tehuiData)) | (tehuiData_has_value)) {
						// The tehui section has its own try, so a malformed value only sets
						// tehui_info to null. The other three sections are still returned.
						try {
							tehui_info = JSON.parseObject(tehuiData,
									HuiDetailTeHuiInfo.class);
						} catch (Exception e) {
							e.printStackTrace();
							tehui_info = null;
						}
					}
				}
				map.put(Constant.Mapkey_HuiDetail_BaseInfo, base_info);
				map.put(Constant.Mapkey_HuiDetail_MeiRenInfo, meiren_info);
				map.put(Constant.Mapkey_HuiDetail_ProductInfo, product_info);
				map.put(Constant.Mapkey_HuiDetail_TeHuiInfo, tehui_info);
			} else {
				String message = json.getString("notice");
				object = message;
			}
			// The return sits inside the try, so any exception in the outer parsing falls through
			// to the final null.
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Object ParserHuiDetail(String result, int json_type) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				// Only "data" is mapped into HuiDetailInfo. The note, product and tehui sections
				// are read only by ParserHuiDetailMoreData.
				String base_info_string = json.getString("data");
				HuiDetailInfo base_info = JSON.parseObject(base_info_string,
						HuiDetailInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 获取我的美丽日记本接口 **/
	public String APICenterMyBeautyDiaryList(String sessionId) {
		// This and the next two methods post to the same diary/getMyNoteCategory endpoint and
		// differ only in parameters: session id alone, session id plus limit, or a caller-built
		// map.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		map.put("sessionid", sessionId);
		String result = connect.new_post("diary/getMyNoteCategory", map);
		return result;
	}

	public String APICenterMyBeautyDiaryListWithLimit(String sessionId,
			String limit) {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		map.put("sessionid", sessionId);
		map.put("limit", limit);
		String result = connect.new_post("diary/getMyNoteCategory", map);
		return result;
	}

	/**
	 * The caller's map is posted as is; this overload adds no session id of its own.
	 */
	public String APICenterMyBeautyDiaryListWithUIDLimit(
			HashMap<String, String> map) {
		NetConnect connect = new NetConnect();
		String result = connect.new_post("diary/getMyNoteCategory", map);
		return result;
	}

	/**
	 * Pattern shared by the list parsers below: "000" gives the parsed "data" list and any other
	 * state gives the notice text. An exception leaves null, with no separate error value.
	 */
	public Object ParserCenterMyBeautyDiaryList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMyBeautyDiaryListInfo> base_info = JSON
						.parseArray(base_info_string,
								CenterMyBeautyDiaryListInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 获取我的 美贴的列表接口 **/
	public String APICenterMyBeautyMeiTieListWithUIDLimit(String uid,
			String limit) {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid);
		map.put("limit", limit);
		// The page is always "1", so only the first page at the caller's limit is fetched.
		map.put("page", "1");
		String result = connect.new_get("topic/getMyTopicList", map);
		return result;
	}

	public Object ParserCenterMyBeautyMeiTieList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMyHomeMeiTieInfo> base_info = JSON.parseArray(
						base_info_string, CenterMyHomeMeiTieInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 获取关注列表 **/
	public String APICenterMyBeautyGuanZhuListWithUID(String uid) {
		// The followed list is looked up by uid alone, with no session id, through GET
		// items/getMyFollow.
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid);
		String result = connect.new_get("items/getMyFollow", map);
		return result;
	}

	public Object ParserCenterMyBeautyGuanZhuList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMyHomeGuanZhuInfo> base_info = JSON.parseArray(
						base_info_string, CenterMyHomeGuanZhuInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 获取我的美丽日记本的个人信息 **/
	public String APICenterMyBeautyDiaryInfo(String sessionId) {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		map.put("sessionid", sessionId);
		// Posts the session id to diary/getMyNoteCategoryUserInfo. Its "data" is a single object,
		// which ParserCenterMyBeautyDiaryInfo maps onto CenterMyBeautyDiaryUserInfo.
		String result = connect.new_post("diary/getMyNoteCategoryUserInfo", map);
		return result;
	}

	public Object ParserCenterMyBeautyDiaryInfo(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				CenterMyBeautyDiaryUserInfo base_info = JSON.parseObject(
						base_info_string, CenterMyBeautyDiaryUserInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 我的消息中的几个列表 **/
	public String APIMessageWoZanList(HashMap<String, String> map) {
		// Each message-list request below sends the caller-built map unchanged by GET and adds no
		// session id itself.
		NetConnect connect = new NetConnect();
		String result = connect.new_get("diary/getMyZanList", map);
		return result;
	}

	/**
	 * This parser and ParserMessageZanWoList both produce CenterMessageZanInfo lists, so the two
	 * endpoints share one bean type.
	 */
	public Object ParserMessageWoZanList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMessageZanInfo> base_info = JSON.parseArray(
						base_info_string, CenterMessageZanInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 我的消息中的几个列表 **/
	public String APIMessageZanWoList(HashMap<String, String> map) {
		NetConnect connect = new NetConnect();
		String result = connect.new_get("diary/getZanMyList", map);
		return result;
	}

	public Object ParserMessageZanWoList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMessageZanInfo> base_info = JSON.parseArray(
						base_info_string, CenterMessageZanInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 我的消息中的几个列表 **/
	public String APIMessageWoCommentTopicList(HashMap<String, String> map) {
		NetConnect connect = new NetConnect();
		String result = connect.new_get("diary/getTopicMySendCommnetsList", map);
		return result;
	}

	/**
	 * Topic comments parse into CenterMessageWoCommentInfo, while the diary variant below uses
	 * CenterMessageWoCommentBeautyInfo. Callers must pick the parser that matches the endpoint
	 * they called.
	 */
	public Object ParserMessageWoCommentTopicList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMessageWoCommentInfo> base_info = JSON.parseArray(
						base_info_string, CenterMessageWoCommentInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 我的消息中的几个列表 **/
	public String APIMessageWoCommentDairyList(HashMap<String, String> map) {
		NetConnect connect = new NetConnect();
		String result = connect.new_get("diary/getDiaryMySendCommnetsList", map);
		return result;
	}

	public Object ParserMessageWoCommentDairyList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMessageWoCommentBeautyInfo> base_info = JSON
						.parseArray(base_info_string,
								CenterMessageWoCommentBeautyInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 我的消息中的几个列表 **/
	public String APIMessageCommentWoTopicList(HashMap<String, String> map) {
		NetConnect connect = new NetConnect();
		String result = connect.new_get("diary/getTopicMyFollowCommentsList",
				map);
		return result;
	}

	/**
	 * Follow-comment lists split the same way: topics go to CenterMessageCommentWoInfo and diaries
	 * to CenterMessageCommentWoBeautyInfo.
	 */
	public Object ParserMessageCommentWoTopicList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMessageCommentWoInfo> base_info = JSON.parseArray(
						base_info_string, CenterMessageCommentWoInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 我的消息中的几个列表 **/
	public String APIMessageCommentWoDiaryList(HashMap<String, String> map) {
		NetConnect connect = new NetConnect();
		String result = connect
				.new_get("diary/getDiaryMyFollowCommentsList", map);
		return result;
	}

	public Object ParserMessageCommentWoDiaryList(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");
				List<CenterMessageCommentWoBeautyInfo> base_info = JSON
						.parseArray(base_info_string,
								CenterMessageCommentWoBeautyInfo.class);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 以下为通用的以 state 和 data 返回的 json 格式 **/
	/** 请求的方式有POST和GET两种 **/
	public enum HTTP_TYPE {
		/**
		 * APIArrayList tests only for POST, so GET also covers any other value.
		 */
		GET, POST
	}

	public String APIArrayList(Map<String, String> paramsMap, String url,
			HTTP_TYPE type) {
		NetConnect connect = new NetConnect();
		String result = "";
		// Any type other than POST, including null, falls through to GET. For example, passing
		// null sends paramsMap through new_get.
		if (type == ServiceAPIInter.HTTP_TYPE.POST) {
			result = connect.new_post(url, paramsMap);
		} else {
			result = connect.new_get(url, paramsMap);
		}
		return result;
	}

	/**
	 * Generic form of the list parsers above. The element class comes from cls, so one method
	 * serves any endpoint whose "data" is an array. The result is a List<?> that the caller must
	 * cast.
	 */
	public Object ParserArrayList(String result, Class<?> cls) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");

				List<?> base_info = JSON.parseArray(base_info_string, cls);
				object = base_info;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Reads the array from the field named by dataJson instead of "data".
	 */
	public Object ParserArrayList(String result, String dataJson, Class<?> cls) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString(dataJson);

				List<?> base_info = JSON.parseArray(base_info_string, cls);
				object = base_info;
			} else {
				String message = json.getString("notice");
				// The error path returns whatever BeautyAsyncTask.setMessageErrorbean builds from
				// the notice, not the bare string, so callers must test for that type rather than
				// String.
				object = BeautyAsyncTask.setMessageErrorbean(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 解析只有一条数据的列表接口 **/
	public Object ParserOneData(String result, Class<?> cls) {
		// Keeps only element 0 of the parsed list. An empty array throws on get(0), the exception
		// is caught, and the method returns null.
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");

				List<?> base_info = JSON.parseArray(base_info_string, cls);
				object = base_info.get(0);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 解析只有一条数据的List列表接口 **/
	public Object ParserOneData(String result, String dataJson, Class<?> cls) {
		// Same as the two-argument ParserOneData, except the array is read from the field named by
		// dataJson. Errors still come back as the plain notice string.
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString(dataJson);

				List<?> base_info = JSON.parseArray(base_info_string, cls);
				object = base_info.get(0);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 解析只有对象的接口 **/
	public Object ParserOnlyData(String result, Class<?> cls) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");

				// "data" is mapped as a single object onto cls. The two-argument ParserBeanList
				// below behaves identically.
				object = JSON.parseObject(base_info_string, cls);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 解析只有bean文件的接口 **/
	public Object ParserBeanList(String result, Class<?> cls) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString("data");

				object = JSON.parseObject(base_info_string, cls);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 解析指定字段为bean文件的接口 **/
	public Object ParserBeanList(String result, String dataJson, Class<?> cls) {
		// Maps the object found in the field named by dataJson onto cls.
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String base_info_string = json.getString(dataJson);

				object = JSON.parseObject(base_info_string, cls);
			} else {
				String message = json.getString("notice");
				// Like ParserArrayList with a field name, this wraps errors through
				// BeautyAsyncTask.setMessageErrorbean, while ParserOneData with a field name
				// returns the plain notice.
				object = BeautyAsyncTask.setMessageErrorbean(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 得到支付宝签名的接口 **/
	public String APIZhiFuBaoSign(StringBuilder sb) {
		NetConnect connect = new NetConnect();
		Map<String, String> map = new HashMap<>();
		// The builder's current text is sent as "str" along with the session id to tehui/rsaSign/.
		map.put("str", sb.toString());
		map.put("sessionid", CenterFragment.info.getSessionid());
		String result = connect.new_post("tehui/rsaSign/", map);

		return result;
	}

	public String ParserZhiFuBaoSign(String data) {
		// Returns "" rather than null when "data" is absent or the text is not JSON, so callers
		// should check for an empty string. State is not examined.
		String datas = "";
		try {
			JSONObject json = new JSONObject(data);
			if (json.has("data")) {
				datas = json.getString("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}

	/** 支付宝支付向服务器提交订单数据 **/
	public String APIZhiFuBaoPostToService(HashMap<String, String> map) {
		// Posts the caller's complete map to the same tehui/order/ endpoint that APIPay uses; no
		// session id is added here.
		NetConnect connect = new NetConnect();
		String result = connect.new_post("tehui/order/", map);
		return result;
	}

	public Object ParserZhiFuBaoPostToService(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			Logg.NET(json);
			String state = json.getString("state");
			if ("000".equals(state)) {
				// Seven top-level fields plus state are copied one by one into PayPostDataInfo. If
				// any of them is missing, getString throws and the method returns null.
				PayPostDataInfo bean = new PayPostDataInfo();
				String notice = json.getString("notice");
				String title = json.getString("title");
				String origin = json.getString("origin");
				String sn = json.getString("sn");
				String pay_id = json.getString("pay_id");
				String team_id = json.getString("team_id");
				String quantity = json.getString("quantity");
				bean.setNotice(notice);
				bean.setTitle(title);
				bean.setOrigin(origin);
				bean.setSn(sn);
				bean.setPay_id(pay_id);
				bean.setTeam_id(team_id);
				bean.setQuantity(quantity);
				bean.setState(state);
				
				object = bean;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/** 解析是否已经关注的状态 **/
	public Object ParserWhetherAttention(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				// The "follow" value is passed through uninterpreted as a String. Failure also
				// returns a String (the notice), so callers cannot tell the two outcomes apart by
				// type.
				String notice = json.getString("follow");
				object = notice;
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/** 解析取消关注的结果 **/
	public Object ParserDelAttention(String result) {
		Object object = null;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String notice = json.getString("updateState");
				object = notice;
			} else {
				// A non-"000" state returns null, the same as a parse error, so only a successful
				// response yields the "updateState" string.
				object = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/** 提现的接口 **/
	public String APINewCash(HashMap<String, Object> map) {
		NetConnect connect = new NetConnect();
		// The map is typed with Object values, so entries need not be strings. It is handed to
		// new_upload for fanli/upload_process, and the raw response text is returned.
		String result = connect.new_upload("fanli/upload_process", map);
		return result;
	}
	
	/** 咨询互聊页面接口 **/
	public Object ParserZiXunChat(String result) {
		// On "000" the list holds exactly four entries in fixed order: index 0 is the parsed
		// ZiXunChatMessageInfoData, 1 is the list of ZiXunChatMessageInfoTalk, 2 is the raw "data"
		// text and 3 is the raw "talks" text. Callers read by these indices.
		ArrayList<Object> list = new ArrayList<Object>();
		Object object = list;
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if ("000".equals(state)) {
				String data = json.getString("data");
				String talks = json.getString("talks");
				
				// The parsed entries are added before the raw strings. A failure in either parse
				// therefore stops the method before anything else is added.
				list.add(JSON.parseObject(data, ZiXunChatMessageInfoData.class));
				list.add(JSON.parseArray(talks, ZiXunChatMessageInfoTalk.class));
				list.add(data);
				list.add(talks);
			} else {
				String message = json.getString("notice");
				object = message;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including in fastjson, discards the partly filled list and returns
			// null.
			object = null;
		}
		return object;
	}
}
