/*
 * Binds HuiOnePlasticInfo entries to QuickAdapter rows. Each row gets a picture loaded through
 * UIHelper's image loader, plus the name, end time and join count set as given text.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.HuiOnePlasticInfo;

import java.util.List;

/**
 * 活动列表: picture, clinic name, time left and the sign-up count of each row.
 */
public class HuiOnePlasticAdapter extends QuickAdapter<HuiOnePlasticInfo> {

	public HuiOnePlasticAdapter(Context context, List<HuiOnePlasticInfo> list) {
		super(context, R.layout.activity_hui_one_adapter, list);
	}

	@Override
	public void convert(ViewHolder helper, HuiOnePlasticInfo item, int position) {
		ImageView iv = helper.getView(R.id.iv);
		TextView tvName = helper.getView(R.id.tvName);
		TextView tvTime = helper.getView(R.id.tvTime);
		TextView tvJoin = helper.getView(R.id.tvJoin);
		// Fetches the picture by URL into this row's ImageView through UIHelper.
		UIHelper.getImageFromServiceByImageLoader(item.getHuiOneImageURL(), iv);
		tvName.setText(item.getHuiOneName());
		// Text fields are set raw, so the server strings carry any units or wording.
		tvTime.setText(item.getHuiOneOverTime());
		tvJoin.setText(item.getHuiOneJoinnum());
	}
}
