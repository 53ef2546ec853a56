package com.work.beauty.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.work.beauty.base.BaseApplication;
import com.work.beauty.bean.event.WXLoginEvent;
import com.work.beauty.tools.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 微信回调: WeChat hands the sign-in answer to this screen. A granted sign-in (errCode 0) has its
 * code turned into an access token and then the user's info (sns/userinfo), which is posted as
 * WXLoginEvent for LoginActivity; the screen closes in every case.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
	/** WeChat's sign-in web API; its stand-in is the app's server (README), read when it is called. */
	private static String wxSns() {
		return BaseApplication.getServer() + "sns/";
	}

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
			new UserInfoTask(((SendAuth.Resp) resp).code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// -2 是用户取消
			ToastUtil.showCustomeToast(this, resp.errCode == -2 ? "取消微信授权" : "微信授权失败");
			finish();
		}
	}

	private class UserInfoTask extends AsyncTask<Void, Void, WXBeanUserInfo> {
		private String code;

		public UserInfoTask(String code) {
			this.code = code;
		}

		@Override
		protected WXBeanUserInfo doInBackground(Void... params) {
			try {
				JSONObject token = new JSONObject(httpGet(wxSns() + "oauth2/access_token?appid=" + APP_ID + "&secret="
						+ APP_SECRET + "&code=" + URLEncoder.encode(code, "UTF-8") + "&grant_type=authorization_code"));
				String info = httpGet(wxSns() + "userinfo?access_token="
						+ URLEncoder.encode(token.getString("access_token"), "UTF-8") + "&openid="
						+ URLEncoder.encode(token.getString("openid"), "UTF-8"));
				return JSON.parseObject(info, WXBeanUserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(WXBeanUserInfo result) {
			if (result != null && result.getOpenid() != null) {
				EventBus.getDefault().post(new WXLoginEvent(result));
			} else {
				ToastUtil.showCustomeToast(WXEntryActivity.this, "微信登录失败");
			}
			finish();
		}
	}

	/**
	 * The body is read as ISO8859-1, the way LoginActivity expects the nickname (it decodes it
	 * again as UTF-8).
	 */
	private static String httpGet(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return new String(out.toByteArray(), "ISO8859-1");
		} finally {
			conn.disconnect();
		}
	}
}
