/*
 * Shows a 16:9 video box made of a VideoView with media controls beneath a preview ImageView that
 * covers it. setUrl sets the video path and grabs a frame for the preview on a background thread
 * pool. Once that task finishes, tapping the preview calls start, which hides the preview and
 * begins playback. onMeasure derives the view's height from its width.
 */
package com.work.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.HashMap;

public class SuperVideoView extends FrameLayout {
	
	/**
	 * Width-to-height ratio: a 1080px-wide view is measured 607px tall (1080 / 1.777...,
	 * truncated).
	 */
	private static final float RATE = 16/9f;
	
	private VideoView vv;
	private ImageView ivPreview;
	private MediaController mc;
	
	public SuperVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SuperVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SuperVideoView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		addVideoView();
		addImageView();
	}
	
	private void addVideoView(){
		vv = new VideoView(getContext());
		vv.setLayoutParams(new LayoutParams(-1, -1));
		mc = new MediaController(getContext());
		vv.setMediaController(mc);
		// The controller and the video view are wired both ways so the controls can drive
		// playback.
		mc.setMediaPlayer(vv);
		
		addView(vv);
	}
	
	private void addImageView(){
		ivPreview = new ImageView(getContext());
		ivPreview.setLayoutParams(new LayoutParams(-1, -1));
		ivPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		// Added after the video view, so it is drawn on top until start hides it.
		addView(ivPreview);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), (int)(getMeasuredWidth() / RATE));
	}

	public void setUrl(String url){
		new ThumbNailTask(url).executeOnExecutor(ThumbNailTask.THREAD_POOL_EXECUTOR);
	}
	
	public void start(){
		ivPreview.setVisibility(View.GONE);
		vv.setVisibility(View.VISIBLE);
		vv.start();
	}
	
	private class ThumbNailTask extends AsyncTask<Void, Void, Bitmap> implements OnClickListener{
		
		private String url;
		
		public ThumbNailTask(String url){
			this.url = url;
		}
		
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread, so the video path is set before the frame is
			// grabbed.
			vv.setVideoPath(url);
		}
		
		@Override
		protected Bitmap doInBackground(Void... params) {
			// Reads the measured width when the task runs, which is zero if the view has not been
			// measured yet.
			return createVideoThumbnail(url, getMeasuredWidth(), (int)(getMeasuredWidth() / RATE));
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			if(result != null){
				ivPreview.setImageBitmap(result);
			}
			// The click listener is attached whether or not a frame was found, so a tap still
			// starts playback when no preview exists.
			ivPreview.setOnClickListener(this);
		}
	
		@Override
		public void onClick(View v) {
			SuperVideoView.this.start();
		}
		
		
		private Bitmap createVideoThumbnail(String url, int width, int height) {
			Bitmap bitmap = null;
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			int kind = MediaStore.Video.Thumbnails.MINI_KIND;
			try {
				if (Build.VERSION.SDK_INT >= 14) {
					// From API 14 the overload taking a header map is used, here with an empty
					// map.
					retriever.setDataSource(url, new HashMap<String, String>());
				} else {
					retriever.setDataSource(url);
				}
				// Argument or runtime errors leave bitmap null, and the retriever is released in
				// every case.
				bitmap = retriever.getFrameAtTime();
			} catch (IllegalArgumentException ex) {
			} catch (RuntimeException ex) {
			} finally {
				try {
					retriever.release();
				} catch (Exception ex) {
				}
			}

			if (kind == Images.Thumbnails.MICRO_KIND && bitmap != null) {
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
						ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			}
			return bitmap;
		}
	}
}
