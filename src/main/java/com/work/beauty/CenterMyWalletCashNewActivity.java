/*
 * Collects a name, phone, date and amount from four fields, plus an optional picked image, and
 * uploads them as a new spending record. Tapping the image opens a picker, and the picked file's
 * path is stored in path and previewed. Tapping post runs inputCheck, which copies the trimmed
 * field text into name, tel, data and cash, and then starts CenterAddAttentionTask, which reads
 * those fields on a pool thread. The task sends a multipart request to "fanli/upload_process" and
 * shows a dialog whose OK button closes the activity only when the response state is "000".
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.fragment.chat.imagelib.ChatImageConfig;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterMyWalletCashNewActivity extends BaseSimpleActivtiy implements
		View.OnClickListener {

	private EditText edName, edTel, edDate, edCash;

	/**
	 * Written by inputCheck on the UI thread just before the upload task starts, and read by
	 * doInBackground, so the task always sees the values that passed the check.
	 */
	private String name, tel, data, cash;

	private ImageView ivPic;

	/**
	 * Starts empty, which means no image is sent; onActivityResult replaces it with the picked
	 * file's path.
	 */
	private String path = "";

	private TextView tvPost;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_mywallet_cashnew);
	}

	@Override
	protected void findViewById() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("添加新消费");
		tvTitle.setTextColor(Color.parseColor("#68AC49"));

		edName = (EditText) findViewById(R.id.edName);
		edTel = (EditText) findViewById(R.id.edTel);
		edDate = (EditText) findViewById(R.id.edDate);
		edCash = (EditText) findViewById(R.id.edCash);
		ivPic = (ImageView) findViewById(R.id.ivPic);
		tvPost = (TextView) findViewById(R.id.tvPost);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		tvPost.setOnClickListener(this);
		ivPic.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			if (inputCheck()) {
				handlerDataToService();
			}
			break;
		case R.id.ivPic:
			handlerImagePath();
			break;
		}
	}

	private void handlerImagePath() {
		Intent intent = new Intent(context, PicSelectActivity.class);
		// Asks the picker for a single image.
		intent.putExtra(ChatImageConfig.select_count_num, 1);
		// The same request code is matched in onActivityResult; if only one of them changes, the
		// picked image is ignored.
		startActivityForResult(intent, 291);
	}

	private void handlerDataToService() {
		// Runs on the shared thread pool instead of the default serial executor, so the upload
		// does not wait behind other AsyncTasks.
		new CenterAddAttentionTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	public class CenterAddAttentionTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Void... arg0) {

			NetConnect connect = new NetConnect();
			Map<String, Object> map = new HashMap<String, Object>();
			// Takes the session from the static user info held by CenterFragment, so that info
			// must be set before this screen posts.
			map.put("sessionid", CenterFragment.info.getSessionid());
			map.put("user_name", name);
			map.put("mobile", tel);
			map.put("consum_time", data);
			map.put("amount", cash);
			// The remark is sent as null; HashMap accepts null values.
			map.put("remark", null);
			// The image part is added only after a picture has been picked; otherwise the request
			// carries text fields only.
			if (!"".equals(path) && path != null) {
				map.put("image", new File(path));
			}
			String jsonString = connect.new_upload(
					"fanli/upload_process", map);

			System.out.println("jsonString:" + jsonString);
			String state = "";
			try {
				JSONObject jo = new JSONObject(jsonString);
				// If parsing fails or the key is missing, the exception is printed and state stays
				// "", which onPostExecute shows as a failure.
				state = jo.getString("state");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return state;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// doInBackground always returns a String, so this cast holds.
			String state = (String) result;

			if ("000".equals(state)) {
				UIHelper.getCustomEffectDialogOneButton(
						CenterMyWalletCashNewActivity.this, "提示",
						"您的新消费凭证提交成功，审核后，我们将您的消费返现到您的现有账户中，请注意查收！",
						true, new UIHelper.InterfaceAlertOK() {

							@Override
							public void doStringAfterOK() {
								finish();
							}
						});
			} else {
				UIHelper.getCustomEffectDialogOneButton(
						CenterMyWalletCashNewActivity.this, "提示", "发送失败",
						false, null);
			}
		}
	}

	/**
	 * Checks the fields in the order name, phone, date, amount, and toasts only the first empty
	 * one. Whitespace-only input counts as empty because of trim; for example, a name of "  " with
	 * an empty phone shows only the name prompt.
	 */
	private boolean inputCheck() {
		boolean finished = false;
		name = edName.getText().toString().trim();
		tel = edTel.getText().toString().trim();
		data = edDate.getText().toString().trim();
		cash = edCash.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showCustomeToast(context, "请输入姓名");
		} else if (TextUtils.isEmpty(tel)) {
			ToastUtil.showCustomeToast(context, "请输入号码");
		} else if (TextUtils.isEmpty(data)) {
			ToastUtil.showCustomeToast(context, "请输入消费日期");
		} else if (TextUtils.isEmpty(cash)) {
			ToastUtil.showCustomeToast(context, "请输入消费金额");
		} else {
			finished = true;
		}
		return finished;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves path and the preview unchanged.
		if (requestCode == 291
				&& resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<ImageBean> images = (List<ImageBean>) data
					.getSerializableExtra("images");
			// Each returned image overwrites path, so if several come back, the last one is
			// previewed and uploaded.
			for (ImageBean imageBean : images) {
				path = imageBean.path;
				UIHelper.getImageForChatFile(path, ivPic, true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
