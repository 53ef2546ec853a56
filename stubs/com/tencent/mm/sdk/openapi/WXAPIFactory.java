/*
 * Stand-in for the WeChat SDK's factory. The client plays WeChat: a sign-in request (SendAuth.Req)
 * is answered by starting the app's <package>.wxapi.WXEntryActivity with the answer in the
 * intent, which handleIntent hands to onResp as a SendAuth.Resp: errCode 0 with the code from the
 * system property beauty.wechat.code, or errCode -2 (cancelled) when it is not set. Shares are
 * not sent: sendReq returns false for any other request.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	private static final String EXTRA_ERRCODE = "wxapi_errcode";
	private static final String EXTRA_CODE = "wxapi_code";
	private static final String EXTRA_STATE = "wxapi_state";

	/**
	 * appId and checkSignature are ignored here, though the SDK uses both.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				// Always true; the SDK checks whether WeChat is installed.
				return true;
			}

			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof SendAuth.Req))
					return false;
				String code = System.getProperty("beauty.wechat.code");
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				if (code == null || code.length() == 0) {
					intent.putExtra(EXTRA_ERRCODE, -2);
				} else {
					intent.putExtra(EXTRA_ERRCODE, 0);
					intent.putExtra(EXTRA_CODE, code);
				}
				intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
				if (!(context instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERRCODE))
					return false;
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, 0);
				resp.code = intent.getStringExtra(EXTRA_CODE);
				resp.state = intent.getStringExtra(EXTRA_STATE);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
