/*
 * Runs a profile form shown after registration, where the user sets a head photo, nickname, sex,
 * age range and city and sends them to the server in one upload. The base activity's hooks build
 * the views, prefill the form from the server for third-party logins, and wire each row to
 * onClick. onClick hands off to pickers that report back through onActivityResult or ActionSheet
 * callbacks. Each choice is kept both as on-screen text and in the fields post_path, sex_int and
 * age_int. On submit, inputCheck gates a PostInfoTask, which gathers the form, uploads it and, on
 * success, broadcasts the new photo and name before a confirmation dialog.
 */
package com.work.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.activity.module.StaticAddrInfo;
import com.work.beauty.base.BaseHandler;
import com.work.beauty.base.BaseSimpleFragmentActivtiy;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.UIHelper.InterfaceAlertOK;
import com.work.beauty.bean.SimpleBean;
import com.work.beauty.bean.UserDetailInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.chat.imagelib.ChatImageConfig;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.fragment.chat.imagelib.PicSelectActivity;
import com.work.beauty.net.NetConnect;
import com.work.beauty.other.BrodcastUtil;
import com.work.beauty.other.IntentHelper;
import com.work.beauty.tools.StringUtil;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.dialog.ActionSheet;
import com.work.beauty.widget.dialog.ActionSheet.ActionSheetListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RegistBindUserInfoActivity extends BaseSimpleFragmentActivtiy
		implements OnClickListener {
	private TextView tvTitle, ivRightText;
	private LinearLayout register_bind_headview, register_bind_nickname,
			register_bind_sex, register_bind_age, register_bind_area,
			register_bind_project;
	private ImageView register_bind_headview_image;
	private EditText register_bind_nickname_ed;
	private TextView register_bind_sex_tx, register_bind_age_tx,
			register_bind_area_tv, register_bind_project_tv, tvPost;
	/**
	 * Set to true in handlerInfo but not read anywhere in this class.
	 */
	private Boolean isCanTvPost = false;
	private ServiceAPIInter apiInter;
	/**
	 * notice holds the server's error text for onPostExecute to show, and post_name is the
	 * nickname from the last getInputValue call, used in the broadcast.
	 */
	private String serch_city, notice = null, logintype, post_name;
	/**
	 * Decides whether the head-photo/name broadcast is sent, both after a successful post and when
	 * the user confirms a validation dialog.
	 */
	private Boolean isChangeImage = false;
	private UserDetailInfo bean;
	/**
	 * age_int "0" means no age range picked, so the age key is left out of the upload; sex_int "1"
	 * stands for 女 and "2" for anything else; post_path stays null until a photo is picked.
	 */
	private String age_int = "0", sex_int = "1", post_path = null;
	private File file;

	@Override
	protected void infalteView() {
		setContentView(R.layout.activity_register_bind_userinfo);
		apiInter = new ServiceAPIInter(context);

		// Without a GPS city, the area falls back to the placeholder "请选择", which inputCheck
		// treats as an unfilled area.
		if (StaticAddrInfo.getInstance().gps != null) {
			serch_city = StaticAddrInfo.getInstance().gps;
		} else {
			serch_city = "请选择";
		}

		Intent intent = getIntent();
		// The login type decides two things later: a third-party login prefills the form, and a
		// phone login makes a photo mandatory.
		logintype = intent.getStringExtra(Constant.INTENT_NAME_LOGINTYPE);
	}

	@Override
	protected void findViewById() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ivRightText = (TextView) findViewById(R.id.ivRightText);
		register_bind_headview = (LinearLayout) findViewById(R.id.register_bind_headview);
		register_bind_headview_image = (ImageView) findViewById(R.id.register_bind_headview_image);
		register_bind_nickname = (LinearLayout) findViewById(R.id.register_bind_nickname);
		register_bind_nickname_ed = (EditText) findViewById(R.id.register_bind_nickname_ed);
		register_bind_sex = (LinearLayout) findViewById(R.id.register_bind_sex);
		register_bind_sex_tx = (TextView) findViewById(R.id.register_bind_sex_tx);
		register_bind_age = (LinearLayout) findViewById(R.id.register_bind_age);
		register_bind_age_tx = (TextView) findViewById(R.id.register_bind_age_tx);
		register_bind_area = (LinearLayout) findViewById(R.id.register_bind_area);
		register_bind_area_tv = (TextView) findViewById(R.id.register_bind_area_tv);
		register_bind_project = (LinearLayout) findViewById(R.id.register_bind_project);
		register_bind_project_tv = (TextView) findViewById(R.id.register_bind_project_tv);
		tvPost = (TextView) findViewById(R.id.tvPost);
	}

	@Override
	protected void processLogic() {
		register_bind_area_tv.setText(serch_city);

		// The back button is hidden, so the "跳过" right-hand text, which finishes the activity, is
		// the way to leave without posting.
		findViewById(R.id.llBack).setVisibility(View.GONE);
		tvTitle.setText("完善个人资料");
		ivRightText.setText("跳过");
		register_bind_nickname_ed
				.setSelection(register_bind_nickname_ed.getText().length());
		// Only third-party logins fetch existing user data; other types start from the layout
		// defaults.
		if (Constant.LOGINTYPE_THIRED.equals(logintype))
			handlerInfo();
	}

	/**
	 * getData fetches the user info through apiInter and parses it into a UserDetailInfo.
	 * processData applies it only when parsing produced that type, so a failed fetch leaves the
	 * form unchanged.
	 */
	private void handlerInfo() {
		new BaseHandler(context,
				new BaseHandler.DataCallback<Object>() {

					@Override
					public Object getData() {
						String data = apiInter.APIUserInfo();
						Object obj = apiInter.ParserOnlyData(data,
								UserDetailInfo.class);
						return obj;
					}

					@Override
					public void processData(Object obj) {
						if (obj instanceof UserDetailInfo) {
							bean = (UserDetailInfo) obj;
							handlerUI(bean);
						}
					}
				});
		isCanTvPost = true;
	}

	/**
	 * Copies server data into the form; a sex code of "1" shows 女 and any other value shows 男, the
	 * same codes that getInputValue sends back.
	 */
	protected void handlerUI(UserDetailInfo bean) {
		UIHelper.getImageFromServiceByImageLoader(bean.getThumb(),
				register_bind_headview_image);
		register_bind_nickname_ed.setText(bean.getAlias());
		// setSelection puts the cursor at the end of the prefilled name.
		register_bind_nickname_ed
				.setSelection(register_bind_nickname_ed.getText().length());
		if ("1".equals(bean.getSex())) {
			register_bind_sex_tx.setText("女");
		} else {
			register_bind_sex_tx.setText("男");
		}
		register_bind_area_tv.setText(bean.getCity());
		register_bind_age_tx.setText(StringUtil.genAgeToString(bean.getAge()));
	}

	@Override
	protected void setListener() {
		ivRightText.setOnClickListener(this);
		register_bind_headview.setOnClickListener(this);
		register_bind_sex.setOnClickListener(this);
		register_bind_age.setOnClickListener(this);
		register_bind_area.setOnClickListener(this);
		register_bind_project.setOnClickListener(this);
		tvPost.setOnClickListener(this);
	}

	@Override
	protected void someYourOwnMethod() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPost:
			handlerTvPost();
			break;
		case R.id.register_bind_headview:
			Intent intent = new Intent(context, PicSelectActivity.class);
			intent.putExtra(ChatImageConfig.select_count_num, 1);
			// Opens the picker limited to one image; the request code 546 is matched again in
			// onActivityResult.
			startActivityForResult(intent, 546);
			break;
		case R.id.register_bind_sex:
			handlerSexChoice();
			break;
		case R.id.register_bind_age:
			handlerAgeChoice();
			break;
		case R.id.register_bind_area:
			handlerChangeProvince();
			break;
		case R.id.register_bind_project:
			IntentHelper.ActivityGoToRightOther(context,
					FocusAddActivity.class);
			break;
		case R.id.ivRightText:
			finish();
			break;
		default:
			break;
		}
	}

	private void handlerTvPost() {
		// Runs on the thread pool executor, so the upload does not wait behind other AsyncTasks on
		// the default serial executor.
		if (inputCheck()) {
			new PostInfoTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		}
	}

	/**
	 * 输入值检测
	 */
	private boolean inputCheck() {
		// The checks run in order and only the first failure shows a dialog. For example, a phone
		// login with no photo gets the photo prompt even if the nickname is also empty. The
		// nickname placeholder "请填写" counts as empty. Sex is not checked because it always has a
		// displayed value.
		boolean valid = false;

		String nickname = register_bind_nickname_ed.getText().toString().trim();
		String age = register_bind_age_tx.getText().toString().trim();
		String area = register_bind_area_tv.getText().toString().trim();

		if (Constant.LOGINTYPE_PHONE.equals(logintype) && post_path == null) {
			ShowDialog("么么哒...真的忍心不上传妮妮侬的靓照,放弃600美豆...让小美我如此孤独吗?");
		} else if (("请填写".equals(nickname) || TextUtils.isEmpty(nickname))) {
			ShowDialog("么么哒...真的忍心不完善昵称,放弃600美豆...让小美我如此孤独吗?");
		} else if ("请选择".equals(age)) {
			ShowDialog("么么哒...真的忍心不完善年龄,放弃600美豆...让小美我如此孤独吗?");
		} else if ("请选择".equals(area)) {
			ShowDialog("么么哒...真的忍心不完善地区,放弃600美豆...让小美我如此孤独吗?");
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Shows a two-button prompt. Its OK action sends the head-photo broadcast when isChangeImage
	 * is set, then calls IntentHelper.setEnterCloseAnim on this activity.
	 */
	private void ShowDialog(String str) {
		UIHelper.getCustomEffectDialogTwoButton(RegistBindUserInfoActivity.this,
				"提示", str, true, new InterfaceAlertOK() {

					@Override
					public void doStringAfterOK() {
						if (isChangeImage) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put(Constant.BroadCastChangeHeadViewKey,
									post_path);
							map.put(Constant.BroadCastChangeNameKey, post_name);
							BrodcastUtil.sendHashMapKeyBroadCast(context,
									Constant.BroadCastChangeHeadView, map);
						}
						IntentHelper
								.setEnterCloseAnim(RegistBindUserInfoActivity.this);
					}
				});
	}

	/**
	 * 获取输入内容
	 */
	private HashMap<String, Object> getInputValue() {
		// Called from PostInfoTask.doInBackground. Sex is read from the displayed text rather than
		// sex_int, so a sex prefilled by handlerUI is also sent correctly.
		HashMap<String, Object> map = new HashMap<String, Object>();

		String nickname = register_bind_nickname_ed.getText().toString().trim();
		this.post_name = nickname;
		// Setting this here means every successful post sends the broadcast, not only those with a
		// new photo.
		isChangeImage = true;
		String sex = register_bind_sex_tx.getText().toString().trim();
		if ("女".equals(sex)) {
			sex_int = "1";
		} else {
			sex_int = "2";
		}
		String area = register_bind_area_tv.getText().toString().trim();

		// The photo file is attached as "attachPic" only when a non-empty path was picked;
		// otherwise the upload carries text fields only.
		if (!"".equals(post_path) && post_path != null) {
			file = new File(post_path);
			map.put("attachPic", file);
			isChangeImage = true;
		}

		map.put("username", nickname);
		map.put("alias", nickname);
		map.put("city", area);
		map.put("sex", sex_int);
		// For example, choosing "26-30岁" sets age_int to "3", so the map gets age "3"; with no
		// choice the key is omitted.
		if (!"0".equals(age_int)) {
			map.put("age", age_int);
		}

		// The session id is read from CenterFragment.info at the moment the form is gathered.
		map.put("sessionid", CenterFragment.info.getSessionid());

		return map;
	}

	private void handlerChangeProvince() {
		Intent intent = new Intent(context, AddressActivity.class);
		// The chosen city comes back through onActivityResult in the "Address" extra.
		startActivityForResult(intent, Constant.Code_Hui_GetCityId_requestCode);
		overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	}

	private void handlerAgeChoice() {
		// Applies the ActionSheet style to the activity theme before the sheet is built.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet
				.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("18-19岁", "20-25岁", "26-30岁", "31-35岁",
						"36-40岁", "其他")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheetListener() {

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet,
							int index) {
						// The code is the button index plus one, so index 0 ("18-19岁") gives "1"
						// and index 5 ("其他") gives "6". Each choice also turns the label red at
						// size 16 to mark it as set.
						switch (index) {
						case 0:
							register_bind_age_tx.setText("18-19岁");
							register_bind_age_tx.setTextColor(Color.RED);
							register_bind_age_tx.setTextSize(16);
							age_int = "1";
							break;
						case 1:
							register_bind_age_tx.setText("20-25岁");
							register_bind_age_tx.setTextColor(Color.RED);
							register_bind_age_tx.setTextSize(16);
							age_int = "2";
							break;
						case 2:
							register_bind_age_tx.setText("26-30岁");
							register_bind_age_tx.setTextColor(Color.RED);
							register_bind_age_tx.setTextSize(16);
							age_int = "3";
							break;
						case 3:
							register_bind_age_tx.setText("31-35岁");
							register_bind_age_tx.setTextColor(Color.RED);
							register_bind_age_tx.setTextSize(16);
							age_int = "4";
							break;
						case 4:
							register_bind_age_tx.setText("36-40岁");
							register_bind_age_tx.setTextColor(Color.RED);
							register_bind_age_tx.setTextSize(16);
							age_int = "5";
							break;
						case 5:
							register_bind_age_tx.setText("其他");
							register_bind_age_tx.setTextColor(Color.RED);
							register_bind_age_tx.setTextSize(16);
							age_int = "6";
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
				.setCancelButtonTitle("取消").setOtherButtonTitles("女", "男")
				.setCancelableOnTouchOutside(true)
				.setListener(new ActionSheetListener() {

					@Override
					public void onOtherButtonClick(ActionSheet actionSheet,
							int index) {
						// Index 0 maps to code "1" (女) and index 1 to "2" (男), matching what
						// handlerUI and getInputValue expect.
						switch (index) {
						case 0:
							register_bind_sex_tx.setText("女");
							register_bind_sex_tx.setTextColor(Color.RED);
							register_bind_sex_tx.setTextSize(16);
							sex_int = "1";
							break;
						case 1:
							register_bind_sex_tx.setText("男");
							register_bind_sex_tx.setTextColor(Color.RED);
							register_bind_sex_tx.setTextSize(16);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker was asked for one image. If several come back, post_path ends up holding the
		// last one and each is drawn into the head view in turn.
		if (requestCode == 546 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				List<ImageBean> images = (List<ImageBean>) data
						.getSerializableExtra("images");
				for (ImageBean image : images) {
					post_path = image.path;
					UIHelper.getImageForChatFile(image.path,
							register_bind_headview_image, true);
				}
			}
		}
		// Only a result code of 0 with non-null data updates the area text, which then goes into
		// the upload as "city".
		if (requestCode == Constant.Code_Hui_GetCityId_requestCode
				&& resultCode == 0) {
			if (data != null) {
				String city = data.getStringExtra("Address");
				register_bind_area_tv.setText(city);
			}
		}
		// The superclass still receives every result, including the two handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads the form off the main thread and returns one of three things: a SimpleBean on
	 * success, the server's notice String on a rejected request, or null on any failure.
	 */
	public class PostInfoTask extends AsyncTask<Void, Void, Object> {
		/**
		 * Holds the score from a successful response, read in onPostExecute.
		 */
		private String jifen = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress view shown here is hidden again in onPostExecute whatever the outcome.
			MyUIHelper.showViewByAnimation(context, R.id.llProgress);
		}

		@Override
		protected Object doInBackground(Void... params) {
			Object result = null;
			HashMap<String, Object> new_map = getInputValue();
			NetConnect netConnect = new NetConnect();

			String data = netConnect.new_upload("user/updateUserInfo",
					new_map);
			SimpleBean bean = new SimpleBean();

			try {
				JSONObject json = new JSONObject(data);
				String state = json.getString("state");
				// Only state "000" counts as success. Both "score" and "state" are read with
				// getString, so a missing key throws and the result stays null.
				if ("000".equals(state)) {
					jifen = json.getString("score");
					bean = JSON.parseObject(json.toString(), SimpleBean.class);
					result = bean;
				} else {
					notice = json.getString("notice");
					result = notice;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(Object obj) {
			super.onPostExecute(obj);
			MyUIHelper.hideViewByAnimation(context, R.id.llProgress);
			// The score toast is shown before the result is checked; jifen is only set on the
			// success path.
			if (jifen != null) {
				ToastUtil.showMIUIToast(context, jifen, 3 * 1000);
			}
			// Success sends the head-photo/name broadcast when isChangeImage is set, then shows
			// the one-button confirmation dialog.
			if (obj instanceof SimpleBean) {
				if (isChangeImage) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(Constant.BroadCastChangeHeadViewKey, post_path);
					map.put(Constant.BroadCastChangeNameKey, post_name);
					BrodcastUtil.sendHashMapKeyBroadCast(context,
							Constant.BroadCastChangeHeadView, map);
				}
				UIHelper.getCustomEffectDialogOneButton(
						RegistBindUserInfoActivity.this, "提示", "个人资料完善成功！",
						true, new InterfaceAlertOK() {

							@Override
							public void doStringAfterOK() {
								IntentHelper
										.setEnterCloseAnim(RegistBindUserInfoActivity.this);
							}
						});

			} else if (obj instanceof String) {
				// The toast shows the notice field stored in doInBackground, which is the same
				// value passed in as obj.
				ToastUtil.showCustomeToast(context, notice);
			} else if (obj == null) {
				ToastUtil.showCustomeToast(context, "请求超时,请重试...");
			}
		}

	}

}
