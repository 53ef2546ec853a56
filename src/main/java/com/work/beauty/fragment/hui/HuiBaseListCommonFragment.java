/*
 * Base for tag-filtered list fragments: a subclass's setYourOwnType supplies the tag and city ids,
 * and this class loads, pages and shows the matching items in a pull-to-refresh list. Views are
 * built in onCreateView, but the page 1 request and the item click listener are set up in
 * onActivityCreated. A HandleFourStatus wrapper around the list shows a loading state until the
 * first request finishes, and a no-data state when a replace load comes back empty. Requests run
 * on the AsyncTask thread pool, so whether a result replaces or appends follows isFirstStartPTR at
 * the moment that result arrives.
 */
package com.work.beauty.fragment.hui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.HuiAllAdapter;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiListByTagBean;
import com.work.beauty.constant.Constant;
import com.work.beauty.widget.handlerview.HandleFourStatus;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class HuiBaseListCommonFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

	private View rootView;
	private ListView listView;
	private PullToRefreshListView PTRefreshListView;
	private ArrayList<HuiListByTagBean> list;
	private HuiAllAdapter adapter;

	private Context context;
	private ServiceAPIInter apiInter;
	private String tag_id;
	private String city_id;
	private int page = 1;

	private boolean isFirstStartPTR = true;
	private boolean hasMoreData = true;
	/**
	 * True until the first list task finishes in any way, so only that first request shows the
	 * loading state.
	 */
	private  Boolean isFirstGet =true;

	/**
	 * empty layout
	 */
	public HandleFourStatus mEmptyLayout;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		apiInter = new ServiceAPIInter(context);



	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hui_all_main, null, false);
		findViewById();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		processLogic();
		setListener();
	}

	private void findViewById() {
		init_sontype();
		init_ptrlistView();
		init_findView();
	}

	private void init_sontype() {
		// Called from onCreateView, so the subclass must be able to build its map from its
		// arguments at that point. The keys are the same Constant keys that HuiAllFragment reads
		// from its Bundle.
		HashMap<String, String> sonMapData = setYourOwnType();
		tag_id = sonMapData.get(Constant.key_Base_HuiSonMap_tagid);
		city_id = sonMapData.get(Constant.key_Base_HuiSonMap_cityid);

	}

	private void init_ptrlistView() {
		PTRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_hui_all_main_listview);
		listView = PTRefreshListView.getRefreshableView();
		//为listview绑定加载视图。
		mEmptyLayout = new HandleFourStatus(context, listView);

		UIHelper.setListViewAttributeWithLine(context, listView);
		UIHelper.setPTRListViewAttribute(PTRefreshListView);

		PTRefreshListView.setOnRefreshListener(this);
	}

	private void init_findView() {
	}

	private void processLogic() {
		isFirstStartPTR=true;
		startThreadGetListData(1);
		// The first pull-up then asks for page 2.
		page = 2;
	}

	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context,HuiProdcutDetailActivity.class);
				// There is no header here, so the tap position indexes list directly: position 0
				// opens list.get(0).
				intent.putExtra("hui",list.get(position).getId());
				startActivity(intent);
			}
		});

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		isFirstStartPTR=true;
		// Unlike HuiAllFragment, a pull-down also sets hasMoreData back to true, so paging can
		// resume after an earlier end.
		hasMoreData = true;
		startThreadGetListData(page);
		page = 2;

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no list loaded yet there is nothing to append to, so a pull-up falls back to a page
		// 1 replace load.
		if (list == null) {
			onPullDownToRefresh(refreshView);
			return;
		}
		isFirstStartPTR = false;
		startThreadGetListData(page);
	}


	/**********
	 * 下面为数据请求
	 */
	public void  startThreadGetListData(int page){
		// A new params map is built for each call; page numbering and the replace or append choice
		// work as in HuiAllFragment.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tag_id",tag_id);
		params.put("city_ids", city_id);
		params.put("page", page+"");
		//线程池并发执行
		new HuiListByTagTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,params);
	}


	/***
	 * 不同的Fragment由不同的子类自己设置type
	 */
	protected abstract HashMap<String,String> setYourOwnType();



	/**
	 * 获取项目列表项数据
	 */
	public class HuiListByTagTask extends AsyncTask<HashMap<String, String>, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading state is shown only while isFirstGet is true, that is, before any task
			// has finished.
			if(isFirstGet){
				mEmptyLayout.showLoading();
			}

		}

		@Override
		protected Object doInBackground(
				HashMap<String, String>... maps) {
			Object object;
			String jsonString;
			HashMap<String, String> params = maps[0];


			jsonString = apiInter.APIHuiListByTag(params);
			object = apiInter.ParserHuiListByTag(jsonString);
			return object;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The first result of any kind swaps the loading state for the list and clears
			// isFirstGet.
			if(isFirstGet){
				mEmptyLayout.showView();
				isFirstGet=false;
			}

			if (result instanceof String) {
				String str = (String) result;
				Toast.makeText(context, str, Toast.LENGTH_LONG).show();
				UIHelper.setPTRRefreshComplete(PTRefreshListView);
			} else if (result == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG)
						.show();
				UIHelper.setPTRRefreshComplete(PTRefreshListView);
			} else if (result instanceof ArrayList) {

				if (isFirstStartPTR) {
					list = (ArrayList<HuiListByTagBean>) result;
					int size = list.size();
					// An empty replace load switches to the no-data state, and a non-empty one
					// shows the list.
					if(size==0){
                        mEmptyLayout.showNodata();
					}
					if(size>0){
                        mEmptyLayout.showView();
					}

					// A first page with fewer than 10 items, e.g. 7, stops further paging until
					// the next pull-down.
					if(size <10){
						hasMoreData = false;
					}


					adapter = new HuiAllAdapter(context, list);
					UIHelper.initAdapter(hasMoreData, context, adapter,
							listView, PTRefreshListView);
				}else{
					ArrayList<HuiListByTagBean> newDataList = (ArrayList<HuiListByTagBean>) result;
					list.addAll(newDataList);
					page++;
					// An empty appended page ends paging; page was already raised above, whatever
					// the page held.
					if(newDataList.size() == 0 || newDataList ==null || "".equals(newDataList)){
						hasMoreData = false;
					}

					UIHelper.notifyDataChange(hasMoreData,adapter,PTRefreshListView);
				}
			}

		}
	}
}
