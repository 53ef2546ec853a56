package com.work.beauty;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the plain screens: keeps the activity in a field and wires the common views.
 */
public class BaseActivity extends Activity {
	protected Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any subclass code runs, because subclasses call super.onCreate first and then
		// pass this field around, as EventsActivity.init does.
		activity = this;
	}

	/** The progress cover swallows every touch while it is shown. */
	protected void init_id_llProgress() {
		findViewById(R.id.llProgress).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/** 返回键关闭页面 */
	protected void init_id_llBack() {
		findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 状态栏高度(px), 0 when the system does not name it */
	protected int getStatusHeight() {
		// getIdentifier returns 0 for an unknown name, and the guard keeps resource id 0 from
		// being looked up.
		int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
	}
}
