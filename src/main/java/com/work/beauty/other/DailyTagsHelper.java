package com.work.beauty.other;

import android.app.Activity;
import android.view.MotionEvent;

import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.widget.PointHorizontalImageView;

/**
 * Tags shown on a diary picture.
 */
public class DailyTagsHelper {

	/**
	 * Opens what a tag names: the item (also for the price) through TagGo, the institution or
	 * the doctor page. Touches elsewhere are not consumed.
	 */
	public static class OnTouchTagListener implements PointHorizontalImageView.OnOtherAreaTouchListener {
		private Activity activity;
		private String item;
		private String other;
		private String event_id;
		private String yiyuan;
		private String doctor;

		public OnTouchTagListener(Activity activity, String item, String other, String event_id,
				String yiyuan, String doctor) {
			this.activity = activity;
			this.item = item;
			this.other = other;
			this.event_id = event_id;
			this.yiyuan = yiyuan;
			this.doctor = doctor;
		}

		@Override
		public boolean onAreaTouch(MotionEvent event) {
			// Returning false leaves touches outside a tag to the image view's own handling.
			return false;
		}

		@Override
		public void onItemTouch() {
			TagGo.go(activity, item, other, event_id, true);
		}

		@Override
		public void onPriceTouch() {
			TagGo.go(activity, item, other, event_id, true);
		}

		@Override
		public void onDoctorTouch() {
			// doctor and yiyuan are passed on as given, null included.
			MyIntentHelper.intentToMiDocDetailActivity(activity, doctor);
		}

		@Override
		public void onInsTouch() {
			MyIntentHelper.intentToMiInsDetailActivity(activity, yiyuan);
		}
	}
}
