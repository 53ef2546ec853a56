/*
 * Binds CenterCashInfo entries to QuickAdapter rows. Each row shows the purchase date, status
 * text, amount, cash back and points, with fixed labels and units added around the raw values.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.CenterCashInfo;

import java.util.List;

/**
 * 返现列表: one submitted purchase per row, with its amount, cash back, points and review state.
 */
public class CenterMyWalletFanXianAdapter extends QuickAdapter<CenterCashInfo> {

	public CenterMyWalletFanXianAdapter(Context context, List<CenterCashInfo> list) {
		super(context, R.layout.center_mywallet_fanxian_adapter, list);
	}

	@Override
	public void convert(ViewHolder helper, CenterCashInfo item, int position) {
		TextView tvTime = helper.getView(R.id.tvTime);
		TextView tvStatus = helper.getView(R.id.tvStatus);
		TextView tvAmount = helper.getView(R.id.tvAmount);
		TextView tvFanli = helper.getView(R.id.tvFanli);
		TextView tvScore = helper.getView(R.id.tvScore);
		tvTime.setText("消费日期:" + item.getConsum_time());
		// The status is shown as given, with no label.
		tvStatus.setText(item.getFan_status());
		// Amount and cash back get the 元 suffix, so an amount of 200 shows as "消费金额:200元".
		tvAmount.setText("消费金额:" + item.getAmount() + "元");
		tvFanli.setText("返现:" + item.getFanli() + "元");
		// Points take a label but no unit.
		tvScore.setText("美豆:" + item.getFan_score());
	}
}
