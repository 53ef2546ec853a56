/*
 * Shows the user's points history: a header with the animated point total and its money value,
 * above a list grouped by the keys of the server response. onDoInBackground fetches
 * "user/getScoreList" with the session id, keeps the "score" value in a field and turns every
 * other key into a list in a map. onUpdateView builds the adapter from that map, and onHasHeadUI
 * later fills the header from the stored score. The header is inflated in onAfterPTR, and its
 * views must be looked up before onHasHeadUI and onSetListener touch them.
 */
package com.work.beauty;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.adapter.CenterJiFenListAdapter;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.repeat.RepeatMapListViewActivity;
import com.work.beauty.base.lib.repeat.RepeateWebViewActivity;
import com.work.beauty.bean.CenterJiFenListMoreInfo;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.widget.risenumber.RiseNumberTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** 我的美币历史流水 */
public class CenterJiFenListActivity extends
		RepeatMapListViewActivity<CenterJiFenListMoreInfo, CenterJiFenListAdapter>
		implements View.OnClickListener {

	private View headView;
	private RiseNumberTextView jifen_list_score;
	private TextView jifen_list_score_bemoney;
	private RelativeLayout jifen_score_more;
	/**
	 * Written by the background load and read by onHasHeadUI, so the header shows whatever the
	 * last successful load returned.
	 */
	private String score;

	/**
	 * Header views animated one after another by BaseAnimHelp in onHasHeadUI; each id must exist
	 * in the inflated header layout.
	 */
	private int[] mAnimationViewIds = new int[] { R.id.anim_score_one,
			R.id.anim_score_two, R.id.anim_score_three, R.id.anim_score_four, };

	@Override
	protected void onSetTitle() {
		((LinearLayout) getView(R.id.util_base_listview_backgroud_ll))
				.setBackgroundColor(Color.parseColor("#ffECECEC"));
		((TextView) getView(R.id.tvTitle)).setText(QuickUtils.ui
				.getString(R.string.jifen));
		((TextView) getView((R.id.ivRightText))).setVisibility(View.GONE);
		setIsWithLine(false);
	}

	@Override
	protected void onBeforePTR() {

	}

	@Override
	protected void onAfterPTR() {
		init_listView_head();
	}

	private void init_listView_head() {
		headView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_center_jifen_list, null);
		// The header becomes the first row of mListView, so list positions include it.
		mListView.addHeaderView(headView);
		handlerHeadView();
	}

	private void handlerHeadView() {
		jifen_list_score = (RiseNumberTextView) headView
				.findViewById(R.id.jifen_list_score);
		jifen_list_score_bemoney = (TextView) headView
				.findViewById(R.id.jifen_list_score_bemoney);
		jifen_score_more = (RelativeLayout) headView
				.findViewById(R.id.jifen_score_more);
	}

	@Override
	protected Object onDoInBackground(int page) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Needs a logged-in CenterFragment.info for the session id.
		paramsMap.put("sessionid", CenterFragment.info.getSessionid());
		String data = DataHelper.postURL("user/getScoreList", paramsMap, DataHelper.GET);
		HashMap<String, List<CenterJiFenListMoreInfo>> map = new HashMap<String, List<CenterJiFenListMoreInfo>>();
		try {
			JSONObject json = new JSONObject(data);
			String state = json.getString("state");
			// "000" marks success; e.g. data {"score":"120","k1":[...],"k2":[...]} gives score
			// "120" and a map with groups k1 and k2.
			if ("000".equals(state)) {
				JSONObject data_json = json.getJSONObject("data");
				score = data_json.getString("score");
				// Every key except "score" becomes one group; the HashMap keeps no key order.
				Iterator<String> keys = data_json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (!"score".equals(key)) {
						/** 跳过[score]，其余按时间分组 */
						String time_json = data_json.getString(key);
						List<CenterJiFenListMoreInfo> info = JSON.parseArray(
								time_json, CenterJiFenListMoreInfo.class);
						map.put(key, info);
					}
				}
				return map;
			} else if (json.has("notice")) {
				String message = json.getString("notice");
				return message;
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onUpdateView(Object obj) {
		if (isFirstStartPTR) {
			// The map is the base-class field the adapter reads.
			map = (HashMap<String, List<CenterJiFenListMoreInfo>>) obj;

			// This counts groups, not entries: 3 groups of 20 entries each still stop paging.
			if (map.size() < 10) {
				isHasMoreData = false;
			}
			if (getIsOnlyPage()) {
				isHasMoreData = false;
			}
			adapter = new CenterJiFenListAdapter(mContext, map);
			UIHelper.initAdapter(isHasMoreData, mContext, adapter, mListView,
					mPTRListView);
		} else {
			HashMap<String, ArrayList<CenterJiFenListMoreInfo>> newDataList = (HashMap<String, ArrayList<CenterJiFenListMoreInfo>>) obj;
			// ②加入新数据到Map
			map.putAll(newDataList);
			// ③处理是否有更多数据
			if (newDataList.size() == 0 || newDataList == null
					|| "".equals(newDataList)) {
				isHasMoreData = false;
			}
			UIHelper.notifyDataChange(isHasMoreData, adapter, mPTRListView);
		}
	}

	@Override
	protected void onHasHeadUI() {
		super.onHasHeadUI();

		// The count-up only runs for a non-empty score, which Integer.parseInt must be able to
		// read as a whole number.
		if (score != null && !"".equals(score)) {
			int score_int = Integer.parseInt(score);
			// Counts up to the total over 1600 ms.
			jifen_list_score.withNumber(score_int).setDuration(1600L)
					.start();
		}

		// This line runs even when score is null or empty, passing it to StringUtil.genJiFen as
		// is.
		jifen_list_score_bemoney.setText("( 可抵用" + StringUtil.genJiFen(score)
				+ "元  )");

		BaseAnimHelp.stepOneByOneAnimByproty(headView, mAnimationViewIds,
				mContext);
	}

	@Override
	protected void onSetListener() {
		// jifen_score_more comes from handlerHeadView, so the header must be inflated before
		// listeners are set.
		jifen_score_more.setOnClickListener(this);
	}

	@Override
	protected void onOwnMethod() {

	}

	@Override
	protected void onSetListViewItemClick(int position) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens a web page activity; the title and address travel under the keys "h5title" and
		// "h5url".
		case R.id.jifen_score_more:
			// 查看积分详情，跳转到h5
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("h5title", "美豆规则");
			map.put("h5url", "http://m.shop.example/appinfo/points_rule.html");
			IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
					RepeateWebViewActivity.class, map);
			break;
		default:
			break;
		}
	}

}
