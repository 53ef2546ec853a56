package com.work.beauty.other.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.work.beauty.tools.ToastUtil;

/**
 * 分享到微信: a web page with title, text and thumbnail, to a friend or to the moments.
 */
public class MyWeixinShare {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private Activity activity;
	private IWXAPI weixin;

	public MyWeixinShare(Activity activity) {
		this.activity = activity;
	}

	/** Must run before share. */
	public void init() {
		// The last argument turns off the SDK's signature check.
		weixin = WXAPIFactory.createWXAPI(activity, APP_ID, false);
		weixin.registerApp(APP_ID);
	}

	public IWXAPI getWeixin() {
		return weixin;
	}

	/**
	 * @param bFriend true sends to a chat (好友), false to the moments (朋友圈)
	 */
	public void share(String title, String desc, Bitmap bmp, String url, boolean bFriend) {
		// Without init, weixin is null and this line throws NullPointerException.
		if (!weixin.isWXAppInstalled()) {
			ToastUtil.showCustomeToast(activity, "么么哒需先装微信哦~");
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		if (bmp != null) {
			msg.setThumbImage(bmp);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A new transaction string lets the WeChat response be matched to this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = bFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		weixin.sendReq(req);
	}
}
