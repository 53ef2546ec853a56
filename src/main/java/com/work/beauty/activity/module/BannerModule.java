/*
 * Routes a tapped banner to its target screen. The subtype string is checked first: "3" and "4"
 * open the two topic screens through MyIntentHelper, and "2" opens the flash-sale detail.
 * Otherwise, the first id that parses to a positive number, checked in the order spcid, tehuiid,
 * flashid, picks the post, discount or flash-sale screen. If no id is positive, a generic banner
 * page opens with the id and title.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.Intent;

import com.work.beauty.BannerActivity;
import com.work.beauty.HuiProdcutDetailActivity;
import com.work.beauty.HuiShangouDetailActvity;
import com.work.beauty.MiDetailActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;

public class BannerModule {

	private Activity activity;

	public BannerModule(Activity activity) {
		this.activity = activity;
	}

	public void show(String id, String title, String spcid, String tehuiid,
			String flashid, String subtype, String event_id) {
		// The short form passes canOperation as true. Only the subtype 3 and 4 topic screens
		// receive that flag.
		show(id, title, spcid, tehuiid, flashid, subtype, event_id, true);
	}

	public void show(String id, String title, String spcid, String tehuiid,
			String flashid, String subtype, String event_id,
			boolean canOperation) {
		// A null, blank or non-numeric id parses to 0 and never wins a branch. For example, spcid
		// "abc" with tehuiid "12" opens the discount screen.
		int sp = 0;
		try {
			sp = Integer.valueOf(spcid);
		} catch (Exception e) {
		}
		int tehui = 0;
		try {
			tehui = Integer.valueOf(tehuiid);
		} catch (Exception e) {
		}
		int flash = 0;
		try {
			flash = Integer.valueOf(flashid);
		} catch (Exception e) {
		}

		if ("3".equals(subtype)) {
			MyIntentHelper.intentToBannerTopicSignActivity(activity, event_id,
					title, canOperation);
		} else if ("4".equals(subtype)) {
			MyIntentHelper.intentToBannerTopicSpecialActivity(activity,
					event_id, title, canOperation);
		} else if ("2".equals(subtype)) {
			// Passes flashid unparsed, because the subtype decides this case before any parsed id
			// is looked at.
			MyIntentHelper.intentToHuiShangouDetailActivity(activity, flashid);
		} else if (sp > 0) {
			Intent intent = new Intent(activity, MiDetailActivity.class);
			intent.putExtra("weibo_id", spcid);
			activity.startActivity(intent);

			// Each directly started activity gets the same slide-in transition. The MyIntentHelper
			// branches set none here.
			activity.overridePendingTransition(R.anim.in_to_right,
					R.anim.out_to_left);
		} else if (tehui > 0) {
			Intent intent = new Intent(activity,
					HuiProdcutDetailActivity.class);
			intent.putExtra("hui", tehuiid);
			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.in_to_right,
					R.anim.out_to_left);
		} else if (flash > 0) {
			Intent intent = new Intent(activity,
					HuiShangouDetailActvity.class);
			intent.putExtra("s_id", flashid);
			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.in_to_right,
					R.anim.out_to_left);
		} else {
			Intent intent = new Intent(activity, BannerActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("title", title);
			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.in_to_right,
					R.anim.out_to_left);
		}
	}

}
