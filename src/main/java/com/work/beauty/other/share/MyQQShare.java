/*
 * Shares a link with title, summary and picture through the Tencent SDK and shows the outcome as a
 * toast. init must run before share, because it creates mTencent and loads the stored open id,
 * access token and expiry through UIHelper.getSP. sendQQShareMessage then builds the request
 * bundle and hands it over.
 */
package com.work.beauty.other.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.work.beauty.base.UIHelper;
import com.work.beauty.tools.ToastUtil;

/**
 * 分享到QQ
 */
public class MyQQShare {
	private String title;
	private String pic_path;
	private String summary;
	private String url;
	private Tencent mTencent = null;
	private static final String DEFAULT_PIC_PATH = "http://pic.sample-site.example/upload/logo/logo300.png";

	private Activity activity;

	/**
	 * Success and error each show a toast on the activity; a cancel does nothing.
	 */
	private IUiListener share = new IUiListener() {
		@Override
		public void onCancel() {
		}
		@Override
		public void onComplete(Object response) {
			ToastUtil.showCustomeToast(activity, "分享成功");
		}
		@Override
		public void onError(UiError e) {
			ToastUtil.showCustomeToast(activity, e.errorMessage);
		}
		
	};
	public MyQQShare(Activity activity) {
		this.activity = activity;
	}
	public void init() {
		initQQ();
	}

	/**
	 * 分享到QQ，图片为网络地址
	 */
	public void share(String title, String pic_path, String summary, String url) {
		share(title, pic_path, summary, url, false);
	}
	public void share(String title, String pic_path, String summary, String url, boolean bLocal) {
		this.title = title;
		this.pic_path = pic_path;
		this.summary = summary;
		this.url = url;
		sendQQShareMessage(title, pic_path, summary, url, bLocal);
	}


	private void initQQ() {
		String out = UIHelper.getSP(activity, "sp_expires_in");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		mTencent.setOpenId(UIHelper.getSP(activity, "sp_openid"));
		mTencent.setAccessToken(UIHelper.getSP(activity, "sp_access_token"), out);
	}
	
	private void sendQQShareMessage(String title, String pic_path, String summary, String url, boolean bLocal) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		// A null url falls back to a fixed site address as the link target.
		if(url != null)
			params.putString("targetUrl", url);
		else
			params.putString("targetUrl", "http://www.sample-site.example");
		// A null picture uses DEFAULT_PIC_PATH; otherwise bLocal chooses between the local-file
		// key and the web-address key.
		if(pic_path != null)
			if(bLocal)
				params.putString("imageLocalUrl", pic_path);
			else
				params.putString("imageUrl", pic_path);
		else
			params.putString("imageUrl", DEFAULT_PIC_PATH);
		params.putString("appName", "美丽神器");
		mTencent.shareToQQ(activity, params, share);
	}
}
