/*
 * Extends the plain ImageView so that, once setPath is called, a click on the view passes the
 * given activity and url to PreviewHelper.show; until then this class installs no click listener.
 */
package com.work.beauty.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.work.beauty.other.PreviewHelper;

public class PreviewImageView extends ImageView {
	
	public PreviewImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public PreviewImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PreviewImageView(Context context) {
		super(context);
	}
	
	/**
	 * Each call replaces any earlier click listener, and the listener keeps the activity and url,
	 * so the view holds the activity until the listener is replaced.
	 */
	public void setPath(final Activity activity, final String url) {
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PreviewHelper.show(activity, url);
			}
		});
	}
}
