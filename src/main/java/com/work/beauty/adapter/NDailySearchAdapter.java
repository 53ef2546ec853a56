package com.work.beauty.adapter;

import android.app.Activity;

import com.work.beauty.bean.SearchInfo;

import java.util.List;

/**
 * 美人记标签搜索的结果: the same rows as the other searches.
 */
public class NDailySearchAdapter extends SearchAdapter {

	/**
	 * Adds nothing; rows and behaviour are exactly those of SearchAdapter.
	 */
	public NDailySearchAdapter(Activity activity, List<SearchInfo> list) {
		super(activity, list);
	}
}
