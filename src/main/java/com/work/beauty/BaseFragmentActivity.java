package com.work.beauty;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * FragmentActivity version of BaseActivity's view helpers.
 */
public class BaseFragmentActivity extends FragmentActivity {

	/** The progress cover swallows every touch while it is shown. */
	protected void init_id_llProgress() {
		// Needs a view with id llProgress in the current layout, so call this only after
		// setContentView.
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
}
