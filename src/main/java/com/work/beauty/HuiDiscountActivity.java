/*
 * Lets the user enter a voucher number, checks it with the server, and returns the voucher's id
 * and credit to the calling screen. A tap on the use button checks that the field is not empty,
 * then runs a task on the thread-pool executor that posts the voucher and parses the reply. The
 * task returns a DiscountInfo when the state is "000", the server's notice string for any other
 * state, or null when parsing throws JSONException. onPostExecute picks its reaction by the type
 * of that value.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.bean.DiscountInfo;
import com.work.beauty.net.NetConnect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用代金券
 */
public class HuiDiscountActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	private EditText edDiscount;
	private TextView tvUse;
	/**
	 * Set by inputCheck on the UI thread and read by the task's background step.
	 */
	private String discount;
	/**
	 * Written on the worker thread while the reply is parsed.
	 */
	private String state;
	private String notice;
	private DiscountInfo info;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_hui_discount);
	}

	@Override
	protected void findViewById() {
		edDiscount = (EditText) findViewById(R.id.edDiscount);
		tvUse = (TextView) findViewById(R.id.tvUse);
	}

	@Override
	protected void processLogic() {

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
		case R.id.tvUse:
			handlerPostData();
			break;
		default:
			break;
		}
	}

	/**
	 * 处理验证及提交
	 */
	private void handlerPostData() {
		if (inputCheck()) {
			postDataToService();
		}
	}

	/**
	 * 提交数据到服务器
	 */
	private void postDataToService() {
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting in
		// the default serial queue.
		new PostDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 输入内容校验
	 */
	private boolean inputCheck() {
		discount = edDiscount.getText().toString().trim();
		if (TextUtils.isEmpty(discount)) {
			// The literal 1 is the value of Toast.LENGTH_LONG.
			Toast.makeText(context, "请输入您收到的代金劵号码", 1).show();
			return false;
		}
		return true;
	}

	public class PostDataTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... params) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("voucher", discount);
			String data = new NetConnect().new_post("tehui/voucher", map);
			try {
				// A body that is not JSON, or a missing state or notice key, throws JSONException
				// and falls through to return null.
				JSONObject json = new JSONObject(data);
				state = json.getString("state");
				notice = json.getString("notice");
				if ("000".equals(state)) {
					// Only when the state is "000" is the data field parsed with fastjson into a
					// DiscountInfo.
					info = JSON.parseObject(json.getString("data"), DiscountInfo.class);
					return info;
				} else {
					return notice;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			if (obj instanceof DiscountInfo) {
				DiscountInfo bean = (DiscountInfo) obj;
				Intent intent=new Intent();
				intent.putExtra("card_id", bean.getId());
				intent.putExtra("discount", bean.getCredit());
				// Result code 0, the value of Activity.RESULT_CANCELED, carries the card_id and
				// discount extras back.
				setResult(0, intent);
				finish();
			} else if (obj instanceof String) {
				String message=(String) obj;
				Toast.makeText(context, message, 1).show();
			} else if (obj == null) {
				Toast.makeText(context, "数据请求错误", 1).show();
			}
		}
	}
}
