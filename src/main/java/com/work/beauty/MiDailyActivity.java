/*
 * Overrides the base intent step to read uid, ncid and nid extras instead of the newest flag.
 */
package com.work.beauty;

import android.view.View;

public class MiDailyActivity extends MiDailyBaseActivity implements View.OnClickListener {

	@Override
	protected void intent() {
		uid = getIntent().getStringExtra("uid");
		ncid = getIntent().getStringExtra("ncid");
		nid = getIntent().getStringExtra("nid");
	}

}
