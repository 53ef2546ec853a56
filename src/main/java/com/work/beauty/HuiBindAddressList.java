/*
 * Shows the user's saved delivery addresses fetched from the server and hands one back to the
 * calling screen as intent extras. The base activity's hooks inflate the layout and read the
 * incoming address_id, bind the views, start the background load and attach the listeners. The
 * load task parses the response into listAddress, which item clicks and the back button later read
 * by index. Tapping a row returns that row. The back button returns the entry flagged default. A
 * new-address screen can be opened, and the list is reloaded when it returns data.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.work.beauty.adapter.HuiAddressListAdapter;
import com.work.beauty.base.BaseAnimHelp;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.TehuiPostOtherAddressInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定过的收货地址列表
 */
public class HuiBindAddressList extends BaseSimpleActivtiy implements AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;
	private LinearLayout tvNew;
	private TextView tvNone;
	private TextView tvTitle;
	private HuiAddressListAdapter adapter;
	/**
	 * Starts as an empty list, so the back handler's size() check has something to read before any
	 * load completes; a List result from the load task replaces it.
	 */
	private ArrayList<TehuiPostOtherAddressInfo> listAddress = new ArrayList<TehuiPostOtherAddressInfo>();
	private ServiceAPIInter apiInter;
	public String address_id;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_bindaddresslist);
		address_id = getIntent().getStringExtra("address_id");
		apiInter = new ServiceAPIInter(context);
	}

	@Override
	protected void findViewById() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("收货地址");
		listView = (ListView) findViewById(R.id.lv);
		tvNone = (TextView) findViewById(R.id.tvNone);
		tvNew = (LinearLayout) findViewById(R.id.tvNew);
	}

	@Override
	protected void processLogic() {
		// Runs the fetch off the UI thread; onActivityResult calls this again to refresh the list.
		new CommonTask().execute();
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
		tvNew.setOnClickListener(this);
		findViewById(R.id.llBack).setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	public class CommonTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			// Fetch and parse both run on the worker thread, and the parsed list is what reaches
			// onPostExecute.
			String jsonString = apiInter.APIBindAddressList();
			List<TehuiPostOtherAddressInfo> obj = apiInter.ParserBindAddressList(jsonString);
			return obj;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The add-new button is revealed with a bounce after every response, whatever its
			// content.
			tvNew.setVisibility(View.VISIBLE);
			BaseAnimHelp.startBounceInUpAnimFromBootom(tvNew);
			// A result that is not a List, including null, leaves the previous list and views
			// unchanged.
			if (result instanceof List) {
				// The cast assumes the parser hands back an ArrayList; any other List type would
				// throw ClassCastException here.
				listAddress = (ArrayList<TehuiPostOtherAddressInfo>) result;
				handlerUIData(listAddress);
			}
		}
	}

	/**
	 * A null or empty list shows the empty-state text and hides the list with INVISIBLE, which
	 * keeps its space; otherwise a fresh adapter is built on each call.
	 */
	private void handlerUIData(ArrayList<TehuiPostOtherAddressInfo> listAddress2) {
		if (listAddress2 == null || listAddress2.size() == 0) {
			tvNone.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		} else {
			tvNone.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter = new HuiAddressListAdapter(context, listAddress2);
			UIHelper.setListViewGoogleCardEffectAdapter(adapter, listView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes listAddress directly, which matches the rows because the adapter is
		// built from the same list.
		intent.putExtra("address_id", listAddress.get(position).getId());
		intent.putExtra("province", listAddress.get(position).getProvince());
		intent.putExtra("city", listAddress.get(position).getArea());
		intent.putExtra("area", listAddress.get(position).getCity());
		intent.putExtra("street", listAddress.get(position).getStreet());
		intent.putExtra("name", listAddress.get(position).getName());
		// RESULT_OK with the extras goes back to the caller, and finish() closes this screen.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBack:
			// On back, the default address (the entry whose getDefault_android() equals "Y") is
			// returned. If no entry is "Y", a toast is shown and the screen stays open.
			if (listAddress.size() > 0) {
				// The linear scan stops at the first entry flagged "Y"; any later "Y" entries are
				// never reached.
				for (int i = 0; i < listAddress.size(); i++) {
					if ("Y".equals(listAddress.get(i).getDefault_android())) {
						Intent intent = new Intent();
						intent.putExtra("address_id", listAddress.get(i).getId());
						intent.putExtra("province", listAddress.get(i).getProvince());
						intent.putExtra("city", listAddress.get(i).getArea());
						intent.putExtra("area", listAddress.get(i).getCity());
						intent.putExtra("street", listAddress.get(i).getStreet());
						intent.putExtra("name", listAddress.get(i).getName());
						setResult(RESULT_OK, intent);
						finish();
						overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
						return;
					}
				}
				// Reached only when the list is non-empty and no entry is flagged.
				ToastUtil.showCustomeToast("请点击并选择一个收货地址");
			} else {
				// With no addresses at all, back closes the screen without setting a result.
				finish();
				overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			}
			break;
		case R.id.tvNew:
			Intent intent = new Intent(context, HuiAddAddressActivity.class);
			// The add screen's result comes back through onActivityResult below.
			startActivityForResult(intent, Constant.Code_Hui_BindAddressList_requestCode);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent triggers a reload, whatever the request or result code; a null
		// intent skips the refresh.
		if (data != null) {
			processLogic();
		}
	}
}
