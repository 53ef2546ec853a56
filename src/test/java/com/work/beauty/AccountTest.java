/*
 * Drives the account screens under Robolectric the way a user would: it types into fields, clicks
 * views, waits on the main looper with waitFor, then checks two sides. On the app side it checks
 * the static CenterFragment.info, preferences, broadcasts and started intents. On the server side
 * it checks server.uidOf, profile and signIn. Accounts made by signUpAndLogin use password
 * "123456" and the nickname "用户" plus the last four digits, and several tests rely on that. Each
 * test uses its own phone number because the server lives for the whole class. Nulling
 * CenterFragment.info stands for a logged-out start.
 */
package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.UIHelper;
import com.work.beauty.constant.Constant;
import com.work.beauty.fragment.chat.imagelib.ImageBean;
import com.work.beauty.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/** Accounts (JOBS.md A1-A10): one test per job, run the way a user runs it. */
public class AccountTest extends AccountBase {

	/** A1: sign in with phone and password; on the next start the app signs in again from what it stored. */
	@Test
	public void loginWithPasswordThenAutoRelogin() throws Exception {
		// signUpAndLogin leaves this account signed in. Its uid is kept so that later sessions can
		// be matched back to the same account.
		String uid = signUpAndLogin("13710000001").getUid();
		// Clearing the static user makes the login screen start logged out. The session made
		// during sign-up still exists on the server.
		CenterFragment.info = null;
		final LoginActivity login = build(LoginActivity.class, null);
		type(login, R.id.edUser, "13710000001");
		type(login, R.id.edPwd, "123456");
		login.findViewById(R.id.tvLogin).performClick();
		// waitFor keeps running the main looper until the login screen finishes, so the network
		// reply has been handled before the asserts.
		waitFor(finishing(login));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The session id the app now holds must map, on the server, to the uid from sign-up. A
		// stale session or another account would give a different uid or null.
		assertEquals(uid, server.uidOf(CenterFragment.info.getSessionid()));
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("13710000001", UIHelper.getSP(app, "sp_username"));
		// The password is read raw from the preference file "data", not through UIHelper.getSP.
		// The check only needs a stored value that does not contain the typed password.
		String stored = app.getSharedPreferences("data", Context.MODE_PRIVATE).getString("password", null);
		assertNotNull(stored);
		assertFalse(stored.contains("123456"));

		// The static user is cleared again, so any sign-in during openApp has to come from what
		// was stored above.
		CenterFragment.info = null;
		final MainHolderActivity main = openApp();
		// Recorded broadcasts cover the whole test, not only the time since openApp, so the wait
		// is for at least two LOGIN_ACTION intents.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int logins = 0;
				for (Intent i : shadowOf(main.getApplication()).getBroadcastIntents()) {
					logins += "LOGIN_ACTION".equals(i.getAction()) ? 1 : 0;
				}
				return logins >= 2;
			}
		});
		// After the automatic sign-in, the new session must still belong to the same uid.
		assertEquals(uid, server.uidOf(CenterFragment.info.getSessionid()));
		// the home feed is loaded again for the user
		idle();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = (ListView) main.findViewById(R.id.lv);
				// More items than headers plus footers means at least one feed row. For example, 1
				// header, 1 footer and a count of 3 gives one row.
				return lv.getVisibility() == View.VISIBLE && lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount();
			}
		});
	}

	/** A2: WeChat sign-in through its answer screen, a new account, then the nickname screen. */
	@Test
	public void weChatSignInThenNickname() throws Exception {
		// The expected name "微信a2c" and id "wx_a2c" below both carry this value. The finally block
		// clears it so that no later test sees it.
		System.setProperty("beauty.wechat.code", "a2c");
		try {
			LoginActivity login = build(LoginActivity.class, null);
			login.findViewById(R.id.ivweixinlogin).performClick();
			// The click records a start of WXEntryActivity. The test then builds that screen from
			// the recorded intent to play the answer.
			Intent answer = shadowOf(login).getNextStartedActivity();
			assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
			build(WXEntryActivity.class, answer);
			waitFor(finishing(login));
			assertEquals("微信a2c", CenterFragment.info.getUsername());
			assertEquals("weixin", CenterFragment.info.getType());
			assertEquals("wx_a2c", UIHelper.getSP(login, "sp_weixin_id"));

			// The nickname screen opens prefilled with the account name, so the asserted text is
			// what sign-in produced.
			VTRegisterNickNameActivity nick = (VTRegisterNickNameActivity) start(login, VTRegisterNickNameActivity.class);
			assertEquals("微信a2c", ((EditText) nick.findViewById(R.id.new_center_nickname)).getText().toString());
			type(nick, R.id.new_center_nickname, "小美A2");
			nick.findViewById(R.id.ivRightText).performClick();
			waitFor(finishing(nick));
			// The new alias is checked on the server, not only on screen.
			assertEquals("小美A2", profile(CenterFragment.info.getSessionid()).getString("alias"));
			// the Me tab is handed the new name
			assertEquals("小美A2", CenterFragment.info.getUsername());
			// Only the last head-view broadcast counts, so if several were sent, the final one
			// must carry the new name.
			String handed = null;
			for (Intent i : shadowOf(nick.getApplication()).getBroadcastIntents()) {
				if (Constant.BroadCastChangeHeadView.equals(i.getAction())) {
					handed = i.getStringExtra(Constant.BroadCastChangeNameKey);
				}
			}
			assertEquals("小美A2", handed);
		} finally {
			// Cleared even when an assertion fails, because system properties outlive the test.
			System.clearProperty("beauty.wechat.code");
		}
	}

	/** A3: phone, SMS code and password, then the nickname: the new account is signed in. */
	@Test
	public void registerWithSmsCodeThenNickname() throws Exception {
		// The login screen is kept so the end of the flow can check that it was closed as well.
		LoginActivity login = build(LoginActivity.class, null);
		login.findViewById(R.id.tvRegister).performClick();
		RegisterActivity reg = (RegisterActivity) start(login, RegisterActivity.class);
		type(reg, R.id.edPhone, "13710000003");
		reg.findViewById(R.id.tvCheck).performClick();
		tapDialog("短信码已发送，请注意接收", "知道了");
		// The code is read from the server's record for this phone, so the SMS must have been
		// requested by the click above.
		type(reg, R.id.edCheck, server.lastSmsCode("13710000003"));
		type(reg, R.id.edPwd, "abc123");
		reg.findViewById(R.id.tvPost).performClick();
		waitFor(finishing(reg));

		VTRegisterNickNameActivity nick = (VTRegisterNickNameActivity) start(reg, VTRegisterNickNameActivity.class);
		type(nick, R.id.new_center_nickname, "新人A3");
		nick.findViewById(R.id.ivRightText).performClick();
		tapDialog("注册成功", "知道了");
		waitFor(finishing(nick));
		// Finishing the nickname step also closes the login screen that started registration.
		assertTrue(login.isFinishing());
		assertEquals("13710000003", CenterFragment.info.getPhone());
		assertEquals("新人A3", CenterFragment.info.getUsername());
		// The password typed at registration is what UIHelper.getSP returns afterwards.
		assertEquals("abc123", UIHelper.getSP(nick, "password"));
	}

	/** A4: after app start a new third-party user completes the profile: sex, age and area (city picker), for points. */
	@Test
	public void completeProfile() throws Exception {
		// The main screen is opened before the third-party sign-in, so the profile screen runs
		// inside an app that has already started.
		openApp();
		thirdPartyLogin("qq", "qqA4");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistBindUserInfoActivity.class);
		// This extra selects the third-party mode of the profile screen, which fills the nickname
		// from the signed-in account.
		intent.putExtra(Constant.INTENT_NAME_LOGINTYPE, Constant.LOGINTYPE_THIRED);
		final RegistBindUserInfoActivity a = build(RegistBindUserInfoActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The field is filled asynchronously as "qq用户" plus the id given to
				// thirdPartyLogin, so the test polls for it.
				return text(a, R.id.register_bind_nickname_ed).equals("qq用户qqA4");
			}
		});
		a.findViewById(R.id.register_bind_sex).performClick();
		tapDialog("男", "女");
		a.findViewById(R.id.register_bind_age).performClick();
		// Age is picked twice: the first pick shows on screen and the second replaces it. The
		// server later holds "3" for the second choice.
		tapDialog("其他", "18-19岁");
		assertEquals("18-19岁", text(a, R.id.register_bind_age_tx));
		a.findViewById(R.id.register_bind_age).performClick();
		tapDialog("其他", "26-30岁");
		a.findViewById(R.id.register_bind_area).performClick();
		pickCity(a, "上海");
		assertEquals("上海", text(a, R.id.register_bind_area_tv));
		a.findViewById(R.id.tvPost).performClick();
		tapDialog("个人资料完善成功！", "知道了");
		waitFor(finishing(a));
		JSONObject me = profile(CenterFragment.info.getSessionid());
		assertEquals("1", me.getString("sex"));
		assertEquals("3", me.getString("age"));
		assertEquals("上海", me.getString("city"));
		// The points total is asserted exactly, so completing the profile must credit points once.
		assertEquals("40", me.getString("jifen"));
	}

	/** A5: a third-party user binds a phone after the prompt, then changes it from the settings. */
	@Test
	public void bindThenChangePhone() throws Exception {
		// The same third-party id is used for both sign-ins, so the second reaches the account
		// that has just bound a phone.
		thirdPartyLogin("weibo", "105");
		LoginBindPhoneActivity bind = build(LoginBindPhoneActivity.class, null);
		type(bind, R.id.edNewPhone, "13710000005");
		bind.findViewById(R.id.tvCheck).performClick();
		tapDialog("短信码已发送，请注意接收", "知道了");
		type(bind, R.id.edCode, server.lastSmsCode("13710000005"));
		bind.findViewById(R.id.tvPost).performClick();
		tapDialog("手机号绑定成功", "知道了");
		waitFor(finishing(bind));
		// After binding, the screen goes on to the profile completion screen.
		assertEquals(RegistBindUserInfoActivity.class.getName(),
				shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13710000005", profile(CenterFragment.info.getSessionid()).getString("phone"));

		// signed in again, the app holds the bound number; it is changed from the settings
		thirdPartyLogin("weibo", "105");
		CenterSettingActivity settings = build(CenterSettingActivity.class, null);
		settings.findViewById(R.id.goto_changephone).performClick();
		HuiBindPhoneActivity change = (HuiBindPhoneActivity) start(settings, HuiBindPhoneActivity.class);
		type(change, R.id.edNewPhone, "13710000015");
		change.findViewById(R.id.tvCheck).performClick();
		tapDialog("短信码已发送，请注意接收", "知道了");
		type(change, R.id.edCode, server.lastSmsCode("13710000015"));
		change.findViewById(R.id.tvPost).performClick();
		tapDialog("手机号绑定成功", "知道了");
		waitFor(finishing(change));
		// The new number is handed back to the caller in the result intent under "new_tel".
		assertEquals("13710000015", shadowOf(change).getResultIntent().getStringExtra("new_tel"));
		// Both the in-memory user and the server record must hold the changed number.
		assertEquals("13710000015", CenterFragment.info.getPhone());
		assertEquals("13710000015", profile(CenterFragment.info.getSessionid()).getString("phone"));
	}

	/** A6: a forgotten password is reset with an SMS code; the new one signs in. */
	@Test
	public void resetForgottenPassword() throws Exception {
		signUpAndLogin("13710000006");
		// Logged out so that the forgotten-password entry on the login screen is reachable as a
		// visitor.
		CenterFragment.info = null;
		LoginActivity login = build(LoginActivity.class, null);
		login.findViewById(R.id.tvForgetPwd).performClick();
		ForgetPasswordActivity forget = (ForgetPasswordActivity) start(login, ForgetPasswordActivity.class);
		type(forget, R.id.edPhone, "13710000006");
		forget.findViewById(R.id.tvCheck).performClick();
		// Here the SMS confirmation is a toast, not the dialog seen on the register and bind
		// screens.
		waitFor(toast("短信码已发送，请注意接收"));
		type(forget, R.id.edCheck, server.lastSmsCode("13710000006"));
		type(forget, R.id.edPwd, "newpass6");
		forget.findViewById(R.id.tvPost).performClick();
		tapDialog("找回成功", "知道了");
		waitFor(finishing(forget));
		// "000" is the state for an accepted sign-in. After the reset the new password gives it,
		// and the old "123456" gets "001".
		assertEquals("000", signIn("13710000006", "newpass6").getString("ustate"));
		assertEquals("001", signIn("13710000006", "123456").getString("ustate"));
	}

	/** A7: change the password from the settings; the stored one follows. */
	@Test
	public void changePassword() throws Exception {
		signUpAndLogin("13710000007");
		CenterSettingActivity settings = build(CenterSettingActivity.class, null);
		settings.findViewById(R.id.goto_changepassword).performClick();
		ChangePasswordActivity a = (ChangePasswordActivity) start(settings, ChangePasswordActivity.class);
		// "123456" is the password signUpAndLogin registered, so the old-password check passes.
		type(a, R.id.edOld, "123456");
		type(a, R.id.edNew, "654321");
		type(a, R.id.edNewAgain, "654321");
		a.findViewById(R.id.tvPost).performClick();
		tapDialog("修改成功", "知道了");
		waitFor(finishing(a));
		// The stored password follows the change, and the server accepts the new one.
		assertEquals("654321", UIHelper.getSP(a, "password"));
		assertEquals("000", signIn("13710000007", "654321").getString("ustate"));
	}

	/** A8: log out from the settings of the Me tab: the session ends and the app forgets the user. */
	@Test
	public void logoutFromSettings() throws Exception {
		MainHolderActivity main = openApp();
		// The main screen opens logged out, then sign-up sets the user. The session id is kept to
		// check that the server ended it.
		String sid = signUpAndLogin("13710000008").getSessionid();
		// Credentials are seeded into preferences so the test can see logout remove them.
		HashMap<String, String> sp = new HashMap<String, String>();
		sp.put("sp_username", "13710000008");
		sp.put("password", "123456");
		UIHelper.setSP(main, sp);
		main.findViewById(R.id.llCenter).performClick();
		idle();
		main.findViewById(R.id.llSetting).performClick();
		CenterSettingActivity settings = (CenterSettingActivity) start(main, CenterSettingActivity.class);
		settings.findViewById(R.id.goto_loginout).performClick();
		tapDialog("取消", "确定");
		waitFor(finishing(settings));
		assertNull(CenterFragment.info);
		assertNull(server.uidOf(sid));
		assertNull(UIHelper.getSP(main, "sp_username"));
		assertNull(UIHelper.getSP(main, "password"));
		// After logout the pager returns to its first page.
		assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
	}

	/** A9: from the Me tab, own profile: name, sex, city (city picker) and photo saved; the bind screen shows the phone. */
	@Test
	public void editProfileAndBindInfo() throws Exception {
		MainHolderActivity main = openApp();
		signUpAndLogin("13710000009");
		main.findViewById(R.id.llCenter).performClick();
		idle();
		main.findViewById(R.id.llUser).performClick();
		final CenterDetailActivity a = (CenterDetailActivity) start(main, CenterDetailActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The name is loaded asynchronously and must match the nickname made by
				// signUpAndLogin for this phone.
				return text(a, R.id.activity_center_detail_alias_text).equals("用户0009");
			}
		});
		// The phone is shown masked: the first three and last four digits, with four stars between
		// them.
		assertEquals("137****0009", text(a, R.id.activity_center_detail_phone_text));
		type(a, R.id.activity_center_detail_alias_text, "改名A9");
		a.findViewById(R.id.activity_center_detail_sex_ll).performClick();
		tapDialog("男", "女");
		a.findViewById(R.id.activity_center_detail_province_ll).performClick();
		pickCity(a, "广州");
		a.findViewById(R.id.activity_center_detail_headimage_ll).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		// The avatar is copied to a temporary file and returned as the picker's result. The result
		// is an ImageBean list under "images", as the screen's image picker would return it.
		File photo = File.createTempFile("head", ".png");
		Files.copy(new File("stubs/server/avatar.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ArrayList<ImageBean> images = new ArrayList<ImageBean>();
		images.add(new ImageBean(photo.getPath(), photo.getName()));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
		a.findViewById(R.id.tvPost).performClick();
		tapDialog("个人资料修改成功！", "知道了");
		waitFor(finishing(a));
		JSONObject me = profile(CenterFragment.info.getSessionid());
		assertEquals("改名A9", me.getString("alias"));
		assertEquals("1", me.getString("sex"));
		assertEquals("广州", me.getString("city"));
		// The server stores the upload under its own name, so the thumb must not end with the
		// source file's name.
		assertFalse(me.getString("thumb").endsWith("avatar.png"));
		idle();
		// Once queued work has run, the Me tab shows the new name.
		assertEquals("改名A9", text(main, R.id.tvName));

		main.findViewById(R.id.llBind).performClick();
		Activity bind = start(main, VTCenterBindinfoActivity.class);
		assertEquals("137****0009", text(bind, R.id.tvPhone));
		// An account with no QQ bound shows "未绑定".
		assertEquals("未绑定", text(bind, R.id.tvQQ));
	}

	/** A10: the settings hub opens about and privacy pages and dials the service phone; feedback reaches the server. */
	@Test
	public void settingsPagesAndFeedback() throws Exception {
		signUpAndLogin("13710000010");
		CenterSettingActivity settings = build(CenterSettingActivity.class, null);
		// The settings screen shows the same masked form of the phone.
		assertEquals("137****0010", text(settings, R.id.tv_changephone));
		settings.findViewById(R.id.goto_aboutus).performClick();
		Activity about = start(settings, CenterSettingAboutUsActivity.class);
		assertEquals("关于我们", text(about, R.id.tvTitle));
		// Each page is a WebView, and the check is on the last address it was asked to load.
		assertEquals("http://m.beauty-app.example/appinfo/about.html",
				shadowOf((WebView) about.findViewById(R.id.activity_hui_product_detail_webview)).getLastLoadedUrl());
		settings.findViewById(R.id.goto_privacypolicy).performClick();
		Activity privacy = start(settings, CenterSettingPrivacyPolicyActivity.class);
		assertEquals("隐私条款", text(privacy, R.id.tvTitle));
		assertEquals("http://m.beauty-app.example/appinfo/privacy.html",
				shadowOf((WebView) privacy.findViewById(R.id.activity_hui_product_detail_webview)).getLastLoadedUrl());

		settings.findViewById(R.id.goto_kefutel).performClick();
		tapDialog("现在就拨打电话400-0000-000咨询", "确定");
		// Confirming the dialog only starts an ACTION_DIAL intent with a tel: URI. No call is
		// placed.
		Intent dial = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-0000-000", dial.getDataString());

		Activity feedback = build(CenterSettingFeedBackActivity.class, null);
		type(feedback, R.id.edContent, "希望多些活动");
		feedback.findViewById(R.id.tvPost).performClick();
		tapDialog("感谢您的反馈...", "知道了");
		// The screen finishing after the thank-you dialog shows that the feedback post succeeded.
		waitFor(finishing(feedback));
	}
}
