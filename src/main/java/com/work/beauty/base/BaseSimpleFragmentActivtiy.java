/*
 * Gives fragment-based screens a fixed start-up order run from onCreate: the subclass sets its
 * layout, a back handler is attached if the layout has llBack, then the subclass finds its views,
 * runs its logic, sets listeners and runs its own extra step.
 */
package com.work.beauty.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.lru.CacheManager;

/**
 * FragmentActivity version of BaseSimpleActivtiy, with the same life cycle: infalteView,
 * findViewById, processLogic, setListener, someYourOwnMethod.
 */
public abstract class BaseSimpleFragmentActivtiy extends FragmentActivity {
	protected Activity context;
	protected CacheManager cacheManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		cacheManager = QuickUtils.cache.instance();
		infalteView();
		// Must come after infalteView, because llBack can only be found once the content view is
		// set.
		handlerBack();
		findViewById();
		processLogic();
		setListener();
		someYourOwnMethod();
	}

	private void handlerBack() {
		View back = findViewById(R.id.llBack);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	protected abstract void infalteView();

	protected abstract void findViewById();

	protected abstract void processLogic();

	protected abstract void setListener();

	protected abstract void someYourOwnMethod();
}
