/*
 * Web page for a banner, driven by the title, id, url and pic intent extras. On creation it logs
 * an analytics event and creates three script bridge objects bound to this activity; two of them
 * are also bound to the page's WebView. Only then is the helper initialised and asked to load
 * content from the id, url or pic. Activity results go to the user-info bridge, and the Back key
 * steps through web history before leaving.
 */
package com.work.beauty;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.tendcloud.tenddata.TCAgent;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.js.AndroidPay;
import com.work.beauty.js.AndroidTehuiInfo;
import com.work.beauty.js.AndroidUserInfo;
import com.work.beauty.parts.BannerActivityHelper;

public class BannerActivity extends BaseActivity{
	public String title=null,id=null;
	private String url=null,pic=null;
	private BannerActivityHelper helper=new BannerActivityHelper(this);
	public AndroidPay pay;
	public AndroidUserInfo userInfo;
	public AndroidTehuiInfo androidTehuiInfo;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_banner);
		title=getIntent().getStringExtra("title");
		id=getIntent().getStringExtra("id");
		url=getIntent().getStringExtra("url");
		pic=getIntent().getStringExtra("pic");
		
		TCAgent.onEvent(activity, "A Banner");
		
		init();
		netInit();
	}
	
	private void init()
	{
		// The bridges are assigned to public fields before helper.init() runs, so anything that
		// init reads from them is already set.
		pay=new AndroidPay(BannerActivity.this);
		userInfo=new AndroidUserInfo(BannerActivity.this, (WebView)findViewById(R.id.web));
		androidTehuiInfo=new AndroidTehuiInfo(BannerActivity.this, (WebView)findViewById(R.id.web));
		helper.init();
		MyUIHelper.initTextView(activity, R.id.tvTitle,title);
		MyUIHelper.initBackButton(this);
	}
	
	private void netInit()
	{
		helper.showBannerFromUrlOrContent(id, url, pic);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded with its request code only. The result code and data are not
		// passed to the bridge.
		userInfo.handleResultAfterLogin(requestCode);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			WebView view=(WebView)findViewById(R.id.web);
			// Back moves the WebView one page back and consumes the key. The default handling,
			// which leaves the activity, runs only when there is no history.
			if(view.canGoBack()){
				view.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
}
