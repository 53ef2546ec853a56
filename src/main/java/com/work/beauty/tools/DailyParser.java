/*
 * Parses a JSON object whose "data" array holds days, each with a "day" string and an "all" array.
 * Fastjson maps the "all" array into MiDailyListPicInfo objects. Any org.json error in any element
 * makes parse return null instead of a partial list.
 */
package com.work.beauty.tools;

import com.alibaba.fastjson.JSON;
import com.work.beauty.bean.MiDailyListInfo;
import com.work.beauty.bean.MiDailyListPicInfo;
import com.work.beauty.log.Logg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日美图数据解析
 * @ClassName DailyParser
 */
public class DailyParser {

	public static List<MiDailyListInfo> parse(String s) {
		List<MiDailyListInfo> list = new ArrayList<MiDailyListInfo>();
		try {
			JSONObject json = new JSONObject(s);
			Logg.NET(json);
			JSONArray ja = json.getJSONArray("data");
			for (int i = 0; i < ja.length(); i++) {
				list.add(parseDaily(ja.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	private static MiDailyListInfo parseDaily(JSONObject json) throws JSONException {
		MiDailyListInfo info = new MiDailyListInfo();
		info.setDay(json.getString("day"));
		List<MiDailyListPicInfo> list=JSON.parseArray(json.getString("all"), MiDailyListPicInfo.class);
		info.setListPic(list);

		return info;
	}

}
