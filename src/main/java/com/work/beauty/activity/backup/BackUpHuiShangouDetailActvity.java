/*
 * Displays one flash-sale event: a header with title, banner, HTML intro and countdown, followed
 * by a list of its deals. When the device is offline, processLogic first renders any cached copy,
 * and it then requests fresh data on a background task either way. handlerBackTask fetches and
 * parses the response. handlerDetailUI, run with the result, caches it, fills the header through
 * handlerHeadUI and binds the list. The event state son_state, set in handlerDetailUI, drives both
 * the countdown and whether tapping a deal opens it or shows a not-started notice.
 */
package com.work.beauty.activity.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.R;
import com.work.beauty.adapter.NewHuiAllAdapter;
import com.work.beauty.base.BaseAsyncTaskEasyMoreWithPB;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.net.NetHelper;
import com.work.beauty.bean.HuiShangouDetailInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.TimeHelper;
import com.work.beauty.widget.TimeCountTextView;
import com.work.beauty.widget.handlerview.HandleFourStatus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BackUpHuiShangouDetailActvity extends BaseSimpleActivtiy implements View.OnClickListener {
	private String s_id;
	private Activity context;
	private TextView tvGo;
	private ListView listView;
	private LayoutInflater inflater;
	private LinearLayout goto_share_huigoods;
	private NewHuiAllAdapter detail_adapter;
	private ArrayList<NewHuiListInfo> list;
	private TimeCountTextView shangou_detail_timecount;
	/**
	 * True counts down to the end of a running event and false to the start of an upcoming one;
	 * the value from the last state seen is kept when son_state is neither "1" nor "2".
	 */
	private Boolean isShowNowing = true;
	private HandleFourStatus mEmptyLayout;
	/**
	 * Cache key, extended once in infalteView.
	 */
	private String yourCacheKey = "HuiShangouDetailActvity";
	/**
	 * Event state from getNobegin: "1" opens deals and counts to the end, "2" counts to the start;
	 * it stays null until data is first rendered.
	 */
	private String son_state;
	private HuiShangouDetailInfo info;
	private View detail_head;
	/**
	 * Countdown target string, chosen from info by son_state.
	 */
	String time_count = null;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_shangou_detail);
		context = this;
		s_id = getIntent().getStringExtra("s_id");
		// son_state is still null here, so the key ends in the text null: an s_id of 42 gives
		// HuiShangouDetailActvity42null, and the key does not change when son_state is set later.
		yourCacheKey = yourCacheKey + s_id + son_state;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tvTitle)).setText("闪购详情");
		goto_share_huigoods = (LinearLayout) findViewById(R.id.goto_share_huigoods);
		tvGo = (TextView) findViewById(R.id.tvGo);
		listView = (ListView) findViewById(R.id.listview);
		mEmptyLayout = new HandleFourStatus(context, listView);
		UIHelper.setListViewAttributeWithLine(context, listView);

		detail_head = inflater.inflate(R.layout.activity_hui_shangou_detail_head2, null);
		// The header takes list position 0, which is why item clicks subtract one before indexing
		// list.
		listView.addHeaderView(detail_head);
	}

	@Override
	protected void processLogic() {

		if (!NetHelper.hasNetwork(context)) {
			// 没有网络时先读缓存
			if (UIHelper.isHasCacheBykey(cacheManager, yourCacheKey)) {
				Object object = UIHelper.getObjectFileCache(cacheManager, yourCacheKey);
				handlerDetailUI(object);
			}
		}
		// The request is made in every case, even after a cached copy was shown offline.
		getDetailDataFromService(s_id);
	}

	private void getDetailDataFromService(final String id) {
		// Running on AsyncTask.THREAD_POOL_EXECUTOR lets this load run in parallel with other
		// AsyncTasks instead of waiting on the serial executor.
		new BaseAsyncTaskEasyMoreWithPB<Object>(this, true, new BaseAsyncTaskEasyMoreWithPB.DataLoader<Object>() {

			@Override
			public Object dataLoad() {
				Object map = handlerBackTask(id);
				return map;
			}

			@Override
			public void updateView(Object object) {
				handlerDetailUI(object);
			}

			@Override
			public void nullViewError() {

			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Returns a HuiShangouDetailInfo when state is "000" and the server's notice string for any
	 * other state. It returns null when parsing fails; JSONObject.getString throws on a missing
	 * key, and the catch also turns that into null.
	 */
	protected Object handlerBackTask(String id) {

		NetConnect con = new NetConnect();
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Concatenating with "" turns a null id into the text null.
		paramsMap.put("s_id", "" + id);

		String back_data = con.new_get("flashSale/getflashSaleByid", paramsMap);
		try {
			JSONObject s = new JSONObject(back_data);

			String state = s.getString("state");
			if ("000".equals(state)) {
				String hui_detail = s.getString("fs_detail");
				HuiShangouDetailInfo info = JSON.parseObject(hui_detail, HuiShangouDetailInfo.class);
				return info;
			} else {
				String notice = s.getString("notice");
				return notice;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void handlerDetailUI(Object object) {
		// The cast requires a HuiShangouDetailInfo, and son_state must be set here before
		// handlerHeadUI reads it.
		info = (HuiShangouDetailInfo) object;
		son_state = info.getNobegin();
		if (NetHelper.hasNetwork(context)) {
			// 如果有网络存缓存
			UIHelper.setObjectFileCache(cacheManager, yourCacheKey, object);
		}
		handlerHeadUI(info);
		list = (ArrayList<NewHuiListInfo>) info.getTehui_list();

		int tag = list.size();

		// An empty list shows the no-data view and any entries show the list view; the adapter is
		// bound in both cases.
		if (tag == 0) {
			mEmptyLayout.showNodata();
		}
		if (tag > 0) {
			mEmptyLayout.showView();
		}

		detail_adapter = new NewHuiAllAdapter(context, list, listView);
		listView.setAdapter(detail_adapter);
		UIHelper.setListViewGoogleCardEffectAdapter(detail_adapter, listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Item n of list sits at position n+1 because of the header, so a tap at position
				// 3 opens list.get(2).
				if (position == 0) {
					return;
				} else {
					// Only a running event ("1") opens the deal detail; any other state, including
					// "2", shows the not-started dialog.
					if ("1".equals(son_state)) {
						Intent intent = new Intent(context, HuiProdcutDetailActivity.class);
						intent.putExtra("hui", list.get(position - 1).getId());
						context.startActivity(intent);
						BackUpHuiShangouDetailActvity.this.overridePendingTransition(R.anim.in_to_right,
								R.anim.out_to_left);
					} else {
						UIHelper.getCustomEffectDialogOneButton(BackUpHuiShangouDetailActvity.this, "提示", "该特辑还未开始,敬请期待", true, null);
					}
				}
			}
		});

	}

	private void handlerHeadUI(HuiShangouDetailInfo info) {
		TextView shangou_detail_title = (TextView) detail_head.findViewById(R.id.shangou_detail_title);
		WebView shangou_detail_infointroduction = (WebView) detail_head
				.findViewById(R.id.shangou_detail_infointroduction);
		shangou_detail_infointroduction.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ImageView shangou_image = (ImageView) detail_head.findViewById(R.id.shangou_image);
		shangou_detail_title.setText(info.getTitle());
		shangou_detail_timecount = (TimeCountTextView) detail_head
				.findViewById(R.id.shangou_detail_timecount);

		// getContext().toString() needs a non-null intro; the trimmed text is loaded as HTML
		// against about:blank.
		shangou_detail_infointroduction.loadDataWithBaseURL("about:blank",
				info.getContext().toString().trim(), "text/html", "utf-8", null);

		UIHelper.getImageFromServiceByImageLoader(info.getBanner(), shangou_image);

		// 调用剩余时间倒计数

		if ("1".equals(son_state)) {
			// 正在进行中
			time_count = info.getI_end();
			isShowNowing = true;
		} else if ("2".equals(son_state)) {
			//即将开始
			time_count = info.getI_begin();
			isShowNowing = false;
		}
		// When son_state is neither "1" nor "2", time_count keeps its earlier value, which is null
		// on the first call.
		ArrayList<Integer> time=TimeHelper.getTime(time_count);

		// The list holds days, hours, minutes and seconds at indexes 0 to 3. The countdown starts
		// only while online; otherwise it shows zeros without running.
		if(time!=null&& NetHelper.hasNetwork(context)){
			int day=time.get(0);
			int hours=time.get(1);
			int mins=time.get(2);
			int second=time.get(3);
			shangou_detail_timecount.setTime(day,hours, mins, second, isShowNowing);
			shangou_detail_timecount.start();
		}else{
			shangou_detail_timecount.setTime(0,0, 0, 0, isShowNowing);
		}
	}

	@Override
	protected void setListener() {
		goto_share_huigoods.setOnClickListener(this);
		tvGo.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGo:
			IntentHelper.ActivityGoToWebView(context, "返现",
					"http://www.beauty-app.example/banner/mobile/255.html");
			break;
		case R.id.goto_share_huigoods:
			// info stays null until data has been rendered, so sharing does nothing before then.
			if (info != null) {
				UIHelper.getMyShareAppDialog(this, "美丽神器", info.getBanner(), info.getTitle(),
						"http://m.beauty-app.example/wx/#!/store/shangou/" + s_id);
			}
			break;
		default:
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown view is assigned only once the header has been filled, so it can still be
		// null here.
		if (shangou_detail_timecount != null) {
			shangou_detail_timecount.stop();
		}
	}
}
