/*
 * Coordinates three cascading pickers for province, city and district, each created on the same
 * activity and reporting back through its listener interface. Picking a level writes it to that
 * level's text view and to the shared SelectionInfo, then clears every level below it, so a stale
 * city or district never survives a change higher up. The city and district pickers are fed from
 * whatever text the parent level's view currently shows. init must run before any show method,
 * because the pickers are created there.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.bean.SelectionInfo;

/**
 * 自定义的地址选择器
 */
public class AddressModule implements
		ProvinceModule.OnProvinceModuleListener,
		CityModule.OnCityModuleListener,
		DistrictModule.OnDistrictModuleListener {

	private Activity activity;

	private SelectionInfo selection;

	private ProvinceModule province;

	private CityModule city;

	private DistrictModule district;

	public AddressModule(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the caller's SelectionInfo by reference, so the selection callbacks below update the
	 * caller's object directly.
	 */
	public void init(SelectionInfo selection) {
		this.selection = selection;

		province = new ProvinceModule(activity);
		province.init(this);
		city = new CityModule(activity);
		city.init(this);
		district = new DistrictModule(activity);
		district.init(this);
	}

	public void showProvince() {
		province.show();
	}

	public void showCity() {
		TextView tv = (TextView) activity.findViewById(R.id.tvProvince);
		city.show(tv.getText().toString());
	}

	public void showDistrict() {
		TextView tv = (TextView) activity.findViewById(R.id.tvCity);
		district.show(tv.getText().toString());
	}

	@Override
	public void onProvinceSelected(String result) {
		TextView tv = (TextView) activity.findViewById(R.id.tvProvince);
		tv.setText(result);
		selection.setProvince(result);

		tv = (TextView) activity.findViewById(R.id.tvCity);
		tv.setText("");
		selection.setCity(null);

		tv = (TextView) activity.findViewById(R.id.tvDistrict);
		tv.setText("");
		selection.setDistrict(null);
	}

	@Override
	public void onCitySelected(String result) {
		TextView tv = (TextView) activity.findViewById(R.id.tvCity);
		tv.setText(result);
		selection.setCity(result);

		tv = (TextView) activity.findViewById(R.id.tvDistrict);
		tv.setText("");
		selection.setDistrict(null);
	}

	@Override
	public void onDistrictSelected(String result) {
		TextView tv = (TextView) activity.findViewById(R.id.tvDistrict);
		tv.setText(result);
		selection.setDistrict(result);
	}

}
