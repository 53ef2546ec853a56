/*
 * Binds visitor records to rows of a QuickAdapter list: convert passes each row's ViewHolder and
 * item to getInitView. getInitView looks up the row's child views, sets the user name, and loads
 * or clears the avatar from the thumb. It also makes the detail area pass the item's uid to
 * IntentHelper.ActivityGoToCenterInfo when tapped.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.V2CenterVistorInfo;
import com.work.beauty.other.IntentHelper;

import java.util.List;

/**
 * 访客列表Adapter
 */
public class V2CenterVistorInfoAdapter extends QuickAdapter<V2CenterVistorInfo> {

	public V2CenterVistorInfoAdapter(Context context, List<V2CenterVistorInfo> infos) {
		// Every row uses the activity_center_vistor_list_temp layout, whose ids getInitView looks
		// up.
		super(context, R.layout.activity_center_vistor_list_temp, infos);
	}

	@Override
	public void convert(ViewHolder vh, final V2CenterVistorInfo item, int position) {
		
		getInitView(vh, item);
	}

	
	/**
	 * Row views are kept in adapter fields, so they point at whichever row was bound last and are
	 * valid only within the current getInitView call.
	 */
	ImageView vistor_headview;
	TextView vistor_name;
	TextView vistor_age;
	TextView vistor_city;
	ImageView vistor_sex;
	ImageView vistor_lv;
	LinearLayout vistor_goto_detail;
	private void getInitView(ViewHolder vh, final V2CenterVistorInfo item) {
		vistor_goto_detail = (LinearLayout) vh.getView(R.id.vistor_goto_detail);
		vistor_headview = (ImageView) vh.getView(R.id.vistor_headview);
		vistor_lv = (ImageView) vh.getView(R.id.vistor_lv);
		vistor_sex = (ImageView) vh.getView(R.id.vistor_sex);
		vistor_name = (TextView) vh.getView(R.id.vistor_name);
		vistor_city = (TextView) vh.getView(R.id.vistor_city);
		vistor_age = (TextView) vh.getView(R.id.vistor_age);
		
		vistor_name.setText(item.getUsername());
		
		String age = item.getAge();
		QuickUtils.log.i("年龄:--->" + age);
		
		// An empty thumb string skips the image load and clears the picture left from the
		// previous item.
		if (!"".equals(item.getThumb())) {
			UIHelper.getImageFromServiceByImageLoader(item.getThumb(),vistor_headview);
		} else {
			vistor_headview.setImageDrawable(null);
		}
		
		// The listener is replaced on every bind, so a reused row always acts on the item it
		// currently shows.
		vistor_goto_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast needs an Activity as the adapter context; any exception from it or from
				// the navigation call is caught and printed, so the tap then does nothing.
				try {
					IntentHelper.ActivityGoToCenterInfo(((Activity) mContext),item.getUid());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
