/*
 * Plays a splash over the activity: init makes the welcome view swallow touches, starts a GIF from
 * a raw resource and runs taskShow, which sleeps 3500 ms off the UI thread. Its onPostExecute
 * stops the GIF and fades the welcome view out over 500 ms. When the fade ends, the view is
 * removed from the decor container and OnWelcomeFinishListener fires. taskShow is one AsyncTask
 * instance, and an AsyncTask runs only once, so init can run once per module.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alibaba.mobileim.fundamental.widget.GifView;
import com.work.beauty.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class WelcomeModule {
	private Activity activity;
	private OnWelcomeFinishListener listener;
	
	public WelcomeModule(Activity activity) {
		this.activity = activity;
	}
	
	private AsyncTask<Void, Void, Void> taskShow = new AsyncTask<Void, Void, Void>() {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An interrupted sleep ends early, and the splash still fades out.
				Thread.sleep(3500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Void result) {
			// 停止播放gif了
			GifView gif = (GifView)activity.findViewById(R.id.gif);
			gif.stopPlay();
			View view=  activity.findViewById(R.id.welcome);
			AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
			aa.setDuration(500);
			aa.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation) {
					 // Removing the touch blocker at fade start lets touches through during the
					 // fade.
					 activity.findViewById(R.id.welcome).setOnTouchListener(null);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) { }
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Removal is posted, so it runs after this callback returns; the listener
					// below is called first.
					view.post(new Runnable() {
						public void run() {
							activity.runOnUiThread(new Runnable() {
								@SuppressWarnings("deprecation")
								public void run() {
									((ViewGroup)activity.findViewById(R.id.decor)).removeView(view);
								}
							});
						}
					});
					
					if(listener != null) 
						listener.onFinish();
				}
			});
			view.startAnimation(aa);
		}
	};
	
	
	
	/**
	 * 入口
	 * @param listener 播放完闪屏后的操作
	 */
	public void init(OnWelcomeFinishListener listener) {
		this.listener = listener;
		activity.findViewById(R.id.welcome).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// show
		taskShow.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		// If the GIF fails to load, startPlay still runs on the view as it is.
		final GifView gif = (GifView)activity.findViewById(R.id.gif);
		GifDrawable d;
		try
		{
			d = new GifDrawable(activity.getResources(), R.raw.welcome);
            gif.setImageDrawable(d);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		gif.startPlay();
	}
	
	public static interface OnWelcomeFinishListener {
		abstract void onFinish();
	}
}
