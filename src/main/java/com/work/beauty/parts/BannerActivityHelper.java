/*
 * Shows a banner page either in the external browser or in the activity's WebView. If a URL is
 * present it is shown directly. Otherwise BannerTask fetches the banner detail by id in the
 * background and shows its URL, content and pic the same way. init must run before the share
 * button is tapped, because it creates the MyShare instance that the click handler uses.
 */
package com.work.beauty.parts;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.work.beauty.BannerActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyNetHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.other.share.MyShare;

public class BannerActivityHelper {
	private BannerActivity activity;
	private MyShare share;
	
	public BannerActivityHelper(BannerActivity activity){
		this.activity = activity;
	}

	public void init() {
		share = new MyShare(activity);
		share.init();
	}

	/**
	 * 根据不同的数据，显示不同的页面,整个页面全部由WebView来展示，别的控件就不隐藏了
	 * 
	 * @param id
	 * @param url
	 * @param pic
	 */
	public void showBannerFromUrlOrContent(String id, String url, String pic) {
		// With no URL, the id is the only way to find the page.
		if (!MyUtilHelper.isStringHasData(url)) {
			// 需要后台访问,执行后续的过程,通过id访问后台
			new BannerTask(id).executeOnExecutor(BannerTask.THREAD_POOL_EXECUTOR);

		} else {
			goWebView(url, "", pic);
		}
	}

	//显示图文内容
	private void goWebView(final String url, String content, String pic) {
		// The browser branch finishes the activity, but the share listener below is still set up
		// on it.
		if (MyUtilHelper.isStringOne(pic)) {
			// pic=1，跳到浏览器
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
			activity.finish();
		}else{
			MyUIHelper.initWebView(activity, R.id.web, R.id.llProgress,
					url, content == null ? "" : content);
			// 加入一个可以调用android的接口
			WebView web = (WebView) activity.findViewById(R.id.web);
			// These three objects become visible to the page's JavaScript under the given names.
			web.addJavascriptInterface(activity.userInfo, "AndroidUserInfo");
			web.addJavascriptInterface(activity.pay, "AndroidPay");
			web.addJavascriptInterface(activity.androidTehuiInfo, "AndroidTehuiInfo");
		}
		MyUIHelper.initView(activity, R.id.llShare, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the activity's title with the URL that was actually shown, which may be
				// the one fetched by id.
				share.share(activity.title, null, activity.title, url, false);						}
		});
	}
	
	private class BannerTask extends AsyncTask<Void,Void,MyNetHelper.BannerDetailResult>{

		private String id;

		public BannerTask(String id) {
			this.id = id;
		}
		
		@Override
		protected MyNetHelper.BannerDetailResult doInBackground(Void... params) {
			return MyNetHelper.handleBannerDetailInfo(activity,id);
		}

		@Override
		protected void onPostExecute(MyNetHelper.BannerDetailResult result) {
			// A missing result or one with no title is ignored, so the page stays empty.
			if(result!=null && result.title!=null){
				goWebView(result.url,result.content,result.pic);
			}
		}
		
	}
	
}
