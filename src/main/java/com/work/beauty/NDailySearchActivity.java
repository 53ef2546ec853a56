/*
 * Runs a search screen that fetches matches in one of three modes and hands the picked row back to
 * the calling activity. The mode comes from the "mode" extra and picks both the endpoint and the
 * query key in the background task. Each edit to the search box cancels the running SearchTask and
 * starts a new one. That task's onPreExecute clears the shared listSearch, and in item mode it
 * puts a synthetic "add a tag" row first. A row click writes arg0 and arg1 extras and finishes the
 * screen.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.adapter.NDailySearchAdapter;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.SearchInfo;
import com.work.beauty.log.Logg;
import com.work.beauty.net.NetConnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class NDailySearchActivity extends BaseActivity {
	public static final int MODE_ITEM = 0;// 项目
	public static final int MODE_DOC = 1;// 医生
	public static final int MODE_INS = 2;// 医院
	
	/**
	 * Read in the click handler and on the task's background thread. It is only assigned in
	 * onCreate, before any task exists.
	 */
	private int mode = MODE_ITEM;
	
	private ListView lv;
	/**
	 * Backs the list adapter. The UI-thread callbacks of the task clear it and then append to it.
	 */
	private List<SearchInfo> listSearch = new ArrayList<SearchInfo>();
	
	/**
	 * Holds the returned name. In item mode this is the label or the raw query text.
	 */
	private String result_arg0;
	/**
	 * Set only in doctor mode, from the company. In the other modes it stays null unless an
	 * earlier doctor-mode click set it.
	 */
	private String result_arg1;
	
	private SearchTask currentTask;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_search);
		mode = getIntent().getIntExtra("mode", MODE_ITEM);
		init();
	}

	private void init() {
		MyUIHelper.initBackButton(activity);
		
		MyUIHelper.initEditText(activity, R.id.edSearchEdit, new MyUIHelper.TextWatcherStub(){
			@Override
			public void afterTextChanged(Editable s) {
				// A new task starts on every keystroke; the previous one is cancelled so only
				// the latest query's results are appended to the list.
				if(currentTask!=null){
					currentTask.cancel(false);
				}
				SearchTask task = new SearchTask(s.toString());
				currentTask = task;
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});
		
		lv = MyUIHelper.initListView(activity, R.id.lvSearch, new NDailySearchAdapter(activity, listSearch), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(mode==MODE_ITEM){
					// In item mode row 0 is always the synthetic row from onPreExecute. Cutting
					// off the prefix's length returns the typed text; for example, the prefix plus
					// "abc" gives "abc".
					if(position==0){
						result_arg0 = listSearch.get(0).getName();
						result_arg0 = result_arg0.substring(("添加一个标签：").length(), result_arg0.length());
					}else{
						result_arg0 = listSearch.get(position).getName();
					}
				}else if(mode==MODE_DOC){
					result_arg0 = listSearch.get(position).getName();
					result_arg1 = listSearch.get(position).getCompany();
				}else if(mode==MODE_INS){
					result_arg0 = listSearch.get(position).getName();
				}
				Intent intent = new Intent();
				intent.putExtra("arg0", result_arg0);
				intent.putExtra("arg1", result_arg1);
				// Result code 0 is passed with both extras. The caller picks the values by the
				// keys "arg0" and "arg1".
				setResult(0, intent);
				finish();
			}
		});
	}
	
	/**
	 * Each instance is bound to one query string, so a fresh task is needed for every keystroke.
	 */
	private class SearchTask extends AsyncTask<String, Void, List<SearchInfo>>{
		
		private String param;

		public SearchTask(String param) {
			super();
			this.param = param;
		}

		@Override
		protected void onPreExecute() {
			// The clear runs here rather than in onPostExecute, so a cancelled task's results are
			// never mixed with the new prefix row.
			listSearch.clear();
			if(mode==MODE_ITEM){
				SearchInfo info = new SearchInfo();
				info.setName("添加一个标签："+param);
				listSearch.add(info);
			}
			((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
		}
		
		@Override
		protected List<SearchInfo> doInBackground(String... params) {
			// This stays null for a mode outside the three constants, for a null response, or for
			// a body that is not a JSON array.
			List<SearchInfo> list = null;
			NetConnect netConect = new NetConnect();
			Map<String, String> map = new HashMap<String, String>();
			String json = null;
			// The query comes from the param field; the varargs passed to executeOnExecutor are
			// empty.
			switch(mode){
			case MODE_ITEM:
				map.put("xm", param);
				json = netConect.new_get("items/jsearch", map);
				break;
			case MODE_DOC:
				map.put("ys", param);
				json = netConect.new_get("doctor/jsearch", map);
				break;
			case MODE_INS:
				map.put("yy", param);
				json = netConect.new_get("yiyuan/jsearch", map);
				break;
			}
			if (json != null) {
				try {
					// Parsing with org.json first rejects bodies that are not arrays through
					// JSONException before fastjson maps them to SearchInfo.
					JSONArray ja = new JSONArray(json);
					Logg.NET(ja);
					list = JSON.parseArray(json, SearchInfo.class);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
		@Override
		protected void onPostExecute(List<SearchInfo> result) {
			// A null result keeps only what onPreExecute left, which is the prefix row in item
			// mode and an empty list in the other modes.
			if(result!=null){
				listSearch.addAll(result);
				((BaseAdapter)lv.getAdapter()).notifyDataSetChanged();
			}
		}
		
	}
}
