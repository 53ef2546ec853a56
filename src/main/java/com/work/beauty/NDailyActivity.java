/*
 * Shows a live camera preview with flash and camera-switch toggles, three recent-album thumbnails
 * and a system-album button, and turns a shot into a cropped square image. onCreate converts the
 * top bar height to pixels before init wires the views, because SavePhotoTask later reads
 * topHeight to crop. Taking a photo hands the bitmap to SavePhotoTask on a worker thread, which
 * writes a PNG cache file and passes its Uri to the helper. Album picks and activity results also
 * go through that one NDailyActivityHelper instance.
 */
package com.work.beauty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.work.beauty.activity.module.AblumModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.parts.NDailyActivityHelper;
import com.work.beauty.tools.DipPxUtils;
import com.work.beauty.widget.CameraSurface;
import com.work.beauty.widget.CameraSurface.OnTakePhotoListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public class NDailyActivity extends BaseActivity {
	
	/**
	 * Height of the top bar in dp; onCreate converts it to pixels once and stores the result in
	 * topHeight.
	 */
	private static final int TOP_HEIGHT = 54;
	
	private int topHeight;
	/**
	 * Paths from AblumModule; indexes 0 to 2 back the three thumbnails.
	 */
	private List<String> topAblums;
	private NDailyActivityHelper helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily);
		
		topHeight=DipPxUtils.dip2px(activity, TOP_HEIGHT);
		
		init();
	}
	
	private void init() {
		MyUIHelper.initBackButton(activity);
		
		init_id_llProgress();
		
		helper = new NDailyActivityHelper(this);			

		MyUIHelper.initView(activity, R.id.llChangeStyle, new OnClickListener() {
			@Override
			public void onClick(View v) {
				((CameraSurface)findViewById(R.id.cs)).changeCameraStyle();
			}
		});
		// If getAblums returns fewer than three entries, get throws and the catch below leaves the
		// remaining thumbnails unloaded and without click handlers.
		try {
			topAblums=AblumModule.getAblums(this);
			helper.loadAblums(activity, R.id.ivAblum1, topAblums.get(0), DipPxUtils.dip2px(activity, 70));	
			MyUIHelper.initView(activity, R.id.ivAblum1, new OnClickListener() {
				@Override
				public void onClick(View v) {
					helper.sizePhotoAndOpenSystemPick(topAblums.get(0));
				}
			});
			helper.loadAblums(activity, R.id.ivAblum2, topAblums.get(1), DipPxUtils.dip2px(activity, 70));	
			MyUIHelper.initView(activity, R.id.ivAblum2, new OnClickListener() {
				@Override
				public void onClick(View v) {
					helper.sizePhotoAndOpenSystemPick(topAblums.get(1));
				}
			});
			helper.loadAblums(activity, R.id.ivAblum3, topAblums.get(2), DipPxUtils.dip2px(activity, 70));
			MyUIHelper.initView(activity, R.id.ivAblum3, new OnClickListener() {
				@Override
				public void onClick(View v) {
					helper.sizePhotoAndOpenSystemPick(topAblums.get(2));
				}
			});
		} catch (Exception e) {
			
		}
		MyUIHelper.initView(activity, R.id.ivPhoto, new OnClickListener() {
			@Override
			public void onClick(View v) {
				((CameraSurface)findViewById(R.id.cs)).takePicture(new OnTakePhotoListener() {
					@Override
					public void afterTakePhoto(Bitmap bitmap) {
						// A null bitmap from the camera means nothing is saved.
						if(bitmap!=null){
							new SavePhotoTask(bitmap).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
				});
				// Runs as soon as takePicture returns, without waiting for afterTakePhoto.
				helper.closeCameraAnimation();
			}
		});
		MyUIHelper.initView(activity, R.id.ivSystemAblum, new OnClickListener() {
			@Override
			public void onClick(View v) {
				helper.openSystemAblum();
			}
		});
		MyUIHelper.initView(activity, R.id.llFlash, new OnClickListener() {
			// The flash state lives in this listener; it starts true and is flipped before use, so
			// the first click passes false to setFlashMode and shows the other label.
			private boolean bFlash=true;
			@Override
			public void onClick(View v) {
				bFlash=!bFlash;
				((CameraSurface)findViewById(R.id.cs)).setFlashMode(bFlash);
				if(bFlash){
					MyUIHelper.initTextView(activity, R.id.tvFlash, "关闭");
				}else{
					MyUIHelper.initTextView(activity, R.id.tvFlash, "开启");			
				}
			}
		});
		
		helper.openCameraAnimation();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper sees the result before the base class does.
		helper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private class SavePhotoTask extends AsyncTask<Void, Void, Void> {
		
		private Bitmap bmp;
		
		public SavePhotoTask(Bitmap bmp) {
			this.bmp=bmp;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// The crop offset maps the on-screen bar height into bitmap pixels: with topHeight
			// 162, a measured preview height of 1620 and a 1080x1920 bitmap, y is 0.1*1920 = 192
			// and the square is 1080x1080 starting at row 192; y plus the width must not exceed
			// the bitmap height, or createBitmap throws.
			View cs=findViewById(R.id.cs);
			// crop a square below the top bar area
			Bitmap bmpFinal=Bitmap.createBitmap(bmp, 0, 
					(int)(1.0f*topHeight/cs.getMeasuredHeight()*bmp.getHeight()), 
					bmp.getWidth(),bmp.getWidth());
			// The original is released once the crop exists, and bmp then points at the crop.
			bmp.recycle();
			bmp=bmpFinal;
			File file=CacheHelper.getNextCacheFile();
			try {
				FileOutputStream fos=new FileOutputStream(file);
				// PNG is lossless, so the quality argument has no effect.
				bmp.compress(CompressFormat.PNG, 100, fos);
				bmp.recycle();
				bmp=null;
				// Called from the worker thread with the Uri of the file just written.
				helper.openSystemPick(Uri.fromFile(file));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
