package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.UIHelper;
import com.work.beauty.constant.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** Accounts (JOBS.md A1-A10): the checks, branches and error answers the jobs rest on. */
public class AccountRulesTest extends AccountBase {

	/** A1: an empty field blocks the login, a wrong password shows the server's notice, stored credentials sign in by themselves. */
	@Test
	public void passwordLoginRules() throws Exception {
		signUpAndLogin("13720000001");
		CenterFragment.info = null;
		final LoginActivity login = build(LoginActivity.class, null);
		type(login, R.id.edUser, "13720000001");
		login.findViewById(R.id.tvLogin).performClick();
		idle();
		assertEquals(View.GONE, login.findViewById(R.id.llLogining).getVisibility());
		type(login, R.id.edPwd, "wrong1");
		login.findViewById(R.id.tvLogin).performClick();
		waitFor(toast("用户名或密码错误"));
		assertNull(CenterFragment.info);
		assertFalse(login.isFinishing());
		assertEquals(View.VISIBLE, login.findViewById(R.id.tvLogin).getVisibility());
		assertNull(UIHelper.getSP(login, "sp_username"));

		HashMap<String, String> sp = new HashMap<String, String>();
		sp.put("sp_username", "13720000001");
		sp.put("password", "123456");
		UIHelper.setSP(login, sp);
		LoginActivity again = build(LoginActivity.class, null);
		assertEquals("13720000001", text(again, R.id.edUser));
		waitFor(finishing(again));
		assertEquals("13720000001", CenterFragment.info.getPhone());
	}

	/** A2: QQ and Weibo sign-in; a new account goes on to the nickname, a known one does not; a cancel is told. */
	@Test
	public void qqAndWeiboSignIn() throws Exception {
		try {
			LoginActivity login = build(LoginActivity.class, null);
			login.findViewById(R.id.ivQQ).performClick();
			waitFor(toast("取消QQ授权"));

			System.setProperty("beauty.qq.openid", "QQR2");
			login.findViewById(R.id.ivQQ).performClick();
			waitFor(finishing(login));
			assertEquals("QQ用户", CenterFragment.info.getUsername());
			assertEquals("QQR2", UIHelper.getSP(login, "sp_openid"));
			assertEquals("QQ用户", UIHelper.getSP(login, "sp_qq_name"));
			assertEquals("QQ用户", text(start(login, VTRegisterNickNameActivity.class), R.id.new_center_nickname));

			login.getSharedPreferences("data", 0).edit().clear().commit();
			thirdPartyLogin("weibo", "2002");
			CenterFragment.info = null;
			System.setProperty("beauty.weibo.uid", "2002");
			LoginActivity weibo = build(LoginActivity.class, null);
			weibo.findViewById(R.id.sina).performClick();
			waitFor(finishing(weibo));
			assertEquals("weibo用户2002", CenterFragment.info.getUsername());
			assertEquals("weibo", UIHelper.getSP(weibo, "type"));
			assertEquals("2002", UIHelper.getSP(weibo, "id"));
			assertNull(shadowOf(weibo).getNextStartedActivity());
		} finally {
			System.clearProperty("beauty.qq.openid");
			System.clearProperty("beauty.weibo.uid");
		}
	}

	/** A3: the form's checks in order, a registered phone, a wrong code, a nickname in use. */
	@Test
	public void registerChecksAndRefusals() throws Exception {
		signUpAndLogin("13720000003");
		CenterFragment.info = null;
		RegisterActivity reg = build(RegisterActivity.class, null);
		String[][] cases = { { "", "", "" }, { "1372000000a", "", "" }, { "1372000003", "", "" },
				{ "13720000013", "", "" }, { "13720000013", "1234", "" }, { "13720000013", "1234", "12345" } };
		String[] says = { "请输入正确的手机号", "手机号码为全数字", "手机号码为11位", "请输入验证码", "请输入新密码", "请输入6-20位的密码" };
		for (int i = 0; i < cases.length; i++) {
			type(reg, R.id.edPhone, cases[i][0]);
			type(reg, R.id.edCheck, cases[i][1]);
			type(reg, R.id.edPwd, cases[i][2]);
			reg.findViewById(R.id.tvPost).performClick();
			assertEquals(says[i], ShadowToast.getTextOfLatestToast());
		}
		type(reg, R.id.edPhone, "13720000003");
		reg.findViewById(R.id.tvCheck).performClick();
		tapDialog("手机号已注册", "知道了");
		assertTrue(reg.findViewById(R.id.tvCheck).isEnabled());

		type(reg, R.id.edPhone, "13720000013");
		reg.findViewById(R.id.tvCheck).performClick();
		tapDialog("短信码已发送，请注意接收", "知道了");
		String code = server.lastSmsCode("13720000013");
		type(reg, R.id.edCheck, code.equals("111111") ? "222222" : "111111");
		type(reg, R.id.edPwd, "abc123");
		reg.findViewById(R.id.tvPost).performClick();
		waitFor(toast("验证码错误"));
		type(reg, R.id.edCheck, code);
		reg.findViewById(R.id.llShowPriv).performClick();
		reg.findViewById(R.id.tvPost).performClick();
		tapDialog("亲~为了保护您的权益,请勾选隐私条款哦...", "知道了");
		reg.findViewById(R.id.llShowPriv).performClick();
		reg.findViewById(R.id.tvPost).performClick();
		waitFor(finishing(reg));

		VTRegisterNickNameActivity nick = (VTRegisterNickNameActivity) start(reg, VTRegisterNickNameActivity.class);
		type(nick, R.id.new_center_nickname, "  ");
		nick.findViewById(R.id.ivRightText).performClick();
		assertEquals("请输入昵称...", ShadowToast.getTextOfLatestToast());
		type(nick, R.id.new_center_nickname, "用户0003");
		nick.findViewById(R.id.ivRightText).performClick();
		waitFor(toast("昵称已存在"));
		assertNull(CenterFragment.info);
		assertFalse(nick.isFinishing());
	}

	/** A6: an unknown phone gets no code, a wrong code resets nothing. */
	@Test
	public void forgetPasswordRefusals() throws Exception {
		ForgetPasswordActivity forget = build(ForgetPasswordActivity.class, null);
		type(forget, R.id.edPhone, "13720000006");
		forget.findViewById(R.id.tvCheck).performClick();
		waitFor(toast("此手机号不存在"));
		assertTrue(forget.findViewById(R.id.tvCheck).isEnabled());

		signUpAndLogin("13720000006");
		forget.findViewById(R.id.tvCheck).performClick();
		waitFor(toast("短信码已发送，请注意接收"));
		String code = server.lastSmsCode("13720000006");
		type(forget, R.id.edCheck, code.equals("111111") ? "222222" : "111111");
		type(forget, R.id.edPwd, "12345");
		forget.findViewById(R.id.tvPost).performClick();
		assertEquals("请输入6-20位的密码", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.edPwd, "newpass6");
		forget.findViewById(R.id.tvPost).performClick();
		waitFor(toast("验证码错误"));
		assertFalse(forget.isFinishing());
		assertEquals("000", signIn("13720000006", "123456").getString("ustate"));
	}

	/** A7: the checks in order, then a wrong old password leaves everything as it was. */
	@Test
	public void changePasswordChecks() throws Exception {
		signUpAndLogin("13720000007");
		ChangePasswordActivity a = build(ChangePasswordActivity.class, null);
		String[][] cases = { { "", "", "" }, { "123456", "", "" }, { "123456", "654321", "" },
				{ "123456", "65432", "65432" }, { "123456", "654321", "654322" } };
		String[] says = { "请输入旧密码", "请输入新密码", "请再次确认新密码", "密码长度必须大于6位小于20位", "两次输入的密码不一致" };
		for (int i = 0; i < cases.length; i++) {
			type(a, R.id.edOld, cases[i][0]);
			type(a, R.id.edNew, cases[i][1]);
			type(a, R.id.edNewAgain, cases[i][2]);
			a.findViewById(R.id.tvPost).performClick();
			assertEquals(says[i], ShadowToast.getTextOfLatestToast());
		}
		type(a, R.id.edOld, "1234567");
		type(a, R.id.edNewAgain, "654321");
		a.findViewById(R.id.tvPost).performClick();
		waitFor(toast("旧密码错误"));
		assertFalse(a.isFinishing());
		assertEquals("000", signIn("13720000007", "123456").getString("ustate"));
	}

	/** A5: "don't remind me" ends the prompt and goes on to the profile; a number of another account can't be taken. */
	@Test
	public void phoneBindingRules() throws Exception {
		signUpAndLogin("13720000005");
		thirdPartyLogin("qq", "qqR5");
		assertEquals("1", CenterFragment.info.getPhonetime());
		LoginBindPhoneActivity bind = build(LoginBindPhoneActivity.class, null);
		bind.findViewById(R.id.tvPost).performClick();
		assertEquals("请输入需要绑定的手机号", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.edNewPhone, "1372000000x");
		bind.findViewById(R.id.tvCheck).performClick();
		assertEquals("手机号为11位纯数字", ShadowToast.getTextOfLatestToast());
		bind.findViewById(R.id.ivRightText).performClick();
		tapDialog("以后不再提醒成功", "知道了");
		assertTrue(bind.isFinishing());
		Intent next = shadowOf(bind).getNextStartedActivity();
		assertEquals(Constant.LOGINTYPE_THIRED, next.getStringExtra(Constant.INTENT_NAME_LOGINTYPE));
		assertEquals("0", thirdPartyLogin("qq", "qqR5").getPhonetime());

		HuiBindPhoneActivity change = build(HuiBindPhoneActivity.class, null);
		type(change, R.id.edNewPhone, "1372000005");
		change.findViewById(R.id.tvCheck).performClick();
		assertEquals("手机号码需是11位", ShadowToast.getTextOfLatestToast());
		type(change, R.id.edNewPhone, "13720000005");
		change.findViewById(R.id.tvCheck).performClick();
		waitFor(toast("此手机号已被注册"));
		type(change, R.id.edCode, "123456");
		change.findViewById(R.id.tvPost).performClick();
		tapDialog("此手机号已被注册", "知道了");
		assertFalse(change.isFinishing());
		assertEquals("", profile(CenterFragment.info.getSessionid()).getString("phone"));
	}

	/** A4: an unfinished form asks before it leaves without saving; the points come once only. */
	@Test
	public void profileCompletionChecks() throws Exception {
		thirdPartyLogin("weibo", "2004");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistBindUserInfoActivity.class);
		intent.putExtra(Constant.INTENT_NAME_LOGINTYPE, Constant.LOGINTYPE_PHONE);
		RegistBindUserInfoActivity phone = build(RegistBindUserInfoActivity.class, intent);
		phone.findViewById(R.id.tvPost).performClick();
		tapDialog("么么哒...真的忍心不上传妮妮侬的靓照,放弃600美豆...让小美我如此孤独吗?", "取消");
		assertFalse(phone.isFinishing());

		intent.putExtra(Constant.INTENT_NAME_LOGINTYPE, Constant.LOGINTYPE_THIRED);
		final RegistBindUserInfoActivity a = build(RegistBindUserInfoActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, R.id.register_bind_nickname_ed).equals("weibo用户2004");
			}
		});
		type(a, R.id.register_bind_nickname_ed, "");
		a.findViewById(R.id.tvPost).performClick();
		tapDialog("么么哒...真的忍心不完善昵称,放弃600美豆...让小美我如此孤独吗?", "确定");
		assertTrue(a.isFinishing());
		assertEquals("weibo用户2004", profile(CenterFragment.info.getSessionid()).getString("alias"));

		final RegistBindUserInfoActivity b = build(RegistBindUserInfoActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(b, R.id.register_bind_nickname_ed).equals("weibo用户2004");
			}
		});
		b.findViewById(R.id.tvPost).performClick();
		tapDialog("个人资料完善成功！", "知道了");
		final RegistBindUserInfoActivity c = build(RegistBindUserInfoActivity.class, intent);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(c, R.id.register_bind_nickname_ed).equals("weibo用户2004");
			}
		});
		c.findViewById(R.id.tvPost).performClick();
		tapDialog("个人资料完善成功！", "知道了");
		assertEquals("40", profile(CenterFragment.info.getSessionid()).getString("jifen"));
	}

	/** A9: the city picker's search: one letter gives the cities of that initial, other text a part of the name. */
	@Test
	public void citySearch() throws Exception {
		final AddressActivity a = build(AddressActivity.class, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.list.size() > 0;
			}
		});
		assertEquals("热门", a.list.get(0).getSort());
		assertEquals(27, a.list.size());
		assertTrue(a.list.get(1 + 'G' - 'A').getList().contains("广州"));
		type(a, R.id.ed, "S");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.list.size() == 1 && "S".equals(a.list.get(0).getSort());
			}
		});
		assertTrue(a.list.get(0).getList().toString(), a.list.get(0).getList().contains("上海"));
		type(a, R.id.ed, "州");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.list.size() == 1 && "州".equals(a.list.get(0).getSort());
			}
		});
		assertTrue(a.list.get(0).getList().contains("广州"));
		assertFalse(a.list.get(0).getList().contains("上海"));
	}

	/** A10: blank feedback is refused; feedback needs no login. */
	@Test
	public void feedbackChecks() throws Exception {
		Activity feedback = build(CenterSettingFeedBackActivity.class, null);
		type(feedback, R.id.edContent, "   ");
		feedback.findViewById(R.id.tvPost).performClick();
		assertEquals("还没有输入反馈哦...", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.edContent, "没登录也能说");
		feedback.findViewById(R.id.tvPost).performClick();
		tapDialog("感谢您的反馈...", "知道了");
		assertTrue(feedback.isFinishing());
	}
}
