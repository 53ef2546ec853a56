/*
 * Drives a wheel picker panel for choosing a city within a province. show reloads the cities for
 * the given province from the local database, refreshes the wheel and reveals the panel. OK hides
 * the panel and reports the item at the wheel's current index to the listener; Cancel only hides
 * it. The wheel's adapter wraps this same cities list, so its contents are replaced in place
 * rather than swapped for a new list.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.adapter.StringWheelAdapter;
import com.work.beauty.db.MySQLite;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.WheelListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的市选择器
 */
public class CityModule implements View.OnClickListener {

	private Activity activity;
	private View parentView;

	private List<String> cities = new ArrayList<String>();

	private WheelListView wh;

	private OnCityModuleListener listener;

	public CityModule(Activity activity) {
		this.activity = activity;
		parentView = this.activity.findViewById(R.id.city);
	}

	public void init(OnCityModuleListener listener) {
		this.listener = listener;

		parentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes every touch on the open panel so that taps never reach the views behind
				// it.
				return true;
			}
		});

		init_id_tvWheelCancel();
		init_id_tvWheelOK();

		// Only the wh1 wheel is used, so the ll1 container is hidden.
		parentView.findViewById(R.id.ll1).setVisibility(View.GONE);
		wh = (WheelListView) parentView.findViewById(R.id.wh1);
		wh.setTextSizeFromSp(14);
		wh.setAdapter(new StringWheelAdapter(cities));
	}

	private void init_id_tvWheelCancel() {
		parentView.findViewById(R.id.tvWheelCancel).setOnClickListener(this);
	}

	private void init_id_tvWheelOK() {
		parentView.findViewById(R.id.tvWheelOK).setOnClickListener(this);
	}

	public void show(String province) {
		// A null or whitespace-only province shows a toast and leaves the panel closed.
		if (province == null || "".equals(province.trim())) {
			ToastUtil.showCustomeToast(activity, "请先选好所在省");
		} else {
			cities.clear();
			cities.addAll(MySQLite.getInstance(activity).getCityByProvince(
					province));
			wh.reshow();

			parentView.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		parentView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvWheelOK) {
			hide();

			if (listener != null) {
				// Relies on the wheel's index being within cities. If the province returned no
				// cities, get would throw here.
				listener.onCitySelected(cities.get(wh.getCurrentItem()));
			}
		} else if (v.getId() == R.id.tvWheelCancel) {
			hide();
		}
	}

	public interface OnCityModuleListener {
		public void onCitySelected(String result);
	}

}
