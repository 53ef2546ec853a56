/*
 * Collects a new delivery address, checks it, and posts it to "tehui/addAddress" with the session
 * id held by CenterFragment.info. The address has a name, phone, street and postcode, plus a
 * province, city and district whose rows open AddressModule pickers. inputCheck must run first,
 * because it fills the fields that the background task later sends. On a "000" reply, a
 * TehuiPostOtherAddressInfo is built from the submitted values plus the returned address_id and
 * placed under "address_bean" in the result intent, and the activity finishes. Any other reply
 * shows the server's notice.
 */
package com.work.beauty;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.AddressModule;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.bean.SelectionInfo;
import com.work.beauty.bean.TehuiPostOtherAddressInfo;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货人信息
 * 
 */
public class HuiAddAddressActivity extends BaseSimpleActivtiy implements
		View.OnClickListener {
	/**
	 * The activity itself, set in infalteView and used as the toast context.
	 */
	private Context context;
	private AddressModule address;
	private EditText edName, edTel, edStreet, edCode;
	private LinearLayout llProvince, llCity, llDistrict;
	private TextView tvProvince, tvCity, tvDistrict, tvUse;
	private CheckBox cbDefault;
	private SelectionInfo selection;
	private String notice = null;
	private String state = null;
	private String name, tel, street, code, province, city, district;
	private String address_id = null;
	private String default_android;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_bindaddaddress);
		context = this;

		// AddressModule is initialised with its own new SelectionInfo, separate from the selection
		// field, whose empty values only seed the initial labels.
		address = new AddressModule(this);
		address.init(new SelectionInfo());
		selection = new SelectionInfo();
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tvTitle)).setText("新增收货人信息");
		edName = (EditText) findViewById(R.id.edName);
		edTel = (EditText) findViewById(R.id.edTel);

		llProvince = (LinearLayout) findViewById(R.id.llProvince);
		llCity = (LinearLayout) findViewById(R.id.llCity);
		llDistrict = (LinearLayout) findViewById(R.id.llDistrict);

		tvProvince = (TextView) findViewById(R.id.tvProvince);
		tvCity = (TextView) findViewById(R.id.tvCity);
		tvDistrict = (TextView) findViewById(R.id.tvDistrict);

		edStreet = (EditText) findViewById(R.id.edStreet);
		edCode = (EditText) findViewById(R.id.edCode);

		cbDefault = (CheckBox) findViewById(R.id.cbDefault);

		tvUse = (TextView) findViewById(R.id.tvUse);

	}

	/**
	 * Each init registers the row's click and shows the label from selection, or an empty string
	 * when the value is null.
	 */
	@Override
	protected void processLogic() {
		init_id_llProvince();
		init_id_llCity();
		init_id_llDistrict();
	}

	private void init_id_llProvince() {
		llProvince.setOnClickListener(this);
		tvProvince.setText(selection.getProvince() == null ? "" : selection
				.getProvince());
	}

	private void init_id_llCity() {
		llCity.setOnClickListener(this);
		tvCity.setText(selection.getCity() == null ? "" : selection.getCity());
	}

	private void init_id_llDistrict() {
		llDistrict.setOnClickListener(this);
		tvDistrict.setText(selection.getDistrict() == null ? "" : selection
				.getDistrict());
	}

	@Override
	protected void setListener() {
		tvUse.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llProvince:
			address.showProvince();
			break;
		case R.id.llCity:
			address.showCity();
			break;
		case R.id.llDistrict:
			address.showDistrict();
			break;
		case R.id.tvUse:
			handlerPostData();
			break;
		}

	}

	private void handlerPostData() {
		boolean isInputOK = inputCheck();
		if (isInputOK == true) {
			handlerDataToService();
		}
	}

	private void handlerDataToService() {
		new CenterAddAddressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private boolean inputCheck() {
		boolean isCheckSucess = false;
		name = edName.getText().toString().trim();
		tel = edTel.getText().toString().trim();
		street = edStreet.getText().toString().trim();
		code = edCode.getText().toString().trim();
		// Province, city and district are taken from the label text, so an unset label fails the
		// emptiness checks below.
		province = tvProvince.getText().toString().trim();
		city = tvCity.getText().toString().trim();
		district = tvDistrict.getText().toString().trim();

		if (TextUtils.isEmpty(name)) {
			ToastUtil.showCustomeToast(context, "请输入姓名");
		} else if (TextUtils.isEmpty(tel)) {
			ToastUtil.showCustomeToast(context, "请输入电话");
		} else if (StringUtil.isNumberOK(tel) == false || StringUtil.isNumberNot11(tel)) {
			ToastUtil.showCustomeToast(context, "手机号码必须为11位全数字");
		} else if (TextUtils.isEmpty(street)) {
			ToastUtil.showCustomeToast(context, "请输入详细地址");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showCustomeToast(context, "请输入邮编");
		} else if (TextUtils.isEmpty(province)) {
			ToastUtil.showCustomeToast(context, "请输入省份");
		} else if (TextUtils.isEmpty(city)) {
			ToastUtil.showCustomeToast(context, "请输入城市");
		} else if (TextUtils.isEmpty(district)) {
			ToastUtil.showCustomeToast(context, "请输入地区");
		} else {
			isCheckSucess = true;
		}

		return isCheckSucess;
	}

	public class CenterAddAddressTask extends
			AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(Void... parames) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The session id comes from the static CenterFragment.info, which must already be set
			// when the task runs.
			params.put("sessionid", CenterFragment.info.getSessionid());
			params.put("province", province);
			params.put("area", district);
			params.put("city", city);
			params.put("street", street);
			params.put("name", name);
			params.put("zipcode", code);
			params.put("mobile", tel);
			// default_android records the same Y/N flag sent as "default", so the returned bean
			// matches what was stored.
			if (cbDefault.isChecked() == true) {
				params.put("default", "Y");
				default_android = "Y";
			} else {
				default_android = "N";
				params.put("default", "N");
			}
			String json = new NetConnect().new_post("tehui/addAddress", params);
			// state and notice are read with getString; on a JSONException the error is only
			// logged and the current state field is returned.
			try {
				JSONObject minetJson = new JSONObject(json);
				state = minetJson.getString("state");
				notice = minetJson.getString("notice");

				if (minetJson.has("address_id")) {
					address_id = minetJson.getString("address_id");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return state;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			String state = null;
			state = (String) obj;
			// The caller receives result code 0 and finds the new address as a Serializable under
			// "address_bean", using the values captured by inputCheck.
			if ("000".equals(state)) { // 成功
				final Intent intent = new Intent();
				TehuiPostOtherAddressInfo newBean = new TehuiPostOtherAddressInfo();
				newBean.setId(address_id);
				newBean.setProvince(province);
				newBean.setName(name);
				newBean.setCity(city);
				newBean.setArea(district);
				newBean.setStreet(street);
				newBean.setDefault_android(default_android);
				newBean.setZipcode(code);
				newBean.setMobile(tel);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("address_bean", newBean);
				intent.putExtras(mBundle);
				HuiAddAddressActivity.this.setResult(0, intent);
				HuiAddAddressActivity.this.finish();

			} else {
				// Any other state, including null, shows notice as the toast text.
				ToastUtil.showCustomeToast(context, notice);
			}

		}

	}

}
