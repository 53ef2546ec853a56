/*
 * Shows the logged-in user's beauty diary page: a profile header and a two-column pull-to-refresh
 * grid of diary entries. processLogic starts two independent AsyncTasks, one for the profile and
 * one for the diary list, and both send the session id from CenterFragment.info. Each task's
 * onPostExecute picks its branch by the type of the parsed result: a profile or list updates the
 * views, a String is shown as a message, and null gives a generic error toast. The pull gestures
 * only show a toast, and tapping an entry opens MiDailyForCenterActivity with that entry's ncid.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterMyBeautyDiaryAdapter;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.CenterMyBeautyDiaryListInfo;
import com.work.beauty.bean.CenterMyBeautyDiaryUserInfo;
import com.work.beauty.widget.RoundImageView;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

/** 我的美丽日记界面 */

public class CenterMyBeautyDiaryActivity extends BaseSimpleActivtiy implements PullToRefreshBase.OnRefreshListener<GridView>, AdapterView.OnItemClickListener{

	private RoundImageView ivThumb;
	private TextView activity_center_mybeauty_diary_name;
	private TextView activity_center_mybeauty_diary_guanzhu;
	private TextView activity_center_mybeauty_diary_fans;
	/**
	 * Pull-to-refresh wrapper; the GridView it holds is taken from it in findViewById.
	 */
	private PullToRefreshGridView PTR_gridview;
	private GridView gridView;
	
	/**
	 * Backing list for the adapter; it stays null until the list task succeeds, so the grid has no
	 * items to tap before then.
	 */
	private ArrayList<CenterMyBeautyDiaryListInfo> list;
	private CenterMyBeautyDiaryAdapter adapter;
	

	/**
	 * Created in infalteView and used by both tasks' doInBackground, so it must exist before
	 * processLogic starts them.
	 */
	private ServiceAPIInter apiInter;
	/**
	 * Chooses between building the adapter and appending a page in the list task.
	 */
	private boolean isFirstStartPTR = true;
	/**
	 * Passed to UIHelper to tell the grid whether more pages can load.
	 */
	private boolean hasMoreData = true;
	
	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_mybeauty_diary);
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	protected void findViewById() {
		// 初始化主要的View
		ivThumb = (RoundImageView) findViewById(R.id.ivThumb);
		activity_center_mybeauty_diary_name =(TextView) findViewById(R.id.activity_center_mybeauty_diary_name);
		activity_center_mybeauty_diary_guanzhu =(TextView) findViewById(R.id.activity_center_mybeauty_diary_guanzhu);
		activity_center_mybeauty_diary_fans =(TextView) findViewById(R.id.activity_center_mybeauty_diary_fans);
		PTR_gridview =(PullToRefreshGridView) findViewById(R.id.activity_mybeauty_diary_gridview);
		gridView=PTR_gridview.getRefreshableView();
		
		init_pullToRefreshSetting();

	}

	private void init_pullToRefreshSetting() {	// 初始化PTR内容
		// Two columns, so entries fill the grid in pairs, left then right.
		gridView.setNumColumns(2);
	}

	/**
	 * The two tasks finish in no fixed order; each updates its own views, so neither waits for the
	 * other.
	 */
	@Override
	protected void processLogic() {
		// 加载日记个人信息
		new CenterMyBeautyDiaryInfoTask().execute();
		// 加载日记列表信息
		new CenterMyBeautyDiaryListTask().execute();
	}

	@Override
	protected void setListener() {
		PTR_gridview.setOnRefreshListener(this); 
		gridView.setOnItemClickListener(this); 
	}

	@Override
	protected void someYourOwnMethod() {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		//下拉
		Toast.makeText(context, "首次加载", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		//上提
		Toast.makeText(context, "继续加载", Toast.LENGTH_LONG).show();
	}
	
	// 加载日记用户信息的异步任务
	public class CenterMyBeautyDiaryInfoTask extends AsyncTask<Void, Void, Object> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			// Runs off the UI thread and needs a non-null CenterFragment.info for the session id.
			String jsonString = apiInter.APICenterMyBeautyDiaryInfo(CenterFragment.info.getSessionid());
			Object obj=apiInter.ParserCenterMyBeautyDiaryInfo(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// Any other result type is ignored without feedback.
			if(obj instanceof CenterMyBeautyDiaryUserInfo){//日记用户信息
				CenterMyBeautyDiaryUserInfo info=(CenterMyBeautyDiaryUserInfo)obj;
				handlerUIChange(info);
			}else if (obj instanceof String) {//提示信息
				String message=(String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}else if (obj==null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/** 改变UI */
	public void handlerUIChange(CenterMyBeautyDiaryUserInfo info) {
		// 加载用户头像
		UIHelper.getImageFromServiceByImageLoader(info.getThumb(), ivThumb);
		activity_center_mybeauty_diary_name.setText(info.getUsername());
		activity_center_mybeauty_diary_guanzhu.setText(info.getFollowerCount());
		activity_center_mybeauty_diary_fans.setText(info.getFunCount());
	}
	
	public class CenterMyBeautyDiaryListTask extends AsyncTask<Void, Void, Object> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			String jsonString = apiInter.APICenterMyBeautyDiaryList(CenterFragment.info.getSessionid());
			Object obj=apiInter.ParserCenterMyBeautyDiaryList(jsonString);
			return obj;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			// Only an ArrayList result reaches the grid; any other type falls through to the
			// message branches.
			if(obj instanceof ArrayList){//日记list
				if (isFirstStartPTR) {
					list=(ArrayList<CenterMyBeautyDiaryListInfo>) obj;
					int size = list.size();
					// E.g. a first page of 6 entries sets hasMoreData false before the adapter is
					// built.
					if (size<10) {
						hasMoreData = false;
					}
					adapter = new CenterMyBeautyDiaryAdapter(context, list,false);
					UIHelper.initAdapter(hasMoreData, context, adapter, gridView, PTR_gridview);
				}else {
					// A later page is appended to the list the adapter already holds, then the
					// adapter is told to refresh.
					ArrayList<CenterMyBeautyDiaryListInfo> newDataList = (ArrayList<CenterMyBeautyDiaryListInfo>) obj;
					list.addAll(newDataList);
					if (newDataList.size()==0||newDataList == null||"".equals(newDataList)) {
						hasMoreData = false;
					}
					UIHelper.notifyDataChange(hasMoreData, adapter, PTR_gridview);
				}
			}else if (obj instanceof String) {//提示信息
				String message=(String) obj;
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}else if (obj==null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, MiDailyForCenterActivity.class);
		// The position indexes list directly; the clicked entry's ncid is the only value passed to
		// the diary screen.
		intent.putExtra("ncid", list.get(position).getNcid());
		startActivity(intent);
	}
}
