/*
 * Binds banner entries to a RecyclerAdapter whose rows each hold one picture. Every bind sizes the
 * picture to a square of MainHolderActivity.sBannerWidth, loads the picture, and wires up its
 * click. The entry marked as last hides a spacer view, and every other entry shows the spacer and
 * hands its ids to a BannerModule when tapped.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.work.beauty.MainHolderActivity;
import com.work.beauty.R;
import com.work.beauty.activity.module.BannerModule;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.MainBannerInfo;
import com.work.beauty.newer.RecyclerAdapter;
import com.work.beauty.newer.ViewHolder;

import java.util.List;

public class MiNewBannerAdapter extends RecyclerAdapter<MainBannerInfo> {
	private Activity activity;
	private ImageView iv;
	/**
	 * iv and params are overwritten on every bind, so they only reflect the row bound last.
	 */
	private ViewGroup.LayoutParams params;

	public MiNewBannerAdapter(Activity activity, List<MainBannerInfo> list) {
		super(list);
		this.activity = activity;
	}

	@Override
	protected int onCreateLayout(int viewType) {
		return R.layout.activity_mi_new_banner;
	}

	@Override
	protected void onBindViewHolder(ViewHolder holder, final MainBannerInfo item, int position) {
		iv = (ImageView) holder.getView(R.id.iv);
		params = iv.getLayoutParams();
		// Layout params are only reassigned when the width differs from sBannerWidth. Height is
		// given the same value, so the picture is always square.
		if (params.width != MainHolderActivity.sBannerWidth) {
			params.width = (int) MainHolderActivity.sBannerWidth;
			params.height = (int) MainHolderActivity.sBannerWidth;
			iv.setLayoutParams(params);
		}
		MyUIHelper.initImageView(activity, iv, item.getPicture());
		// The constant is compared first, so a null bannerlast falls to the regular branch.
		if ("最后".equals(item.getBannerlast())) {
			// last banner opens the events page
			MyUIHelper.hideViewGONE(holder.getView(R.id.space));
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyIntentHelper.intentToEventsActivity(activity);
				}
			});
		} else {
			// 普通banner
			MyUIHelper.showView(holder.getView(R.id.space));
			// The listener is replaced on every bind, so it always refers to the item bound now.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new BannerModule is created on each tap and given the entry's id, title,
					// spcid, tehuiid, flashid, subtype and event_id in that order.
					new BannerModule(activity).show(item.getId(), item.getTitle(), item.getSpcid(),
							item.getTehuiid(), item.getFlashid(), item.getSubtype(), item.getEvent_id());
				}
			});
		}
	}
}
