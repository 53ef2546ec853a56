/*
 * Runs the photo flow of the daily screen. It opens a gallery picker, scales the picked image into
 * a cache file, and sends that file to the system crop for a square cut written to another cache
 * file. On the crop result it finishes this activity and opens the editor with the cropped file.
 * The two request codes route onActivityResult, and filePhoto carries the crop output file from
 * openSystemPick to that result. It also scales an image into a view and slides two frames out or
 * back in for the camera.
 */
package com.work.beauty.parts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.work.beauty.NDailyActivity;
import com.work.beauty.R;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.AblumPathAvailable;
import com.work.beauty.other.AnimationListenerStub;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.other.PhotoHelper;
import com.work.beauty.tools.UriChanger;

import java.io.File;

public class NDailyActivityHelper {

	/**
	 * Request codes: ABLUM marks the gallery result and PICK the crop result.
	 */
	private static final int ABLUM = 1;
	private static final int PICK = 2;
	
	private NDailyActivity activity;
	
	public NDailyActivityHelper(NDailyActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 方法1: 打开系统图库
	 */
	public void openSystemAblum() {
		// GET_CONTENT with CATEGORY_OPENABLE asks for an image the user can open; the chosen Uri
		// comes back as data in onActivityResult.
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra("return-data", false);
		activity.startActivityForResult(intent, ABLUM);
	}
	
	/**
	 * 事件1: {@link NDailyActivity#onActivityResult}
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode == ABLUM){
			if(data != null && data.getData() != null){
				//打开系统裁剪之前对照片进行压缩
				try{
					// Converts the Uri to a file path for scaling; any exception thrown here falls
					// back to cropping the original Uri unscaled.
					sizePhotoAndOpenSystemPick(new UriChanger(activity).uri2File(data.getData()).getPath());
				}catch(Exception e){
					//如果失败，试着直接打开系统裁剪
					handleExceptionOnSizePhotoMisstake(data.getData());
				}
			}
		}
		else if(requestCode == PICK){
			// Only moves on when the crop output file exists; a result without that file leaves
			// the activity open.
			if(filePhoto != null && filePhoto.exists()){
				activity.finish();
				MyIntentHelper.intentToNDailyEditActivity(activity, filePhoto.getPath());
			}
		}
	}
	
	/**
	 * 事件1分支1: sizePhotoAndOpenSystemPick失败会回调此函数
	 * 以下先试图打开系统图片剪切
	 */
	private void handleExceptionOnSizePhotoMisstake(Uri photoUri){
		openSystemPick(photoUri);
	}
	
	/**
	 * 方法2: 打开系统图片剪切(正方形)
	 */
	public void openSystemPick(Uri photoUri){
		Intent intent = new Intent("com.android.camera.action.CROP");

		// aspectX and aspectY of 1 ask the crop for a square.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		
		// On API 19 and later, content Uris are turned into file paths, when they have one, before
		// cropping; older versions pass the Uri unchanged.
		if(Build.VERSION.SDK_INT < 19){
			intent.setDataAndType(photoUri, "image/*");
		}
		else{
			String url = AblumPathAvailable.getPath(activity, photoUri);
			intent.setDataAndType(url != null ? Uri.fromFile(new File(url)) : photoUri, "image/*");
		}
		
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		
		// A fresh cache file for each crop. It must be assigned before the crop starts, because
		// the PICK branch of onActivityResult reads it.
		filePhoto = CacheHelper.getNextCacheFile();
		intent.putExtra("output",
				Uri.fromFile(filePhoto));
		intent.putExtra("return-data", false);
		
	    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	    intent.putExtra("noFaceDetection", true);
		
		activity.startActivityForResult(intent, PICK);
	}
	
	/************************************************************************/
	/* 辅助加载模块
	/************************************************************************/
	/**
	 * 方法1: 压缩并加载图片
	 * @param activity
	 * @param resid
	 * @param path
	 * @param width
	 */
	public void loadAblums(final Activity activity,int resid,String path,int width){
		// Scales path to width into a new cache file and shows that file in the view once
		// afterPhotoUpdate runs; the memory and start callbacks do nothing here.
		final ImageView iv = (ImageView) activity.findViewById(resid);
		
		PhotoHelper ph = new PhotoHelper(activity);
		final String new_path = CacheHelper.getNextCacheFile().getPath();
		ph.update(path, new_path, width,new PhotoHelper.OnPhotoUpdateListener() {
			
			@Override
			public void onMemoryOut() {
				
			}
			
			@Override
			public void beforePhotoUpdate() {
				
			}
			
			@Override
			public void afterPhotoUpdate() {
				iv.setImageDrawable(Drawable.createFromPath(new_path));
			}
		},false);
	}
	
	/*****************************************
	 * 变量操作模块
	 ****************************************/
	private File filePhoto;
	
	/*****************************************
	 * 其他工具模块
	 ****************************************/
	/**
	 * 方法1：压缩照片到缓存目录，压缩至800
	 * 从系统图库里面取得图片path跳入系统剪切照片
	 * 如果压缩失败会跳入 {@link #handleExceptionOnSizePhotoMisstake}
	 */
	public void sizePhotoAndOpenSystemPick(String ori_path){
		PhotoHelper ph = new PhotoHelper(activity);
		final String new_path = CacheHelper.getNextCacheFile().getPath();
		// The progress layout shows while scaling and hides on success or on a memory error. After
		// a memory error no crop opens, and after success the crop opens only if the scaled file
		// exists.
		ph.update(ori_path, new_path, 800,new PhotoHelper.OnPhotoUpdateListener() {
			
			@Override
			public void onMemoryOut() {
				MyUIHelper.hideView(activity, R.id.llProgress);
			}
			
			@Override
			public void beforePhotoUpdate() {
				MyUIHelper.showView(activity, R.id.llProgress);
			}
			
			@Override
			public void afterPhotoUpdate() {
				MyUIHelper.hideView(activity, R.id.llProgress);
				File f = new File(new_path);
				if(f.exists()){	
					openSystemPick(Uri.fromFile(f));
				}
			}
		},true);
	}
	
	/**
	 * After a 1000 ms delay, top slides up and bottom slides down by their own heights over 500
	 * ms. Both are set GONE at the end, because a TranslateAnimation without fill-after puts the
	 * view back in place.
	 */
	public void openCameraAnimation(){
		final View top = activity.findViewById(R.id.flTop);
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		ta.setDuration(500);
		ta.setStartOffset(1000);
		ta.setAnimationListener(new AnimationListenerStub(){
			@Override
			public void onAnimationEnd(Animation animation) {
				top.setVisibility(View.GONE);
			}
		});
		top.startAnimation(ta);
		final View bottom = activity.findViewById(R.id.flBottom);
		TranslateAnimation ta1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
		ta1.setDuration(500);
		ta1.setStartOffset(1000);
		ta1.setAnimationListener(new AnimationListenerStub(){
			@Override
			public void onAnimationEnd(Animation animation) {
				bottom.setVisibility(View.GONE);
			}
		});
		bottom.startAnimation(ta1);
	}
	public void closeCameraAnimation(){
		View top = activity.findViewById(R.id.flTop);
		// Each view is made visible before animating, then slides from one own height above or
		// below back to its place with no delay, reversing openCameraAnimation.
		top.setVisibility(View.VISIBLE);
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
		ta.setDuration(500);
		top.startAnimation(ta);
		View bottom = activity.findViewById(R.id.flBottom);
		bottom.setVisibility(View.VISIBLE);
		TranslateAnimation ta1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		ta1.setDuration(500);
		bottom.startAnimation(ta1);
	}
}
