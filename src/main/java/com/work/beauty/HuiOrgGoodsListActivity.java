/*
 * Shows one institution's discount offers as a paged list. The institution id comes from the
 * launching intent, and each background request sends it with a page number. The parsed rows are
 * shown through V2NewHuiAllAdapter, and tapping a row opens the detail screen for that offer.
 */
package com.work.beauty;

import android.view.View;
import android.widget.TextView;

import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.DataHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.repeat.RepeatListViewActivity;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.IntentHelper;

import java.util.HashMap;

public class HuiOrgGoodsListActivity extends
		RepeatListViewActivity<NewHuiListInfo, V2NewHuiAllAdapter> {

	public static final String ORG_ID_INTENT = "org_id_intent";// 美容院id

	@Override
	protected void onSetTitle() {
		// onDoInBackground sends this value as jigou_id, and getStringExtra returns null when the
		// extra is absent.
		mOrgId = getIntent().getStringExtra(ORG_ID_INTENT);
		((TextView) getView(R.id.tvTitle)).setText("全部特惠");
		getView(R.id.ivRightText).setVisibility(View.GONE);
	}

	@Override
	protected void onBeforePTR() {

	}

	@Override
	protected void onAfterPTR() {

	}

	private String mOrgId;

	@Override
	protected Object onDoInBackground(int m_Action) {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("jigou_id", mOrgId);
		// The action value becomes the page parameter as text, so 2 is sent as "2".
		paramsMap.put("page", m_Action + "");
		String m_PrizeDetailInfoListStr = DataHelper.postURL(
				"tehui/getTehuiByJigouId", paramsMap, DataHelper.GET);
		// Rows are parsed from the "t_rs" array of the response into NewHuiListInfo objects.
		return mApiInter.ParserArrayList(m_PrizeDetailInfoListStr, "t_rs",
				NewHuiListInfo.class);
	}

	@Override
	protected void OnNewAdapter() {
		adapter = new V2NewHuiAllAdapter(this.mContext, list);

	}

	@Override
	protected void onSetListener() {

	}

	@Override
	protected void onOwnMethod() {

	}

	@Override
	protected void onSetListViewItemClick(int position) {
		HashMap<String, String> map = QuickUtils.project.getHashMap();
		// The tapped row's id is passed under the key "hui" for the detail screen to read.
		map.put("hui", list.get(position).getId());
		IntentHelper.ActivityGoToRightOtherWithIntentKey(mContext,
				HuiProdcutDetailActivity.class, map);
	}

}
