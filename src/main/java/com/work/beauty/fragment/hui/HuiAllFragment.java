/*
 * Shows a pull-to-refresh list of items for one tag and city, under a header with a top ad and
 * three banner images, and opens a detail screen when an item is tapped. The arguments give the
 * tag and city ids. onCreateView builds the list and header, starts the two ad tasks and asks for
 * page 1. The list task's onPostExecute either replaces the list and adapter or appends to them,
 * depending on isFirstStartPTR, which the refresh callbacks set just before each request. The page
 * field holds the next page for pull-up and moves forward only after an appended page arrives.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.work.beauty.HuiOnePlasticActivity;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.HuiAllAdapter;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.HuiListByTagBean;
import com.work.beauty.bean.HuiMainThreeBannderImageInfo;
import com.work.beauty.bean.HuiMainTopADInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.widget.pulltorefresh.PullToRefreshBase;
import com.work.beauty.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuiAllFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private View rootView;
	private View headView;
	private ListView listView;
	private PullToRefreshListView PTRefreshListView;
	/**
	 * Items shown under the header; null until the first page arrives, and replaced with the new
	 * result on each replace-mode load.
	 */
	private ArrayList<HuiListByTagBean> list;
	private HuiAllAdapter adapter;

	private Context context;
	/**
	 * Read from the arguments Bundle in init_sontype and sent with every list request as tag_id
	 * and city_ids; null if the Bundle lacks the key, as with newInstance().
	 */
	private String tag_id;
	private String city_id;
	private ServiceAPIInter apiInter;
	private LinearLayout fragment_hui_all_head_gotooneplastic;

	private ImageView fragment_hui_all_head_cancel_ad;
	private FrameLayout fragment_hui_all_head_cancel_ad_fl;

	private ImageView fragment_hui_all_head_top_ad, hui_banner1, hui_banner2,
	hui_banner3;
	/**
	 * True when the next list result should replace the list and build a new adapter; false when
	 * it should be appended to the current list.
	 */
	private boolean isFirstStartPTR = true;
	/**
	 * Becomes false when a first page has fewer than 10 items or an appended page is empty; it is
	 * handed to UIHelper together with the adapter.
	 */
	private boolean hasMoreData = true;

	/**
	 * Next page number for pull-up. It is set to 2 right after page 1 is requested and raised by
	 * one only when an appended page arrives, so a failed pull-up asks for the same page again.
	 */
	private int page = 1;

	/**
	 * Callers pass a Bundle that holds the tag and city ids under the Constant keys read by
	 * init_sontype.
	 */
	public static HuiAllFragment newInstance(Bundle bundle) {
		HuiAllFragment gaHuiAllFragment = new HuiAllFragment();
		gaHuiAllFragment.setArguments(bundle);
		return gaHuiAllFragment;
	}

	/**
	 * The arguments are an empty Bundle, so tag_id and city_id end up null and are put into the
	 * request map as null.
	 */
	public static HuiAllFragment newInstance() {
		HuiAllFragment gaHuiAllFragment = new HuiAllFragment();
		Bundle bundle = new Bundle();
		gaHuiAllFragment.setArguments(bundle);
		return gaHuiAllFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// context and apiInter are set here, before onCreateView, because the view setup and all
		// three tasks use them.
		context = getActivity();
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The order matters: findViewById reads the ids and creates listView and headView,
		// processLogic then uses the ids for page 1, and setListener needs listView and the header
		// views to exist.
		rootView = inflater.inflate(R.layout.fragment_hui_all_main, null,
				false);
		findViewById();
		processLogic();
		setListener();

		return rootView;
	}

	private void findViewById() {
		init_sontype();
		init_pullToRefreshSetting();
		init_listView_head();
	}

	private void init_sontype() {
		Bundle bundle = getArguments();
		// getArguments() must not be null here; both factory methods set a Bundle.
		tag_id = bundle.getString(Constant.key_Base_HuiSonMap_tagid);
		city_id = bundle.getString(Constant.key_Base_HuiSonMap_cityid);
	}

	private void init_pullToRefreshSetting() {
		PTRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.fragment_hui_all_main_listview);
		// The header and the item click listener attach to this inner ListView, not to the
		// pull-to-refresh wrapper.
		listView = PTRefreshListView.getRefreshableView();

		UIHelper.setListViewAttributeWithLine(context, listView);
		UIHelper.setPTRListViewAttribute(PTRefreshListView);

		PTRefreshListView.setOnRefreshListener(this);
	}

	private void init_listView_head() {
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_hui_all_head, null);
		// The header takes adapter position 0, which is why onItemClick shifts positions by one.
		listView.addHeaderView(headView);
		handlerHeadView();
	}

	private void handlerHeadView() {

		ImageView hui_banner1_imageview=(ImageView) headView.findViewById(R.id.hui_banner1);
		ImageView hui_banner2_imageview=(ImageView) headView.findViewById(R.id.hui_banner2);
		ImageView hui_banner3_imageview=(ImageView) headView.findViewById(R.id.hui_banner3);

		//3个广告条同步闪烁动画
		BaseAnimHelp.startHuiBannerAnim(hui_banner1_imageview);
		BaseAnimHelp.startHuiBannerAnim(hui_banner2_imageview);
		BaseAnimHelp.startHuiBannerAnim(hui_banner3_imageview);



		fragment_hui_all_head_gotooneplastic = (LinearLayout) headView
				.findViewById(R.id.fragment_hui_all_head_gotooneplastic);

		fragment_hui_all_head_cancel_ad = (ImageView) headView
				.findViewById(R.id.fragment_hui_all_head_cancel_ad);

		fragment_hui_all_head_cancel_ad_fl = (FrameLayout) headView
				.findViewById(R.id.fragment_hui_all_head_cancel_ad_fl);

		// These fields are assigned before the two tasks below start, because their onPostExecute
		// methods load images into them.
		fragment_hui_all_head_top_ad = (ImageView) headView.findViewById(R.id.fragment_hui_all_head_top_ad);
		hui_banner1 = (ImageView)   headView.findViewById(R.id.hui_banner1);
		hui_banner2 = (ImageView)   headView.findViewById(R.id.hui_banner2);
		hui_banner3 = (ImageView)   headView.findViewById(R.id.hui_banner3);

		//广告顶部
		new HuiTopAdTask().execute();

		//三个广告条
		new HuiThreeBannderTask().execute();
	}

	/***
	 * 根据传过来的数参，数据请求
	 */
	public void  startThreadGetListData(int page){
		// The page is sent as a decimal string, e.g. 2 becomes "2". How the result is handled
		// depends on isFirstStartPTR when onPostExecute runs, not when the request is made.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tag_id",tag_id);
		params.put("city_ids", city_id);
		params.put("page", page+"");
		new HuiListByTagTask().execute(params);
	}

	private void processLogic() {
		isFirstStartPTR=true;
		startThreadGetListData(1);
		// page becomes 2 at once, so the first pull-up asks for the second page even before page 1
		// has arrived.
		page = 2;
	}

	private void setListener() {
		listView.setOnItemClickListener(this);
		fragment_hui_all_head_gotooneplastic.setOnClickListener(this);
		fragment_hui_all_head_cancel_ad.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
	}

	private void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only the gotooneplastic header entry opens a screen; any other id reaches default and
		// does nothing.
		switch (v.getId()) {
			case R.id.fragment_hui_all_head_gotooneplastic:
				IntentHelper.ActivityGoToRightOther(getActivity(),HuiOnePlasticActivity.class);

				break;

			default:
				break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Position 0 is the header, and list item i sits at position i+1, so tapping position 3
		// opens list.get(2).
		if (position < 1) {
			return;
		}
		Intent intent = new Intent(context,HuiProdcutDetailActivity.class);
		// The item id is passed to HuiProdcutDetailActivity under the extra key "hui".
		intent.putExtra("hui",list.get(position-1).getId());
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		isFirstStartPTR=true;
		// Requests page 1 in replace mode, then sets page to 2 so the next pull-up continues after
		// it.
		startThreadGetListData(page);
		page = 2;

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Before any page has loaded there is nothing to append to, so a pull-up runs a full
		// first-page load instead.
		if (list == null) {
			onPullDownToRefresh(refreshView);
			return;
		}
		// Append mode: the current page value is requested, and page is raised only when that page
		// arrives.
		isFirstStartPTR = false;
		startThreadGetListData(page);
	}

	/***==============================================================线程部分==================================================**/
	/***
	 * 获取项目列表项数据
	 */
	public class HuiListByTagTask extends AsyncTask<HashMap<String, String>, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(
				HashMap<String, String>... maps) {
			Object object;
			String jsonString;
			HashMap<String, String> params = maps[0];


			// Runs on a background thread. onPostExecute treats a String result as a message to
			// show, null as a failed request and an ArrayList as page data, and it ignores any
			// other type.
			jsonString = apiInter.APIHuiListByTag(params);
			object = apiInter.ParserHuiListByTag(jsonString);
			return object;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			// Both failure branches call setPTRRefreshComplete, so the pull gesture is finished
			// even though no data arrived.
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

					// A first page with fewer than 10 items is taken as the last one: 7 items sets
					// hasMoreData false, while 10 or more leaves it unchanged.
					if(size <10){
						hasMoreData = false;
					}


					// Each replace load builds a new adapter over the new list object.
					adapter = new HuiAllAdapter(context, list);
					UIHelper.initAdapter(hasMoreData, context, adapter,
							listView, PTRefreshListView);
				}else{
					ArrayList<HuiListByTagBean> newDataList = (ArrayList<HuiListByTagBean>) result;
					list.addAll(newDataList);
					// page moves only here, so after page 2 is appended the next pull-up asks for
					// page 3.
					page++;
					// An empty appended page ends paging; a page with, say, 4 items leaves
					// hasMoreData as it was.
					if(newDataList.size() == 0 || newDataList ==null || "".equals(newDataList)){
						hasMoreData = false;
					}

					UIHelper.notifyDataChange(hasMoreData,adapter,PTRefreshListView);
				}
			}

		}
	}

	/**
	 * 广告条(三个)
	 */
	public class HuiThreeBannderTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Void... voids) {
			Object object;
			String jsonString;

			jsonString = apiInter.APIHuiMainThreeBannderImage();
			object = apiInter.ParserHuiMainThreeBannderImage(jsonString);
			return object;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result instanceof List) {
				List<HuiMainThreeBannderImageInfo> info_list = (List<HuiMainThreeBannderImageInfo>) result;

				// The server's type field chooses the view: "1", "2" and "3" fill hui_banner1,
				// hui_banner2 and hui_banner3, and entries of any other type are skipped.
				for(int i=0;i<info_list.size();i++){
					if("1".equals(info_list.get(i).getType())){
						UIHelper.getImageFromServiceByImageLoader(info_list.get(i).getBanner_pic(),hui_banner1);
					}
					if("2".equals(info_list.get(i).getType())){
						UIHelper.getImageFromServiceByImageLoader(info_list.get(i).getBanner_pic(),hui_banner2);
					}
					if("3".equals(info_list.get(i).getType())){
						UIHelper.getImageFromServiceByImageLoader(info_list.get(i).getBanner_pic(),hui_banner3);
					}
				}
			} else if (result instanceof String) {
				String str = (String) result;
				Toast.makeText(context, str, Toast.LENGTH_LONG).show();
			} else if (result == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/***
	 * 广告
	 */
	public class HuiTopAdTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Void... voids) {
			Object object;
			String jsonString;

			jsonString = apiInter.APIHuiMainTopAD();
			object = apiInter.ParserHuiMainTopAD(jsonString);
			return object;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// A HuiMainTopADInfo result loads its banner_pic into the top ad image; a String
			// result is shown as a message, and null as a request error.
			if (result instanceof HuiMainTopADInfo) {
				HuiMainTopADInfo info = (HuiMainTopADInfo) result;
				UIHelper.getImageFromServiceByImageLoader(info.getBanner_pic(),fragment_hui_all_head_top_ad);
			} else if (result instanceof String) {
				String str = (String) result;
				Toast.makeText(context, str, Toast.LENGTH_LONG).show();
			} else if (result == null) {
				Toast.makeText(context, "数据请求错误", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
