package com.work.beauty.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.cache.lru.CacheManager;

/**
 * Base of the simple screens. onCreate drives the whole life cycle: infalteView (setContentView,
 * intent), findViewById, processLogic, setListener, someYourOwnMethod.
 */
public abstract class BaseSimpleActivtiy extends Activity {
	protected Activity context;
	protected CacheManager cacheManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the abstract steps so every step can use context and cacheManager.
		context = this;
		cacheManager = QuickUtils.cache.instance();
		// Must call setContentView. handlerBack and findViewById look up views in that layout, so
		// this order must stay.
		infalteView();
		// Layouts with an llBack get a back handler; a subclass may set its own later.
		handlerBack();
		findViewById();
		// Each step runs after the ones before it, so it may use what they set up.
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

	/** setContentView and read the intent */
	protected abstract void infalteView();

	protected abstract void findViewById();

	protected abstract void processLogic();

	protected abstract void setListener();

	protected abstract void someYourOwnMethod();
}
