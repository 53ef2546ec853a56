/*
 * Fills one coupon row from a CenterCouponListInfo: credit, begin and end times, a serial number
 * prefixed with 编号, a threshold line built from quota and credit, and a used stamp.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.CenterCouponListInfo;

import java.util.List;

public class CenterCouponListAdapter extends QuickAdapter<CenterCouponListInfo>{

	public CenterCouponListAdapter(Context context, List<CenterCouponListInfo> data) 
	{
		// Every row uses the activity_center_coupon_adapter layout, and convert fills it for one
		// record at a time.
		super(context, R.layout.activity_center_coupon_adapter, data);
	}

	@Override
	public void convert(ViewHolder helper, CenterCouponListInfo item, int position) 
	{
		TextView credit = helper.getView(R.id.coupon_adapter_credit);
		TextView value = helper.getView(R.id.coupon_list_value);
		TextView begin_time = helper.getView(R.id.coupon_adapter_begin_time);
		TextView end_time = helper.getView(R.id.coupon_adapter_end_time);
		TextView sn = helper.getView(R.id.coupon_adapter_sn);
		ImageView flag = helper.getView(R.id.coupon_flag);
		// A null or empty credit hides the value line but keeps its space; with credit present and
		// no quota, the value text is cleared.
		if(item.getCredit() == null || "".equals(item.getCredit())){
			value.setVisibility(View.INVISIBLE);
		}else{
			value.setVisibility(View.VISIBLE);
			if(item.getQuota() == null || "".equals(item.getQuota())){
				value.setText("");
			}else{
			// With quota "100" and credit "20", the line reads 全场满100减20.
			value.setText("全场满" + item.getQuota() + "减" + item.getCredit());
			}
		}
		// Only a consume value of exactly "N" hides the stamp; any other value, including null,
		// shows it with the coupon_flag_used background.
		if("N".equals(item.getConsume())){
			flag.setVisibility(View.GONE);
		}else{
			flag.setVisibility(View.VISIBLE);
			UIHelper.setBackDrawableAPI(mContext, flag, R.drawable.coupon_flag_used);
		}
		// The credit text is set even when empty, because the blank check above only governs the
		// value line.
		credit.setText(item.getCredit());
		begin_time.setText(item.getBegin_time());
		end_time.setText(item.getEnd_time());
		sn.setText("编号" + item.getSn());
	}
}
