/*
 * Displays the text from the "introduce" intent extra in a single text view with a back button;
 * nothing is loaded from the network.
 */
package com.work.beauty;

import android.os.Bundle;

import com.work.beauty.base.MyUIHelper;

public class MiDocDetailNewIntroActivity extends BaseActivity {
	private String introduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_doc_new_detail_intro);

		introduce = getIntent().getStringExtra("introduce");

		init();
	}

	private void init() {
		MyUIHelper.initBackButton(activity);
		MyUIHelper.initTextView(activity, R.id.tv, introduce);
	}
}
