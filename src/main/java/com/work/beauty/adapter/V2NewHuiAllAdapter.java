/*
 * Binds each NewHuiListInfo to one row of the v2_fragment_newhui_all_adapter layout. It fills the
 * image, title, mechanism, prices and sold count, then decides from the delivery and deposit
 * strings which of the deposit label and the pay-at-hospital label to show.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.NewHuiListInfo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class V2NewHuiAllAdapter extends QuickAdapter<NewHuiListInfo> {

	public V2NewHuiAllAdapter(Context context, List<NewHuiListInfo> data) {
		super(context, R.layout.v2_fragment_newhui_all_adapter, data);
	}

	@Override
	public void convert(ViewHolder helper, NewHuiListInfo item, int position) {
		ImageView ivHuiAdapterImage = helper.getView(R.id.ivHuiAdapterImage);
		TextView ivHuiAdapterTitle = helper.getView(R.id.ivHuiAdapterTitle);
		TextView ivHuiAdapterMes = helper.getView(R.id.ivHuiAdapterMes);
		TextView ivHuiAdapterTMPrice = helper.getView(R.id.ivHuiAdapterTMPrice);
		TextView ivHuiAdapterDepositShow = helper.getView(R.id.ivHuiAdapterDepositShow);
		TextView ivHuiAdapterMKPrice = helper.getView(R.id.ivHuiAdapterMKPrice);
		TextView ivHuiAdapterSellnum = helper.getView(R.id.ivHuiAdapterSellnum);
		TextView tvHdetailFull = helper.getView(R.id.tvHdetailFull);
		FinalBitmap.create(mContext).display(ivHuiAdapterImage, item.getImage());
		ivHuiAdapterTitle.setText(item.getTitle());
		ivHuiAdapterMes.setText(item.getMechanism());
		ivHuiAdapterTMPrice.setText("¥" + item.getTeam_price());
		ivHuiAdapterMKPrice.setText("医院价：¥" + item.getMarket_price());
		ivHuiAdapterSellnum.setText("已售" + item.getNow_number());
		
		 // The deposit label is hidden when delivery is "express" or the deposit is exactly the
		 // string "0.00". The test is string equality, so a deposit of "0" or "0.0" still shows
		 // the label.
		 if ("express".equals(item.getDelivery()) || "0.00".equals(item.getDeposit())) {
			ivHuiAdapterDepositShow.setVisibility(View.GONE);
		} else {
			ivHuiAdapterDepositShow.setVisibility(View.VISIBLE);
		}
		// For express items this overwrites the hospital-price text set above with an
		// original-price prefix, so it must run after that default text.
		if ("express".equals(item.getDelivery())){
			ivHuiAdapterMKPrice.setText("原价：¥"+item.getMarket_price());
		}
		
		 // The pay-at-hospital label can only show for "coupon" delivery with a deposit other than
		 // "0.00". For example, delivery "express" with deposit "50.00" hides it.
		 if ("0.00".equals(item.getDeposit()) || !"coupon".equals(item.getDelivery())) {
			 tvHdetailFull.setVisibility(View.GONE);
		 } else {
			 // With a null reserve price the label is hidden.
			 if (item.getReser_price() !=null){
				 tvHdetailFull.setVisibility(View.VISIBLE);
				 tvHdetailFull.setText("到院付  ¥"+item.getReser_price());
			 } else {
				 tvHdetailFull.setVisibility(View.GONE);
			 }
		 }

		// The strike-through is applied on every bind, whichever prefix the market-price text
		// ended up with.
		ivHuiAdapterMKPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
	}
}
