/*
 * Feedback form. The post button runs inputCheck and, when text is present, sends it through a
 * BaseHandler to the message endpoint with a fixed title and the user's name. getData turns the
 * JSON reply into a SimpleBean. processData then shows a thank-you dialog that closes the screen
 * on success, or the server's notice otherwise.
 */
package com.work.beauty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.BaseHandler;
import com.work.beauty.base.BaseSimpleActivtiy;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.SimpleBean;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CenterSettingFeedBackActivity extends BaseSimpleActivtiy implements View.OnClickListener {

	private TextView tvPost;
	private EditText edContent;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_center_setting_feedback);
	}

	@Override
	protected void findViewById() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvPost = (TextView) findViewById(R.id.tvPost);
		edContent = (EditText) findViewById(R.id.edContent);
		tvTitle.setText("用户反馈");
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		tvPost.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			handlerPost();
			break;
		}
	}

	private void handlerPost() {

		// Nothing is sent when the check fails; inputCheck has already shown its own toast.
		if (inputCheck()) {
			new BaseHandler(context, new BaseHandler.DataCallback<Object>() {
				private SimpleBean simpleBean = null;

				@Override
				public Object getData() {
					NetConnect connection = new NetConnect();
					Map<String, String> map = new HashMap<String, String>();
					map.put("title", "用户反馈");
					// The text is sent untrimmed, although inputCheck tested a trimmed copy.
					map.put("content", edContent.getText().toString());
					if (CenterFragment.info != null) {
						map.put("name", CenterFragment.info.getUsername());
					} else {
						// With no loaded user, the name is sent as an empty string rather than
						// left out.
						map.put("name", "");
					}
					String post = connection.new_post("info/leave/", map);
					try {
						JSONObject jsonObject = new JSONObject(post);
						String state = jsonObject.getString("state");
						String notice = jsonObject.getString("notice");
						simpleBean = new SimpleBean();
						simpleBean.setState(state);
						simpleBean.setNotice(notice);
					} catch (Exception e) {
						e.printStackTrace();
						// A bad reply or a missing key returns null instead of a half-filled bean.
						return null;
					}

					return simpleBean;
				}

				@Override
				public void processData(Object obj) {
					SimpleBean bean = (SimpleBean) obj;
					// Success is state "000"; the OK button of the thank-you dialog finishes the
					// activity.
					if ("000".equals(bean.getState())) {
						UIHelper.getCustomEffectDialogOneButton(CenterSettingFeedBackActivity.this, "提示",
								"感谢您的反馈...", true, new UIHelper.InterfaceAlertOK() {
							@Override
							public void doStringAfterOK() {
								finish();
							}
						});
					} else {
						ToastUtil.showCustomeToast(context, bean.getNotice());
					}

				}
			});
		}

	}

	private boolean inputCheck() {
		// Looks up, by id, the same view the edContent field holds.
		EditText edContent = (EditText) findViewById(R.id.edContent);

		boolean flag = true;

		String ed_content_str = edContent.getText().toString().trim();

		// Whitespace-only input counts as empty because of the trim above.
		if (TextUtils.isEmpty(ed_content_str)) {
			ToastUtil.showCustomeToast(context, "还没有输入反馈哦...");
			flag = false;
		}

		return flag;
	}

}
