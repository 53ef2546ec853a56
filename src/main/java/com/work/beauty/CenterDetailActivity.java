/*
 * Shows and edits the user's profile: points, grade, day count, avatar, nickname, sex, city and
 * masked phone, with actions to change password, pick a city or avatar, and log out. onCreate
 * calls init, which sets the layout, binds views, loads the profile through a BaseHandler and
 * attaches listeners. The BaseHandler callbacks build or parse the data in getData and apply the
 * result in processData. handlerUI fills the views and sets isCanTvPost, so submitting is ignored
 * until the profile has loaded. Submitting collects the form in getInputValue, uploads it,
 * broadcasts the new name and avatar, then finishes after a dialog. Logging out clears stored
 * login keys and OpenIM, then finishes.
 */
package com.work.beauty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.JifenNameMapper;
import com.work.beauty.base.BaseHandler;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.SimpleBean;
import com.work.beauty.bean.UserDetailInfo;
import com.work.beauty.broadcast.LogoutBroadcastManager;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.chat.imagelib.ChatImageConfig;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.BrodcastUtil;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.other.openim.OpenIDInit;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.GradeBar;
import com.work.beauty.widget.RoundImageView;
import com.work.beauty.widget.dialog.ActionSheet;
import com.work.beauty.widget.risenumber.RiseNumberTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class CenterDetailActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Set to this activity in infalteView, before apiInter is built from it.
	 */
	private Context context;
	private ServiceAPIInter apiInter;

	// ------------------------------------------↓积分等级↓------------------------------------------

	private RiseNumberTextView activity_center_detail_jifen;
	private GradeBar gradeBar;
	private RiseNumberTextView activity_center_detail_joinday;

	// ------------------------------------------↓个人信息↓------------------------------------------
	private LinearLayout activity_center_detail_headimage_ll;
	private RoundImageView activity_center_detail_headimage_imageview;
	private LinearLayout activity_center_detail_alias;
	private EditText activity_center_detail_alias_text;
	private LinearLayout activity_center_detail_sex_ll;
	private TextView activity_center_detail_sex_text;
	private LinearLayout activity_center_detail_province_ll;
	private TextView activity_center_detail_province_text;
	private LinearLayout activity_center_detail_phone_ll;
	private TextView activity_center_detail_phone_text;

	private LinearLayout activity_center_detail_gotomodifypwd_ll;
	private TextView activity_center_detail_gotoexit;

	private LinearLayout tvPost;

	/**
	 * File path of the picked avatar, set in onActivityResult; while null or empty, no picture is
	 * uploaded.
	 */
	private String post_path;

	/**
	 * Gates the head-view broadcast after a successful submit; getInputValue sets it to true.
	 */
	private Boolean isChangeImage = false;
	private File file;
	/**
	 * Server sex code, "1" for 女 and "2" for 男, as written by handlerSexChoice and getInputValue.
	 */
	private String sex_int = "1";

	/**
	 * Trimmed nickname captured at submit time and sent in the change broadcast.
	 */
	private String post_name;
	/**
	 * Profile loaded by GetDataFromServieCommon; getInputValue reads its username, so it must be
	 * loaded before a submit.
	 */
	private UserDetailInfo bean;

	// 只有所有的数据都加载完成，才允许提交
	private Boolean isCanTvPost = false;
	private LinearLayout activity_center_detail_gotothirdbind_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window to keep the focused field visible instead of resizing it, and
		// STATE_HIDDEN keeps the keyboard closed on entry.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		init();
	}

	/**
	 * Order matters: the layout must exist before views are found, and views must be bound before
	 * the load fills them and listeners are attached.
	 */
	private void init() {
		infalteView();
		findViewById();
		processLogic();
		setListener();
	}

	private void infalteView() {
		setContentView(R.layout.activity_center_detail);
		context = this;
		apiInter = new ServiceAPIInter(context);
	}

	private void findViewById() {
		init_id_layout();
	}

	private void init_id_layout() {
		findViewById(R.id.llBack).setOnClickListener(this);
		// --- 积分-等级 ---
		activity_center_detail_jifen = (RiseNumberTextView) findViewById(R.id.activity_center_detail_jifen);
		gradeBar = (GradeBar) findViewById(R.id.gradebar);
		activity_center_detail_joinday = (RiseNumberTextView) findViewById(R.id.activity_center_detail_joinday);

		// --- 个人信息 ---
		activity_center_detail_headimage_ll = (LinearLayout) findViewById(R.id.activity_center_detail_headimage_ll);
		activity_center_detail_headimage_imageview = (RoundImageView) findViewById(R.id.activity_center_detail_headimage_imageview);
		activity_center_detail_alias = (LinearLayout) findViewById(R.id.activity_center_detail_alias);
		activity_center_detail_alias_text = (EditText) findViewById(R.id.activity_center_detail_alias_text);
		activity_center_detail_sex_ll = (LinearLayout) findViewById(R.id.activity_center_detail_sex_ll);
		activity_center_detail_sex_text = (TextView) findViewById(R.id.activity_center_detail_sex_text);
		activity_center_detail_province_ll = (LinearLayout) findViewById(R.id.activity_center_detail_province_ll);
		activity_center_detail_province_text = (TextView) findViewById(R.id.activity_center_detail_province_text);

		// 第三方绑定
		activity_center_detail_gotothirdbind_ll = (LinearLayout) findViewById(R.id.activity_center_detail_gotothirdbind_ll);

		activity_center_detail_gotomodifypwd_ll = (LinearLayout) findViewById(R.id.activity_center_detail_gotomodifypwd_ll);
		activity_center_detail_gotoexit = (TextView) findViewById(R.id.activity_center_detail_gotoexit);

		activity_center_detail_phone_ll = (LinearLayout) findViewById(R.id.activity_center_detail_phone_ll);
		activity_center_detail_phone_text = (TextView) findViewById(R.id.activity_center_detail_phone_text);

		tvPost = (LinearLayout) findViewById(R.id.tvPost);
	}

	private void processLogic() {

		GetDataFromServieCommon();
	}

	/**
	 * 获取相关网络信息
	 */
	private void GetDataFromServieCommon() {

		// processData acts only on a UserDetailInfo; any other result leaves the fields empty and
		// isCanTvPost false, so submitting stays disabled.
		new BaseHandler(context, new BaseHandler.DataCallback<java.lang.Object>() {
			@Override
			public java.lang.Object getData() {
				// ApiInter实例获取URL链接和Mode
				String data = apiInter.APIUserInfo();

				java.lang.Object obj = apiInter.ParserOnlyData(data,
						UserDetailInfo.class);
				return obj;
			}

			@Override
			public void processData(java.lang.Object obj) {
				if (obj instanceof UserDetailInfo) {
					bean = (UserDetailInfo) obj;
					handlerUI(bean);
				}
			}
		});

	}

	protected void handlerUI(UserDetailInfo bean) {
		// Loads the server avatar into the round image view; a newly picked image replaces it in
		// onActivityResult.
		UIHelper.getImageFromServiceByImageLoader(bean.getThumb(),
				activity_center_detail_headimage_imageview);

		// 积分
		if (bean.getJifen() == null) {
			// Missing points are treated as "0", so the grade bar and the counter start from zero.
			handlerGrade("0");
			RiseJiFenNum("0", bean.getTotalCountDay());
		} else {
			handlerGrade(bean.getJifen());
			RiseJiFenNum(bean.getJifen(), bean.getTotalCountDay());
		}

		activity_center_detail_alias_text.setText(bean.getAlias());
		// Puts the cursor after the last character of the name shown in the field.
		activity_center_detail_alias_text.setSelection(activity_center_detail_alias_text.getText()
				.length());

		// Only "1" shows 女; any other value, including null, shows 男.
		if ("1".equals(bean.getSex())) {
			activity_center_detail_sex_text.setText("女");
		} else {
			activity_center_detail_sex_text.setText("男");
		}

		activity_center_detail_province_text.setText(bean.getCity());

		// The phone is displayed through StringUtil.hidePhone and the row has no click listener,
		// so the number is read-only here.
		activity_center_detail_phone_text
				.setText(StringUtil.hidePhone(bean.getPhone()));

		isCanTvPost = true; // 当用户信息全部加载完成后，才可以点击提交
	}

	/**
	 * 处理等级
	 */
	private void handlerGrade(String jifen) {
		// A non-empty jifen must be a decimal integer string, because Integer.parseInt throws for
		// anything else.
		if (jifen != null && !"".equals(jifen)) {
			int jifen_int = Integer.parseInt(jifen);
			// The divider table from JifenNameMapper must be set before setGrade places the bar.
			gradeBar.setDividerList(JifenNameMapper.getMap(), true);
			gradeBar.setGrade(jifen_int);
		}
	}

	/**
	 * 数字上升
	 */
	private void RiseJiFenNum(String jifen, String joinday) {
		if (jifen != null && !"".equals(jifen)) {
			int jifen_int = Integer.parseInt(jifen);
			// A missing or empty joinday is shown as 0; otherwise it must be a numeric string.
			int joinday_int = (joinday == null || "".equals(joinday)) ? 0
					: Integer.parseInt(joinday);
			// Points count up over 1500 ms and days over 1000 ms.
			activity_center_detail_jifen.withNumber(jifen_int)
					.setDuration(1500).start();
			activity_center_detail_joinday.withNumber(joinday_int)
					.setDuration(1000).start();
		}
	}

	/**
	 * llBack already got its listener in init_id_layout; the phone and third-party-bind rows get
	 * none.
	 */
	private void setListener() {
		activity_center_detail_headimage_ll.setOnClickListener(this);
		activity_center_detail_gotoexit.setOnClickListener(this);
		activity_center_detail_sex_ll.setOnClickListener(this);
		activity_center_detail_gotomodifypwd_ll.setOnClickListener(this);
		activity_center_detail_province_ll.setOnClickListener(this);

		tvPost.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.llBack:
			finish();
			// Applies the slide-out animation pair to this finish.
			overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			break;
		case R.id.tvPost:
			// Taps are ignored until handlerUI has finished filling the form.
			if (isCanTvPost) {
				handlerTvPost();
			}
			break;
		case R.id.activity_center_detail_headimage_ll:
			Intent intent = new Intent(context, PicSelectActivity.class);
			// The picker is limited to one image, and 291 is the request code that
			// onActivityResult checks.
			intent.putExtra(ChatImageConfig.select_count_num, 1);
			startActivityForResult(intent, 291);
			break;
		case R.id.activity_center_detail_sex_ll:
			handlerSexChoice();
			break;
		case R.id.activity_center_detail_province_ll:
			handlerChangeProvince();
			break;
		case R.id.activity_center_detail_gotomodifypwd_ll:
			handlerChangePWD();
			break;
		case R.id.activity_center_detail_gotoexit:
			handlerGoToExit();
			break;
		default:
			break;
		}
	}

	// 确认提交
	private String notice = null;

	private void handlerTvPost() {
		new BaseHandler(context, new BaseHandler.DataCallback<java.lang.Object>() {

			@Override
			public java.lang.Object getData() {
				HashMap<String, java.lang.Object> new_map = getInputValue();

				// The upload map may hold a File under attachPic, next to the string fields.
				String data = new NetConnect().new_upload(
						"user/updateuinfo", new_map);

				SimpleBean bean = new SimpleBean();
				try {
					JSONObject json = new JSONObject(data);
					String state = json.getString("state");
					// Only state "000" parses the response into a SimpleBean. Other states return
					// the notice string and a JSON error returns null, and processData ignores
					// both.
					if ("000".equals(state)) {
						bean = JSON.parseObject(json.toString(),
								SimpleBean.class);
					} else {
						notice = json.getString("notice");
						return notice;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
				return bean;
			}

			@Override
			public void processData(java.lang.Object obj) {
				if (obj instanceof SimpleBean) {

					// Listeners on BroadCastChangeHeadView receive the new avatar path and
					// nickname.
					if (isChangeImage) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(Constant.BroadCastChangeHeadViewKey,
								post_path);
						map.put(Constant.BroadCastChangeNameKey,
								post_name);
						BrodcastUtil.sendHashMapKeyBroadCast(context,
								Constant.BroadCastChangeHeadView, map);
					}

					// Pressing OK in the success dialog closes this screen.
					UIHelper.getCustomEffectDialogOneButton(
							CenterDetailActivity.this, "提示", "个人资料修改成功！",
							true, new UIHelper.InterfaceAlertOK() {

								@Override
								public void doStringAfterOK() {
									finish();
								}
							});
				}
			}

		});
	}

	/**
	 * Besides building the map, this sets post_name, isChangeImage and sex_int. Sex comes from the
	 * displayed text, so it matches what the user sees: 女 gives "1" and any other text, such as 男,
	 * gives "2".
	 */
	private HashMap<String, java.lang.Object> getInputValue() {
		HashMap<String, java.lang.Object> map = new HashMap<String, java.lang.Object>();

		String alias = activity_center_detail_alias_text.getText().toString()
				.trim();
		post_name = alias;
		isChangeImage = true;

		String sex_string = activity_center_detail_sex_text.getText()
				.toString().trim();
		if ("女".equals(sex_string)) {
			sex_int = "1";
		} else {
			sex_int = "2";
		}
		String city = activity_center_detail_province_text.getText()
				.toString().trim();
		String phone = activity_center_detail_phone_text.getText().toString()
				.trim();
		// The avatar file is attached only after the user picked one.
		if (!"".equals(post_path) && null != post_path) {
			file = new File(post_path);
			map.put("attachPic", file);
			isChangeImage = true;
		}

		// username is sent only when the loaded profile has one.
		if (bean.getUsername() != null) {
			map.put("username", bean.getUsername());
		}
		map.put("alias", alias);
		map.put("city", city);
		map.put("sex", sex_int);
		map.put("sessionid", CenterFragment.info.getSessionid());

		return map;

	}

	private void handlerChangeProvince() {
		Intent intent = new Intent(context, AddressActivity.class);
		// The result is handled in onActivityResult under Code_Hui_GetCityId_requestCode.
		startActivityForResult(intent, Constant.Code_Hui_GetCityId_requestCode);
	}

	private void handlerChangePWD() {
		IntentHelper.ActivityGoToRightOther(this, ChangePasswordActivity.class);
	}

	private void handlerGoToExit() {
		// The theme is applied before the sheet is built so it takes the ActionSheetStyleIOS7
		// look.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("确定")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet,
							int index) {
						// "确定" is the only other button, so index 0 means logout is confirmed.
						switch (index) {
						case 0:
							// 退出
							handlerLoginOut();
							break;
						default:
							break;
						}
					}

					@Override
					public void onDismiss(ActionSheet actionSheet,
							boolean isCancel) {
					}
				}).show();
	}

	private void handlerSexChoice() {
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("女", "男")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheet.ActionSheetListener() {

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet,
							int index) {
						// Indexes follow the button titles: 0 is 女 and 1 is 男. The red, larger
						// text shows the value was changed locally but not yet submitted.
						switch (index) {
						case 0:
							activity_center_detail_sex_text.setText("女");
							activity_center_detail_sex_text
									.setTextColor(Color.RED);
							activity_center_detail_sex_text.setTextSize(16);

							sex_int = "1";
							break;
						case 1:
							activity_center_detail_sex_text.setText("男");
							activity_center_detail_sex_text
									.setTextColor(Color.RED);
							activity_center_detail_sex_text.setTextSize(16);

							sex_int = "2";
							break;
						default:
							break;
						}
					}

					@Override
					public void onDismiss(ActionSheet actionSheet,
							boolean isCancel) {
					}
				}).show();
	}

	/**
	 * Holds a successful logout response: the state code and the sessionClear value.
	 */
	class UserLoginOutInfo {
		private String state;
		private String sessionClear;

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getSessionClear() {
			return sessionClear;
		}

		public void setSessionClear(String sessionClear) {
			this.sessionClear = sessionClear;
		}

	}

	private void handlerLoginOut() {
		new BaseHandler(context, new BaseHandler.DataCallback<java.lang.Object>() {

			@Override
			public java.lang.Object getData() {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("sessionid", CenterFragment.info.getSessionid());

				String data = new NetConnect().new_post("user/logout", map,
						true);

				UserLoginOutInfo outInfo = null;

				try {
					JSONObject json = new JSONObject(data);
					String state = json.getString("state");

					// On "000" this reads sessionClear, and json.getString throws if it is absent.
					// Other states return the notice string, and any exception returns null.
					if ("000".equals(state)) { // 成功
						String sessionClear = json.getString("sessionClear");

						outInfo = new UserLoginOutInfo();
						outInfo.setSessionClear(sessionClear);
						outInfo.setState(state);
					} else { // 失败
						String message = json.getString("notice");
						return message;
					}

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return outInfo;
			}

			@Override
			public void processData(java.lang.Object obj) {
				// Only a UserLoginOutInfo with state "000" counts as success; a notice string or
				// null shows the failure toast.
				if (obj instanceof UserLoginOutInfo
						&& "000".equals(((UserLoginOutInfo) obj).getState())) {
					// Broadcasts the logout, nulls the stored username, password and third-party
					// login keys, clears OpenIM, then closes the screen.
					LogoutBroadcastManager.sendBroadcast(context);

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("sp_username", null);
					map.put("password", null);
					map.put("sp_openid", null);
					map.put("sp_weibo_name", null);
					map.put("sp_weixin_id", null);
					map.put("sp_weixin_name", null);
					UIHelper.setSP(context, map);
					OpenIDInit.clearOpenIM(CenterDetailActivity.this);

					finish();
					overridePendingTransition(R.anim.in_to_left,
							R.anim.out_to_right);
				} else {
					ToastUtil.showCustomeToast(context, "注销失败");
				}
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker returns a list under "images"; post_path ends as the last entry's path, and
		// with one image allowed that is the only entry.
		if (requestCode == 291 && resultCode == RESULT_OK) {
			if (data != null) {
				@SuppressWarnings("unchecked")
				List<ImageBean> images = (List<ImageBean>) data
						.getSerializableExtra("images");
				for (ImageBean b : images) {
					post_path = b.path;

					UIHelper.getImageForChatFile(b.path,
							activity_center_detail_headimage_imageview, true);

				}
			}
		}

		// The city result is read only on RESULT_CANCELED with data present. Its "Address" text
		// goes into the city field, which getInputValue later sends as city.
		if (requestCode == Constant.Code_Hui_GetCityId_requestCode
				&& resultCode == RESULT_CANCELED) {
			if (data != null) {
				String cityId = data.getStringExtra("Address");
				activity_center_detail_province_text.setText(cityId);
			}
		}
		// The superclass gets every result after this activity's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
