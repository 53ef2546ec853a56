/*
 * Renders each coupon of one order as a row with its id and a status line, and serves as the
 * nested list inside V2OrderNotUseAdapter. The coupon's state code picks the label, which
 * timestamp appears beside it, and the text colours. State "1" is the active case with the darker
 * colour. States "2" to "5" share a lighter colour and run UIHelper.setTextViewFlag on the id.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.V2OrderCoupon;

import java.util.List;

public class V2OrderNotUseCouponListAdapter extends QuickAdapter<V2OrderCoupon> {


    public V2OrderNotUseCouponListAdapter(Context context, List<V2OrderCoupon> data) {
        super(context, R.layout.v2_fragment_order_notuse_couponlist,data);
    }

    @Override
    public void convert(ViewHolder vh, V2OrderCoupon item,int position) {
        TextView tvCouponNumber = (TextView) vh.getView(R.id.tvCouponNumber);
        TextView tvExpText = (TextView) vh.getView(R.id.tvExpText);
        TextView tvExpData = (TextView) vh.getView(R.id.tvExpData);

        tvCouponNumber.setText(item.getId());

        // The constant is on the left of each equals, so a null state matches no branch. A null or
        // unknown state leaves all three views exactly as the last coupon bound to this reused row
        // set them.
        String state = item.getState();
        if("1".equals(state)){
            tvExpText.setText("有效期");
            tvExpData.setVisibility(View.VISIBLE);
            tvExpData.setText(item.getExpire_time());


            tvCouponNumber.setTextColor(Color.parseColor("#4F4F4F"));
            tvExpText.setTextColor(Color.parseColor("#4F4F4F"));
            tvExpData.setTextColor(Color.parseColor("#4F4F4F"));
            // Clearing all paint flags undoes whatever setTextViewFlag applied when this reused
            // view last showed a coupon in states 2 to 5.
            tvCouponNumber.getPaint().setFlags(0);
        }else if("2".equals(state)){
            tvExpText.setText("已使用");
            tvExpData.setText(item.getConsume_time());
            tvExpData.setVisibility(View.VISIBLE);

            tvCouponNumber.setTextColor(Color.parseColor("#ACACAC"));
            tvExpText.setTextColor(Color.parseColor("#ACACAC"));
            tvExpData.setTextColor(Color.parseColor("#ACACAC"));
            UIHelper.setTextViewFlag(tvCouponNumber);
        }else if("3".equals(state)){
            tvExpText.setText("退款中");
            // A refund in progress has no timestamp, so the date view is hidden and its colour is
            // left unset.
            tvExpData.setVisibility(View.GONE);

            tvCouponNumber.setTextColor(Color.parseColor("#ACACAC"));
            tvExpText.setTextColor(Color.parseColor("#ACACAC"));
            UIHelper.setTextViewFlag(tvCouponNumber);
        }else if("4".equals(state)){
            tvExpText.setText("已过期");
            // An expired coupon shows the same expiry field as state 1, under a different label.
            tvExpData.setText(item.getExpire_time());
            tvExpData.setVisibility(View.VISIBLE);

            tvCouponNumber.setTextColor(Color.parseColor("#ACACAC"));
            tvExpText.setTextColor(Color.parseColor("#ACACAC"));
            tvExpData.setTextColor(Color.parseColor("#ACACAC"));
            UIHelper.setTextViewFlag(tvCouponNumber);
        }else if("5".equals(state)){
            tvExpText.setText("已退款");
            // The refund time takes the place of the expiry time here.
            tvExpData.setText(item.getRefund_time());
            tvExpData.setVisibility(View.VISIBLE);

            tvCouponNumber.setTextColor(Color.parseColor("#ACACAC"));
            tvExpText.setTextColor(Color.parseColor("#ACACAC"));
            tvExpData.setTextColor(Color.parseColor("#ACACAC"));
            UIHelper.setTextViewFlag(tvCouponNumber);
        }

    }
}
