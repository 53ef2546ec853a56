/*
 * Fills the city picker's expandable list, activity.list, from the local SQLite city table.
 * startSearch picks the query. Empty text loads every group: the GPS city if known, a fixed list
 * of popular cities, then one group per letter A–Z. A single Latin letter loads that letter's
 * group, and any other text runs a like query. Each query runs in an AsyncTask on the shared
 * thread pool. On the UI thread it replaces activity.list's contents, builds a new adapter, and
 * swaps the loading view for the list. Picking a city stores it in StaticAddrInfo and returns it
 * as the "Address" extra.
 */
package com.work.beauty.parts;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.work.beauty.AddressActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.StaticAddrInfo;
import com.work.beauty.adapter.AddressAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.AddressInfo;
import com.work.beauty.db.MySQLite;

import java.util.ArrayList;
import java.util.List;

public class AddressActivityHelper {
	private AddressActivity activity;

	public AddressActivityHelper(AddressActivity activitye) {
		super();
		this.activity = activitye;
	}


	/**
	 * 设置搜索内容
	 */
	public void startSearch(String content) {
		if (!(content.length() == 0)) {
			// For example, "b" or "B" loads group B, while "bj" or "北京" goes to the like query.
			if (isLetter(content)) {
				// 是字母
				(new TaskLoadChar()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						content.charAt(0));
			} else {
				// 不是字母
				(new TaskLoadLike()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						deleteSQLiteBannedChar(content));
			}
		} else {
			// 显示全部
			showAllCities();
		}
	}


	private String deleteSQLiteBannedChar(String content) {
		// Strips every single quote before the text reaches getCityByLike. For example, "xi'an"
		// becomes "xian".
		return content.replaceAll("'", "");
	}


	/**
	 * 显示全部的城市
	 */
	public void showAllCities() {
		(new TaskLoadData()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 直接点击具体的城市，返回
	 * 
	 * @param groupPosition
	 * @param childPosition
	 */
	public void setResultAndFinish(int groupPosition, int childPosition) {
		// The positions index activity.list as it is currently shown, so they must come from the
		// adapter built on that list.
		String city = activity.list.get(groupPosition).getList().get(childPosition);
		StaticAddrInfo.getInstance().setLocation(city);
		Intent intent = new Intent();
		intent.putExtra("Address", city);
		activity.setResult(0, intent);
		activity.finish();
	}

	/**
	 * 点击其右边字母
	 * 
	 * @param v
	 */
	public void seekToPositionByClick(View v) {
		ExpandableListView exp = (ExpandableListView) activity.findViewById(R.id.exp);
		List<AddressInfo> list = activity.list;
		// Selects the first group whose label equals the tapped letter's text. With no match the
		// list does not move, which happens for most letters after a filtered search leaves only
		// one group.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSort()
					.equals(((TextView) v).getText().toString())) {
				exp.setSelectedGroup(i);
				break;
			}
		}
	}


	// 判断是否为半角字母
	private boolean isLetter(String s) {
		// Only a single character counts. After lower-casing it must fall in 'a' to 'z', so
		// full-width or accented letters take the like query instead.
		if (s.length() == 1
				&& (Character.toLowerCase(s.charAt(0)) >= 'a' && Character
						.toLowerCase(s.charAt(0)) <= 'z')) {
			return true;
		}
		return false;
	}

	// 显示全部城市名字的异步

	private class TaskLoadData extends AsyncTask<Void, Void, List<AddressInfo>> {

		@Override
		protected List<AddressInfo> doInBackground(Void... params) {
			return setData();
		}

		@Override
		protected void onPostExecute(List<AddressInfo> result) {
			// The contents are replaced in place, not by reassigning the list, because
			// setResultAndFinish and seekToPositionByClick read activity.list.
			if (result != null) {
				activity.list.clear();
				activity.list.addAll(result);
			}
			// 更新List
			MyUIHelper.initExpandableListViewExpanded(activity, R.id.exp,
					new AddressAdapter(activity, activity.list), activity);
			// 初始化ABCD
			MyUIHelper.initViewsInViewGroup(activity, R.id.llSort, activity);

			MyUIHelper.showViewByAnimation(activity, R.id.exp);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);

		}

		private List<AddressInfo> setData() {
			List<AddressInfo> list = new ArrayList<AddressInfo>();
			StaticAddrInfo addr = StaticAddrInfo.getInstance();
			// The GPS group goes first, and only when a located city is known.
			if (addr.gps != null) {
				AddressInfo info = new AddressInfo();
				List<String> listS = new ArrayList<String>();
				info.setSort("GPS定位城市");
				listS.add(addr.gps);
				info.setList(listS);
				list.add(info);
			}
			// 热门城市的单独处理
			AddressInfo info = new AddressInfo();
			List<String> listS = new ArrayList<String>();
			info.setSort("热门");
			listS.add("北京");
			listS.add("上海");
			listS.add("广州");
			listS.add("深圳");
			listS.add("南京");
			listS.add("杭州");
			listS.add("成都");
			listS.add("重庆");
			info.setList(listS);
			list.add(info);
			// 直接从数据库取,按照从A到Z的顺序
			MySQLite sql = MySQLite.getInstance(activity);
			// Adds 26 letter groups in order. Each group is added whatever getCityByAplha returns,
			// even an empty list.
			for (char i = 'A'; i <= 'Z'; i++) {
				AddressInfo info1 = new AddressInfo();
				info1.setSort(String.valueOf(i));
				listS = sql.getCityByAplha(Character.toLowerCase(i));
				info1.setList(listS);
				list.add(info1);
			}
			return list;

		}
	}

	// 只显示以某个字母开头的
	private class TaskLoadChar extends AsyncTask<Character, Void, List<AddressInfo>> {
		@Override
		protected List<AddressInfo> doInBackground(Character... params) {
			return loadAlpha(params[0]);
		}

		@Override
		protected void onPostExecute(List<AddressInfo> result) {
			if (result != null) {
				activity.list.clear();
				activity.list.addAll(result);
			}

			// 更新List
			MyUIHelper.initExpandableListViewExpanded(activity, R.id.exp,
					new AddressAdapter(activity, activity.list), activity);
			MyUIHelper.showViewByAnimation(activity, R.id.exp);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);
		}

		private List<AddressInfo> loadAlpha(char alpha) {
			List<AddressInfo> list = new ArrayList<AddressInfo>();
			AddressInfo info = new AddressInfo();
			// The group label is upper-case while the query uses lower-case. For example, 'b'
			// gives the label "B" and the query 'b'.
			info.setSort(String.valueOf(Character.toUpperCase(alpha)));
			MySQLite sql = MySQLite.getInstance(activity);
			info.setList(sql.getCityByAplha(Character.toLowerCase(alpha)));
			list.add(info);
			return list;
		}

	}

	// 按输入内容模糊查询城市
	private class TaskLoadLike extends
			AsyncTask<String, Void, List<AddressInfo>> {
		@Override
		protected List<AddressInfo> doInBackground(String... params) {
			return loadLike(params[0]);
		}

		@Override
		protected void onPostExecute(List<AddressInfo> result) {
			if (result != null) {
				activity.list.clear();
				activity.list.addAll(result);
			}
			// 更新List
			MyUIHelper.initExpandableListViewExpanded(activity, R.id.exp,
					new AddressAdapter(activity, activity.list), activity);
			MyUIHelper.showViewByAnimation(activity, R.id.exp);
			MyUIHelper.hideViewByAnimation(activity, R.id.pbLoad);

		}

		private List<AddressInfo> loadLike(String str) {
			List<AddressInfo> list = new ArrayList<AddressInfo>();
			AddressInfo info = new AddressInfo();
			// The group's label is the search text itself, so seekToPositionByClick finds no
			// letter group in this view.
			info.setSort(str);
			MySQLite sql = MySQLite.getInstance(activity);
			info.setList(sql.getCityByLike(str));
			list.add(info);
			return list;
		}

	}

}
