/*
 * Shares a text-plus-webpage card to the Weibo app through the Weibo SDK, for one Activity. The
 * constructor stores the Activity, init() creates the share API and registers the app when Weibo
 * is installed, and each share call stores the title, description, thumbnail and link in fields
 * that sendWeiboMessage then reads. init() must run before any share call, since weibo stays null
 * until then and sendWeiboMessage uses it at once.
 */
package com.work.beauty.other.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.work.beauty.R;
import com.work.beauty.tools.BitmapLoader;
import com.work.beauty.tools.ToastUtil;

public class MyWeiboShare {
	private boolean isWeixinInstall=false;//是否安装微信
	
	private IWeiboShareAPI weibo;

	private String title,url,desc;
	private Bitmap bmp;
	private Activity activity;
	
	public MyWeiboShare (Activity activity){
		this.activity=activity;
	}
	public void init(){
		weibo=WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        if (weibo.isWeiboAppInstalled()) {
        	weibo.registerApp();
        }
	}
	
	public void share(String title,String desc,Bitmap bmp,String weibo_id){
		// The fourth argument becomes the link URL, and bLocal is passed as false.
		share(title,desc,bmp,weibo_id,false);
	}

	public void share(String title,String desc, Bitmap bmp, String url,
			boolean bLocal) {
		this.title = title;
		this.bmp = bmp;
		this.url = url;
		this.desc=desc;
		// A null title makes length() throw, which the catch below turns into the fixed app name.
		// A 200-character title is cut to its first 130 characters plus "...", 133 in all.
		try {
			if (this.title.length() > 130) {
				this.title = title.substring(0, 130) + "...";
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.title = "美丽神器APP";
		}
		sendWeiboMessage();
	}
	public IWeiboShareAPI getWeibo(){
		return weibo;
	}
	
	/**
	 * 发送微博
	 */
	private void sendWeiboMessage(){
        // When Weibo is not installed, only a download listener is registered and nothing is sent.
        // Its cancel callback shows a toast.
        if (!weibo.isWeiboAppInstalled()) {
        	weibo.registerWeiboDownloadListener(new IWeiboDownloadListener() { 
    			@Override 
    			public void onCancel() { 
    				ToastUtil.showCustomeToast(activity,"取消安装"); 
    			} 
    		 });
        }else{
    		if (weibo.checkEnvironment(true)) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    
                TextObject textObject=new TextObject();
                textObject.text=desc;
                weiboMessage.textObject=textObject;
    
                WebpageObject mediaObject=new WebpageObject();
                // Each message gets a fresh GUID as the webpage object's identify.
                mediaObject.identify = Utility.generateGUID();
    	        mediaObject.actionUrl = url;
    	        mediaObject.title = "美丽神器";
    	        mediaObject.description = desc;
    	        
                // Without a caller bitmap, the push drawable is loaded through BitmapLoader with
                // the argument 300 and used as the thumbnail.
                if(bmp!=null){
                	mediaObject.setThumbImage(bmp);
    			}else{
    				mediaObject.setThumbImage(new BitmapLoader(activity).getBitmap(R.drawable.push, 300));
    			}
                weiboMessage.mediaObject=mediaObject;
    
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // 用transaction唯一标识一个请求
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                // 发送请求消息到微博，唤起微博分享界面
                weibo.sendRequest(request);
            }
        }
	}
	
}
