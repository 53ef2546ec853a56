package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.bean.UserInfo;
import com.work.beauty.net.NetConnect;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** The account tests' base: the server of AppTest, and the steps a user takes on the account screens. */
public abstract class AccountBase extends AppTest {

	private List<ActivityController<? extends Activity>> built = new ArrayList<ActivityController<? extends Activity>>();

	/** Screens end as on a phone once the test is over (LoginActivity and others leave EventBus then). */
	@After
	public void closeScreens() {
		for (ActivityController<? extends Activity> c : built) {
			c.close();
		}
	}

	<T extends Activity> T build(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		built.add(c);
		return c.get();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Callable<Boolean> finishing(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	static Callable<Boolean> toast(final String s) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return s.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** The screen the activity started last, set up from its intent. */
	Activity start(Activity from, Class<? extends Activity> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return build(cls, i);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View find(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), s);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Waits for a showing dialog with the text shown, then taps its button. */
	static void tapDialog(final String shown, String button) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && find(d.getWindow().getDecorView(), shown) != null;
			}
		});
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
		idle();
	}

	/** Picks the city in the city screen the activity started, and hands its answer back. */
	void pickCity(Activity from, String city) throws Exception {
		Intent request = shadowOf(from).getNextStartedActivity();
		final AddressActivity address = build(AddressActivity.class, request);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return address.list.size() > 0;
			}
		});
		ExpandableListView exp = (ExpandableListView) address.findViewById(R.id.exp);
		int hot = address.list.size() - 27;
		int child = address.list.get(hot).getList().indexOf(city);
		exp.performItemClick(null, exp.getFlatListPosition(ExpandableListView.getPackedPositionForChild(hot, child)), 0);
		assertTrue(address.isFinishing());
		shadowOf(from).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
	}

	/** Signs in with a QQ / Weibo identity as LoginActivity does (user/reg type 2). */
	static UserInfo thirdPartyLogin(String tokentype, String token) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("username", tokentype + "用户" + token);
		map.put("utype", "1");
		map.put("type", "2");
		map.put("tokentype", tokentype);
		map.put("token", token);
		CenterFragment.info = JSON.parseObject(new NetConnect().new_post("user/reg", map, true), UserInfo.class);
		return CenterFragment.info;
	}

	/** The user's profile as the server keeps it (user/getinfo). */
	static JSONObject profile(String sessionid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sessionid", sessionid);
		return JSON.parseObject(new NetConnect().new_get("user/getinfo", map)).getJSONObject("data");
	}

	static JSONObject signIn(String user, String pwd) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("username", user);
		map.put("password", pwd);
		return JSON.parseObject(new NetConnect().new_post("user/signin", map));
	}
}
